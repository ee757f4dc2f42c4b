/*
 * ItemTouchHelper callback that turns a finished swipe into an onItemDismissed call carrying the
 * row's adapter position. Swiping is turned off for view type 0, and also while a RatingAdapter
 * reports that it cannot interact. Long-press dragging is off, and the draw, selection and clear
 * hooks pass the item view to ItemTouchHelper's default UI util.
 */
package com.alranor.zum.ui.rating;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {


    /**
     * Receives the adapter position, header included; RatingAdapter subtracts one to reach its
     * list index.
     */
    public interface OnItemDismissedListener {
        void onItemDismissed(int position);
    }

    private final OnItemDismissedListener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, OnItemDismissedListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Accepts any move, but RatingActivity passes no drag directions and long-press drag is
        // disabled below.
        return true;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Called once a swipe completes; the adapter then removes the row at this position.
        listener.onItemDismissed(viewHolder.getAdapterPosition());
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returns 0 while the RatingAdapter has input turned off, or for view type 0.
        // Any other adapter falls through to the superclass.
        if (recyclerView.getAdapter() instanceof RatingAdapter) {
            RatingAdapter ratingAdapter = (RatingAdapter) recyclerView.getAdapter();
            if (viewHolder.getItemViewType() == 0 || !ratingAdapter.canInteract()) {
                return 0;
            }
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Lets the default UI util reset the item view once a swipe ends or is cancelled.
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(viewHolder.itemView);
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(canvas, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(canvas, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null when the selection ends, so only an actual holder is
        // forwarded.
        if (viewHolder != null) {
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(viewHolder.itemView);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

}
