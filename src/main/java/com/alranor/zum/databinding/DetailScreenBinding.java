/*
 * Base data binding for a screen with a toolbar include, title and subtitle texts, a RecyclerView
 * and an action button, plus a RiderManagementViewModel variable. Subclasses receive the views
 * from the data binding framework through the constructor and implement setViewModel. The static
 * inflate methods build an instance for the layout through ViewDataBinding.inflateInternal and
 * cast it to this type.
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
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementViewModel;

public abstract class DetailScreenBinding extends ViewDataBinding {
    public final ZumButton actionButton;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final ZumTextView subtitleText;

    public final ZumTextView titleText;

    public final ToolbarBinding toolbarInclude;

    /**
     * Holds whatever the subclass's setViewModel last stored; getViewModel returns it, and it is
     * null until then.
     */
    protected RiderManagementViewModel viewModel;

    protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ZumTextView titleText, ZumButton actionButton, RecyclerView recyclerView, ZumTextView subtitleText, ToolbarBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.toolbarInclude = toolbarInclude;
    }

    /**
     * Delegates with a null dataBindingComponent, so the four-argument overload does the
     * inflation.
     */
    public static DetailScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, container, attachToParent, null);
    }

    /**
     * inflateInternal builds the binding for the layout resource id and adds the view to container
     * when attachToParent is true. The cast assumes that layout produces a DetailScreenBinding.
     */
    public static DetailScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent, Object dataBindingComponent) {

        DetailScreenBinding binding = (DetailScreenBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558527, container, attachToParent, dataBindingComponent);

        return binding;
    }

    public RiderManagementViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(RiderManagementViewModel riderManagementViewModel);
}
