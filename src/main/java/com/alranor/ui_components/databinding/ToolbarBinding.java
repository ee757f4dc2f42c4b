/*
 * Wraps a view that must itself be an androidx Toolbar and resolves its title and subtitle
 * children, exposing the root twice: as rootView through getRoot and as the public toolbar field.
 */
package com.alranor.ui_components.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.alranor.ui_components.ZumTextView;
import com.alranor.ui_components.ViewIds;

public final class ToolbarBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ZumTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    private ToolbarBinding(
            @NonNull Toolbar rootView,
            @NonNull ZumTextView titleText,
            @NonNull Toolbar toolbar,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // The title is found by ViewIds.primaryId; the lookups run title first, so when both
            // children are missing only the title's id is named in the exception.
            id = ViewIds.primaryId;
            ZumTextView titleText = (ZumTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root needs no lookup; a root that is not a Toolbar fails this cast with a
            // ClassCastException before the subtitle is searched.
            Toolbar toolbar = (Toolbar) rootView;

            id = ViewIds.subtitleId;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ToolbarBinding(
                    (Toolbar) rootView,
                    titleText,
                    toolbar,
                    subtitleText
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
