/*
 * Binds a LinearLayout root with two required children, a title TextView and a content
 * LinearLayout. inflate creates the tree unattached, optionally adds it to the parent, and passes
 * it to bind. bind finds the title first, then the content layout, and throws on the first one
 * missing.
 */
package com.alranor.riders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class LinearTextBinding {

    private final LinearLayout rootView;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    private LinearTextBinding(LinearLayout rootView, TextView titleText,
            LinearLayout contentLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's root, which bind expects.
        View root = inflater.inflate(LayoutIds.linearText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearTextBinding bind(View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.titleText);
            if (titleText == null) {
                id = ViewIds.titleText;
                break missingId;
            }
            // The title is checked first; if both views are absent, the title's id is the one
            // reported.
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.contentLayout);
            if (contentLayout == null) {
                id = ViewIds.contentLayout;
                break missingId;
            }
            return new LinearTextBinding((LinearLayout) rootView, titleText, contentLayout);
        }
        // getResourceName gives the id in package:type/entry form, so the message names the entry
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
