/*
 * Binds a layout whose only bound view is its LinearLayout root. inflate creates it unattached and
 * optionally adds it to the parent; bind rejects null and casts it.
 */
package com.alranor.riders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import res.LayoutIds;

public final class RootOnlyBinding {

    private final LinearLayout rootView;

    public final LinearLayout rootLayout;

    private RootOnlyBinding(LinearLayout rootView, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RootOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Returns the layout root because attachToRoot is false; the parent only supplies layout
        // params.
        View root = inflater.inflate(LayoutIds.rootOnly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RootOnlyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and rootLayout are the same object; a non-LinearLayout root throws
        // ClassCastException.
        return new RootOnlyBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
