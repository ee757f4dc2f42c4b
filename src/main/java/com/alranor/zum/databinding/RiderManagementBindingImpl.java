/*
 * Binds the rider management screen, a DetailScreenBinding, to RiderManagementViewModel. The view
 * model's screen-title LiveData fills titleText, and clicks on actionButton call submitOnboarding.
 * It uses the same scheme as OnboardingWelcomeBindingImpl: setters, LiveData changes and
 * invalidateAll set bits in mDirtyFlags under the object's lock, and executeBindings takes and
 * clears them in one step before it updates the views.
 */
package com.alranor.zum.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alranor.ui_components.ZumButton;
import com.alranor.ui_components.ZumTextView;
import com.alranor.ui_components.databinding.ToolbarBinding;
import com.alranor.zum.R;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementViewModel;

import callback.ClickHandler;

public class RiderManagementBindingImpl extends DetailScreenBinding implements ClickHandler.ClickListener {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final View.OnClickListener mCallback;
	/**
	 * The bits are 0x1 for a title LiveData change, 0x2 for a replaced view model and 0x4 for a
	 * full invalidate.
	 */
	private long mDirtyFlags;
	
	public RiderManagementBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		// There are six slots: the toolbar, sub-header and recycler view come from sViewsWithIds
		// at 3, 4 and 5, and slots 0 to 2 hold the tagged root, title and button.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	
	private RiderManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The toolbar slot holds a plain View, so it is wrapped in ToolbarBinding; a null slot
		// gives a null toolbar binding instead of failing.
		super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (ZumTextView) bindings[1], (ZumButton) bindings[2], (RecyclerView) bindings[5], (ZumTextView) bindings[4], bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null);
		mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
		
		this.rootLayout.setTag(null);
		this.titleText.setTag(null);
		this.actionButton.setTag(null);
		setRootTag(root);
		
		mCallback = new ClickHandler(this, 1);
		invalidateAll();
	}
	
	static {
		sIncludes = null;
		
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 3);
		sViewsWithIds.put(R.id.sub_header_text, 4);
		sViewsWithIds.put(R.id.recycler_view, 5);
	}
	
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
			// Replaces every pending bit with 0x4, the only bit that re-attaches the click
			// listener.
			mDirtyFlags = 0x4L;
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
			// Skipped when no view model is set, so a click before setViewModel does nothing.
			viewModel.submitOnboarding();
		}
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		
		final RiderManagementViewModel viewModel = this.viewModel;
		// 0x7 covers all three bits. Example: a title change sets only 0x1, so the title is read
		// again and set while the listener step is skipped.
		final long DIRTY = dirtyFlags & 0x7L;
		
		LiveData liveData = null;
		Spanned spanned = null;
		
		if (DIRTY != 0) {
			if (viewModel != null) {
				liveData = viewModel.getScreenTitle();
			}
			
			updateLiveDataRegistration(0, liveData);
			
			if (liveData != null) {
				// The LiveData's value is cast to Spanned; with no view model or no value,
				// titleText is set to null.
				spanned = (Spanned) liveData.getValue();
			}
		}
		
		if (DIRTY != 0) {
			TextViewBindingAdapter.setText(this.titleText, spanned);
		}
		
		if ((dirtyFlags & 0x4L) != 0) {
			
			this.actionButton.setOnClickListener(this.mCallback);
		}
	}
}
