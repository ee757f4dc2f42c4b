/*
 * Base data binding for a list screen with a toolbar include, title and subtitle texts, a
 * RecyclerView and an action button, plus a RiderManagementViewModel2 variable. Subclasses supply
 * the views through the constructor and implement setViewModel. The static inflate methods build
 * the binding for the layout through ViewDataBinding.inflateInternal.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alranor.ui_components.ZumButton;
import com.alranor.ui_components.ZumTextView;
import com.alranor.ui_components.databinding.ToolbarBinding;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementViewModel2;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final ZumButton actionButton;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final ZumTextView subtitleText;

    public final ZumTextView titleText;

    public final ToolbarBinding toolbarInclude;

    /**
     * Set by the subclass's setViewModel and read through getViewModel; null until set.
     */
    protected RiderManagementViewModel2 viewModel;

    /**
     * The view parameters come in a different order from the fields: titleText, recyclerView,
     * subtitleText, actionButton, then toolbarInclude. A subclass must pass them in that order.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ZumTextView titleText, RecyclerView recyclerView, ZumTextView subtitleText, ZumButton actionButton, ToolbarBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.toolbarInclude = toolbarInclude;
    }

    /**
     * Delegates with a null binding component; inflateInternal adds the view to container only
     * when attachToParent is true.
     */
    public static ListScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, container, attachToParent, null);
    }

    public static ListScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent, Object dataBindingComponent) {

        return (ListScreenBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558524, container, attachToParent, dataBindingComponent);
    }

    public RiderManagementViewModel2 getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(RiderManagementViewModel2 riderManagementViewModel2);
}
