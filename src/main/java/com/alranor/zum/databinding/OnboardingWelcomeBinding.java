/*
 * Declares the data-binding base for the onboarding welcome screen: the typed views, the fragment
 * and view-model variables, and the inflate entry points. inflate passes the layout ID to
 * ViewDataBinding.inflateInternal, which builds the views and returns the generated subclass, cast
 * here to this base type. The variable setters are abstract, so storing a variable and scheduling
 * a rebind are left to the subclass.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alranor.ui_components.ZumButton;
import com.alranor.ui_components.ZumTextView;
import com.alranor.ui_components.databinding.ToolbarBinding;
import com.alranor.zum.R;
import com.alranor.zum.feature.ridermanagement.ui.OnboardingWelcomeFragment;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementViewModel;

/**
 * Base type for the data binding of R.layout.fragment_onboarding_welcome. The Impl subclass provides
 * setFragment, setViewModel and the binding logic.
 */
public abstract class OnboardingWelcomeBinding extends ViewDataBinding {
	public final ZumTextView descriptionText;
	public final AppCompatImageView iconImage;
	
	/**
	 * Holds the last value passed to setFragment and is read back through getFragment.
	 */
	protected OnboardingWelcomeFragment fragment;
	
	public final ZumButton nextButton;
	
	public final ConstraintLayout container;
	public final ToolbarBinding includedWelcome;
	
	/**
	 * Set by the subclass's setViewModel; OnboardingWelcomeBindingImpl reads it in executeBindings
	 * to fill the description and to route clicks.
	 */
	protected RiderManagementViewModel viewModel;
	
	/**
	 * localFieldCount is the number of observable slots the subclass registers;
	 * OnboardingWelcomeBindingImpl passes 1 for its single LiveData.
	 */
	protected OnboardingWelcomeBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, ZumTextView descriptionText, AppCompatImageView iconImage, ZumButton nextButton, ToolbarBinding includedWelcome) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.descriptionText = descriptionText;
		this.iconImage = iconImage;
		this.nextButton = nextButton;
		this.includedWelcome = includedWelcome;
	}
	
	@NonNull
	public static OnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		androidx.databinding.DataBindingUtil.getDefaultComponent();
		// Delegates with a null component, so the binding is built without a custom binding
		// component.
		return inflate(inflater, parent, attachToParent, null);
	}
	
	@NonNull
	public static OnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
		return (OnboardingWelcomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_welcome, parent, attachToParent, component);
	}
	
	public OnboardingWelcomeFragment getFragment() {
		return fragment;
	}

	public RiderManagementViewModel getViewModel() {
		return viewModel;
	}

	public abstract void setFragment(@Nullable OnboardingWelcomeFragment fragment);
	
	public abstract void setViewModel(@Nullable RiderManagementViewModel viewModel);
}
