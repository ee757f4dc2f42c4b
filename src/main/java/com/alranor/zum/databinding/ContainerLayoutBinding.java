/*
 * Binds a layout whose root is a ConstraintLayout holding one required FrameLayout child, found by
 * resource id. bind casts the given view to ConstraintLayout and throws NullPointerException with
 * the resource name when the child is absent. Both inflate methods inflate the layout and then
 * call bind.
 */
package com.alranor.zum.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerLayoutBinding {
    public final FrameLayout container;

    public final ConstraintLayout root;

    private final ConstraintLayout rootView;

    /**
     * root and rootView receive the same ConstraintLayout from bind.
     */
    private ContainerLayoutBinding(ConstraintLayout rootView, ConstraintLayout root, FrameLayout container) {
        this.rootView = rootView;
        this.root = root;
        this.container = container;
    }

    public static ContainerLayoutBinding bind(View view) {
        ConstraintLayout root = (ConstraintLayout) view;

        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, 2131362355);
        if (container == null) {
            String missingId = view.getResources().getResourceName(2131362355);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ContainerLayoutBinding((ConstraintLayout) view, root, container);
    }

    public static ContainerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attachToParent false and added afterwards, so parent only supplies
     * layout parameters. Passing true with a null parent throws NullPointerException at addView.
     */
    public static ContainerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558430, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
