/*
 * Inflates or wraps the sliding button layout and resolves its two required children, a ZumButton
 * and a SlidingButton, exposing them as final fields with the FrameLayout root behind getRoot.
 */
package com.alranor.ui_components.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alranor.ui_components.SlidingButton;
import com.alranor.ui_components.ZumButton;
import com.alranor.ui_components.LayoutIds;
import com.alranor.ui_components.ViewIds;

public final class SlidingButtonBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZumButton primaryButton;

    @NonNull
    public final SlidingButton slidingButton;

    private SlidingButtonBinding(
            @NonNull FrameLayout rootView,
            @NonNull ZumButton primaryButton,
            @NonNull SlidingButton slidingButton
    ) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.slidingButton = slidingButton;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlidingButtonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attachToParent false so layout params still come from parent, then adds
        // the root by hand only when asked; attaching requires a non-null parent.
        View root = inflater.inflate(
                LayoutIds.slidingButtonLayout,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlidingButtonBinding bind(@NonNull View rootView) {
        // Children are looked up in order, primary button then sliding button, and the first one
        // missing is named by its resource name in a NullPointerException.
        int id;
        missingId: {
            id = ViewIds.primaryId;

            ZumButton primaryButton = (ZumButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.slidingButtonId;
            SlidingButton slidingButton = (SlidingButton) ViewBindings.findChildViewById(rootView, id);
            if (slidingButton == null) {
                break missingId;
            }

            // The root itself must be a FrameLayout; any other view type fails this cast with a
            // ClassCastException.
            return new SlidingButtonBinding((FrameLayout) rootView, primaryButton, slidingButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
