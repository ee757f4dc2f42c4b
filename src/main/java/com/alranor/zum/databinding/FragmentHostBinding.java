/*
 * Base data binding for a ConstraintLayout root holding a FragmentContainerView, with no
 * variables. Both inflate methods inflate the layout with no parent and without attaching it, so
 * the returned root is not in any view hierarchy yet.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    public final ConstraintLayout rootLayout;

    protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * Delegates with a null binding component to the two-argument overload.
     */
    public static FragmentHostBinding inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    public static FragmentHostBinding inflate(LayoutInflater layoutInflater, Object dataBindingComponent) {
        return (FragmentHostBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558441, null, false, dataBindingComponent);
    }
}
