package com.alranor.ui_components.itemtouchhelperextension;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alranor.ui_components.ViewIds;

class ElevationItemTouchUIUtil extends DefaultItemTouchUIUtil {

    /**
     * Returns the largest elevation among the other children, never below 0. An empty
     * list or only negative values give 0. Example: siblings at 2 and 4 give 4.
     */
    private float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    // Restores the elevation stored in the view's tag, then clears the tag.
    @Override
    public void clearView(@NonNull View view) {
        final Object tag = view.getTag(ViewIds.elevationTagId);
        if (tag != null && tag instanceof Float) {
            ViewCompat.setElevation(view, (Float) tag);
        }

        // Clearing the tag lets the next drag record a fresh original value.
        view.setTag(ViewIds.elevationTagId, null);

        super.clearView(view);
    }

    @Override
    public void onDraw(
            @NonNull Canvas c,
            @NonNull RecyclerView recyclerView,
            @NonNull View view,
            float dX,
            float dY,
            int actionState,
            boolean isCurrentlyActive
    ) {
        if (isCurrentlyActive) {
            final int elevationTag = ViewIds.elevationTagId;
            Object originalElevation = view.getTag(elevationTag);
            // Only the first active frame of a drag stores the original value and raises the view;
            // later frames see the tag and skip this. Example: siblings at 2 and 4 give this view
            // 5.
            if (originalElevation == null) {
                // keeps the current elevation in the tag so it can be restored later
                originalElevation = ViewCompat.getElevation(view);

                float newElevation = 1f + findMaxElevation(recyclerView, view);
                ViewCompat.setElevation(view, newElevation);
                // The value stored is the one read before the raise, so clearView restores the pre-drag
                // value.
                view.setTag(elevationTag, originalElevation);
            }
        }

        super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
    }
}
