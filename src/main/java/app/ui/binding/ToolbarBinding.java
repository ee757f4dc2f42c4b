/*
 * Binds an included app bar: bind() requires the root to be an AppBarLayout that contains a
 * Toolbar child, and otherwise throws. MainFormBinding and ValidationCodeBinding create it from
 * the toolbar include they find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.Toolbar;

import res.NavDestinations;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding {
    @NonNull
    private final AppBarLayout appBarLayout;
    @NonNull
    public final Toolbar toolbar;

    private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbarView) {
        this.appBarLayout = rootView;
        this.toolbar = toolbarView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View root) {
        int viewId = NavDestinations.toolbar;
        Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(root, viewId);
        if (toolbarView != null) {
            // The cast comes after the child lookup, so a root of the wrong type gives
            // ClassCastException instead of the missing-view message.
            return new ToolbarBinding((AppBarLayout) root, toolbarView);
        }

        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
