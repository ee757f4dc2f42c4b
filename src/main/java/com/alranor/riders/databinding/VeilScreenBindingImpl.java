/*
 * Concrete binding for the layout described by VeilScreenBinding. A static table maps view ids to
 * slots 2 through 24. mapBindings fills an array of 25 views from the inflated tree, and the
 * constructor casts each slot to its field, wrapping slot 2 with LinearRootBinding. The layout has
 * no variables or observable fields, so its binding state is a single dirty bit guarded by the
 * instance lock. invalidateAll sets the bit and requests a rebind, executeBindings only clears it,
 * and hasPendingBindings reports whether it is set.
 */
package com.alranor.riders.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class VeilScreenBindingImpl extends VeilScreenBinding  {
    /**
     * No included layouts are described to mapBindings; the view in slot 2 is wrapped by
     * LinearRootBinding.bind in the constructor instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to array slots; slots 0 and 1, the root frame and contentRoot, are not listed
     * here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.headerInclude, 2);
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.headerVeil, 4);
        sViewsWithIds.put(ViewIds.avatarImage, 5);
        sViewsWithIds.put(ViewIds.veilSecondText, 6);
        sViewsWithIds.put(ViewIds.veilFirstText, 7);
        sViewsWithIds.put(ViewIds.veilThirdText, 8);
        sViewsWithIds.put(ViewIds.veilTitleText, 9);
        sViewsWithIds.put(ViewIds.contentBarrier, 10);
        sViewsWithIds.put(ViewIds.divider, 11);
        sViewsWithIds.put(ViewIds.tabLayout, 12);
        sViewsWithIds.put(ViewIds.firstTab, 13);
        sViewsWithIds.put(ViewIds.secondTab, 14);
        sViewsWithIds.put(ViewIds.scrollView, 15);
        sViewsWithIds.put(ViewIds.subtitleText, 16);
        sViewsWithIds.put(ViewIds.headerLayout, 17);
        sViewsWithIds.put(ViewIds.footerText, 18);
        sViewsWithIds.put(ViewIds.bodyLayout, 19);
        sViewsWithIds.put(ViewIds.listScrollView, 20);
        sViewsWithIds.put(ViewIds.contentLayout, 21);
        sViewsWithIds.put(ViewIds.contentVeil, 22);
        sViewsWithIds.put(ViewIds.footerLayout, 23);
        sViewsWithIds.put(ViewIds.progressBar, 24);
    }
    private final android.widget.FrameLayout rootFrame;

    /**
     * Starts with every bit set; the constructor's invalidateAll then resets it to 1.
     */
    private long dirtyFlags = -1;

    public VeilScreenBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 25 is the slot count, indexes 0 through 24, covering the highest index 24 in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private VeilScreenBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // localFieldCount is 0 because nothing observable is bound; each argument is cast from a
        // fixed slot, so a view of a different type throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[11] // divider
                , (android.widget.TextView) bindings[9] // titleText
                , (android.widget.LinearLayout) bindings[17] // headerLayout
                , (android.widget.TextView) bindings[16] // subtitleText
                , (com.google.android.material.tabs.TabItem) bindings[13] // firstTab
                , (android.widget.ScrollView) bindings[15] // scrollView
                , (android.widget.LinearLayout) bindings[19] // bodyLayout
                , (android.widget.TextView) bindings[18] // footerText
                , (android.widget.ProgressBar) bindings[24] // progressBar
                , bindings[2] != null ? LinearRootBinding.bind((android.view.View) bindings[2]) : null // headerBinding
                , (androidx.constraintlayout.widget.Barrier) bindings[10] // barrier
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1] // contentRoot
                , (android.widget.TextView) bindings[7] // firstText
                , (android.widget.TextView) bindings[6] // secondText
                , (android.widget.TextView) bindings[8] // thirdText
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[5] // avatarImage
                , (com.google.android.material.tabs.TabItem) bindings[14] // secondTab
                , (android.widget.LinearLayout) bindings[21] // listLayout
                , (android.widget.ScrollView) bindings[20] // listScrollView
                , (android.widget.LinearLayout) bindings[23] // footerLayout
                , (com.skydoves.androidveil.VeilLayout) bindings[22] // contentVeil
                , (com.google.android.material.tabs.TabLayout) bindings[12] // tabLayout
                , (androidx.appcompat.widget.Toolbar) bindings[3] // toolbar
                , (com.skydoves.androidveil.VeilLayout) bindings[4] // headerVeil
                );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the data-binding tags on the two views taken from slots 0 and 1 now that they are
        // mapped; setRootTag then stores this binding on the root so it can be found from that
        // view.
        this.rootFrame.setTag(null);
        this.contentRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags happens under this lock.
        synchronized (this) {
            // The layout has no variables, so one bit stands for the whole binding.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no binding expressions, executing bindings only clears the dirty flags.
            dirtyFlags = 0x0L;
        }
    }
    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, reporting the variable as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observables are registered, so no change marks the
        // binding dirty.
        return false;
    }

}
