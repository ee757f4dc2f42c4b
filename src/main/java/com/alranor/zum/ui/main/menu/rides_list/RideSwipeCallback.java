/*
 * Clamps the swipe of ride rows: only the row's content view moves, limited to 300 px either way,
 * while drag is disabled and a finished swipe changes nothing.
 */
package com.alranor.zum.ui.main.menu.rides_list;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.alranor.ui_components.itemtouchhelperextension.SwipeTouchHelper;

public class RideSwipeCallback extends SwipeTouchHelper.SwipeCallback {

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof RideListAdapter.RideViewHolder) {
            final RideListAdapter.RideViewHolder holder = (RideListAdapter.RideViewHolder) viewHolder;
            // Swipe distance is capped at 300 px
            float translationX = Math.abs(dX) >= 300 ? Math.copySign(300f, dX) : dX - 0;
            // Only the content child is translated, so the row itself stays in place; for example
            // dX = -450 draws at -300, and dX = 120 draws at 120.
            holder.getBinding().content.getRoot().setTranslationX(translationX);
        }
    }
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag, swipe flag 16 only
        return SwipeTouchHelper.SwipeCallback.makeMovementFlags(0, 16);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means a drag never reorders rows, which matches the zero drag flags
        // above.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}
}
