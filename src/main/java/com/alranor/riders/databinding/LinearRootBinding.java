/*
 * Wraps a layout whose root LinearLayout is its only bound view, so bind has no children to find;
 * it only rejects a null root and casts it.
 */
package com.alranor.riders.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearRootBinding {

    private final LinearLayout rootView;

    public final LinearLayout rootLayout;

    private LinearRootBinding(LinearLayout rootView, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same view is passed twice, so rootLayout and getRoot return one object; a root of
        // another type throws ClassCastException.
        return new LinearRootBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
