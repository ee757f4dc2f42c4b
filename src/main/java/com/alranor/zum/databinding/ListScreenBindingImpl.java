/*
 * Concrete list screen binding that links the action button's click to the view model's
 * submitAnswers. The constructor maps six view slots, binds the toolbar include, builds the click
 * callback and invalidates. executeBindings then installs the listener according to the dirty
 * flags. The view model is read at click time, so one set later takes effect without reinstalling
 * the listener.
 */
package com.alranor.zum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alranor.ui_components.ZumButton;
import com.alranor.ui_components.ZumTextView;
import com.alranor.ui_components.databinding.ToolbarBinding;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementViewModel2;

import callback.ClickHandler;

public class ListScreenBindingImpl extends ListScreenBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final View.OnClickListener clickCallback;

    /**
     * Bit 0 (value 1) marks a changed view model and bit 1 (value 2) marks a full invalidation;
     * only bit 1 causes work in executeBindings.
     */
    private long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 2 to 5 are found by view id. Slot 0 is the root, and slot 1, the action button,
        // has no id entry here.
        VIEWS_WITH_IDS.put(2131363143, 2);
        VIEWS_WITH_IDS.put(2131362394, 3);
        VIEWS_WITH_IDS.put(2131362805, 4);
        VIEWS_WITH_IDS.put(2131362728, 5);
    }

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ZumTextView) bindings[3]
                , (RecyclerView) bindings[5]
                , (ZumTextView) bindings[4]
                , (ZumButton) bindings[1]
                , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
        );
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);

        setRootTag(root);
        // Built with this binding as listener and the id 1 before invalidateAll runs, so
        // executeBindings has a listener to install.
        this.clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(RiderManagementViewModel2 viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // After the constructor's invalidateAll the flags are 2, so the first pass installs the
        // listener. A later setViewModel sets only bit 0 and leaves the listener as it is.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.actionButton.setOnClickListener(this.clickCallback);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the id under which setViewModel notifies the view model.
        if (variableId == 3) {
            setViewModel((RiderManagementViewModel2) variable);
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onSecondaryLinkClick(int id, View view) {
        RiderManagementViewModel2 currentViewModel = this.viewModel;
        boolean hasViewModel = (currentViewModel != null) && (currentViewModel != null);
        if (hasViewModel) {


            currentViewModel.submitAnswers();
        }
    }
}
