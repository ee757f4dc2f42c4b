/*
 * Binds the onboarding welcome screen to RiderManagementViewModel through dirty bits in
 * mDirtyFlags. setViewModel, a change in the view model's onboarding-config LiveData and
 * invalidateAll each set a bit and request a rebind. executeBindings then copies and clears the
 * bits in one synchronized step, re-registers the LiveData observer and sets the config's
 * toHtmlContent result as the description text. It attaches the click listener to nextButton only
 * after a full invalidate. Every read and write of mDirtyFlags holds the object's lock.
 */
package com.alranor.zum.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alranor.ui_components.ZumButton;
import com.alranor.ui_components.ZumTextView;
import com.alranor.ui_components.databinding.ToolbarBinding;
import com.alranor.zum.R;
import com.alranor.zum.feature.ridermanagement.data.model.OnboardingConfig;
import com.alranor.zum.feature.ridermanagement.ui.OnboardingWelcomeFragment;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementViewModel;

import callback.ClickHandler;

/**
 * Data binding for the onboarding welcome screen. It fills descriptionText from the onboarding
 * config and sends nextButton clicks to fetchRiders.
 */
public class OnboardingWelcomeBindingImpl extends OnboardingWelcomeBinding implements ClickHandler.ClickListener {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final View.OnClickListener mCallback;
	/**
	 * The bits are 0x1 for a config LiveData change, 0x2 for a replaced view model and 0x8 for a
	 * full invalidate; zero means nothing is pending.
	 */
	private long mDirtyFlags;
	
	public OnboardingWelcomeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a 5-slot array: slots 3 and 4 come from sViewsWithIds and slots 0 to 2
		// from the layout's tagged views. The toolbar slot is a raw View that the next constructor
		// wraps in ToolbarBinding.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	
	private OnboardingWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (ZumTextView) bindings[1], (AppCompatImageView) bindings[4], (ZumButton) bindings[2], bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null);
		// All bits are set here, but invalidateAll below replaces them with 0x8.
		mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
		
		this.container.setTag(null);
		this.descriptionText.setTag(null);
		this.nextButton.setTag(null);
		setRootTag(root);
		
		mCallback = new ClickHandler(this, 1);
		invalidateAll();
	}
	
	static {
		sIncludes = null;
		
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 3);
		sViewsWithIds.put(R.id.welcome_image, 4);
	}
	
	/**
	 * Only field ID 0 counts: it marks bit 0x1 so the next executeBindings reads the new config.
	 * Any other ID returns false and marks nothing.
	 */
	private boolean onChangeViewModelLiveData(MutableLiveData liveData, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void setViewModel(@androidx.annotation.Nullable RiderManagementViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// 1 is the id under which setViewModel notifies the view model.
		if (variableId == 1) {
			setViewModel((RiderManagementViewModel) variable);
			return true;
		}
		return false;
	}

	public void invalidateAll() {
		synchronized (this) {
			// This is an assignment, not an OR, so any earlier bits are dropped and only the 0x8
			// full-refresh bit remains.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags == 0) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	protected boolean onFieldChange(int index, Object field, int fieldId) {
		switch (index) {
			case 0:
				return onChangeViewModelLiveData((MutableLiveData) field, fieldId);
		}
		return false;
	}
	
	@Override
	public final void onSecondaryLinkClick(int sourceId, View view) {
		final RiderManagementViewModel viewModel = this.viewModel;
		if (viewModel != null) {
			viewModel.fetchRiders();
		}
	}
	
	@Override
	public void setFragment(@androidx.annotation.Nullable OnboardingWelcomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		
		final RiderManagementViewModel viewModel = this.viewModel;
		// 0xb is 0x1 | 0x2 | 0x8, so any of the three triggers refreshes the text. Example: after
		// setViewModel alone, dirtyFlags is 0x2 and DIRTY is non-zero, so the text is updated and
		// the listener step below is skipped.
		final long DIRTY = dirtyFlags & 0xbL;
		
		LiveData liveData = null;
		OnboardingConfig value = null;
		Spanned valueInstance1 = null;
		
		if (DIRTY != 0) {
			if (viewModel != null) {
				liveData = viewModel.getOnboardingConfig();
			}
			
			// This runs even with a null LiveData, which drops the earlier observer once the view
			// model has been cleared.
			updateLiveDataRegistration(0, liveData);
			
			if (liveData != null) {
				value = (OnboardingConfig) liveData.getValue();
			}
			
			// A null view model or an empty LiveData leaves valueInstance1 null, so the
			// description text is set to null.
			if (value != null) {
				valueInstance1 = value.toHtmlContent();
			}
		}
		
		if (DIRTY != 0) {
			TextViewBindingAdapter.setText(this.descriptionText, valueInstance1);
		}
		
		if ((dirtyFlags & 0x8L) != 0) {
			
			this.nextButton.setOnClickListener(this.mCallback);
		}
	}
}
