/*
 * Lets list rows be swiped or dragged by an ItemTouchHelper whose callback sends selection, clear
 * and draw events for a row's itemView to one ElevationItemTouchUIUtil. Subclasses of
 * SwipeCallback must still supply the movement flags, onMove and onSwiped that
 * ItemTouchHelper.Callback leaves abstract. release undoes attachToRecyclerView.
 */
package com.alranor.ui_components.itemtouchhelperextension;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe support for list rows: an ItemTouchHelper whose callbacks draw through
 * ElevationItemTouchUIUtil, so a dragged row is raised above its neighbours.
 */
public class SwipeTouchHelper extends ItemTouchHelper {

    public SwipeTouchHelper(@NonNull SwipeCallback callback) {
        super(callback);
    }

    /**
     * Detaches from the list it was attached to.
     */
    public void release() {
        // Passing null removes the helper's listeners and decoration from the list it was attached
        // to. If the helper is not attached, the call has no effect.
        attachToRecyclerView(null);
    }

    public abstract static class SwipeCallback extends ItemTouchHelper.Callback {
        /**
         * The field is static, so one instance serves every callback on every list.
         */
        private static final ItemTouchUIUtil UI_UTIL = new ElevationItemTouchUIUtil();

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // ItemTouchHelper calls this with null when a selection is cleared. That case is
            // skipped here, and the row is reset through clearView instead.
            if (viewHolder != null) {
                UI_UTIL.onSelected(viewHolder.itemView);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            UI_UTIL.clearView(viewHolder.itemView);
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            UI_UTIL.onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            UI_UTIL.onDrawOver(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
