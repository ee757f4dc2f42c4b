/*
 * Binds the activity's recyclerView field to the view with id recycler_view, failing if that view
 * is absent, and clears the field on unbind. The one-argument constructor searches from the
 * window's decor view.
 */
package com.alranor.zum.ui.rating;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alranor.zum.R;

public class RatingActivity_ViewBinding implements Unbinder {
    private RatingActivity target;

    public RatingActivity_ViewBinding(RatingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RatingActivity_ViewBinding(RatingActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RatingActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
