/*
 * Shared base for the side-menu adapters built on StackAdapter: subclasses fill labels and
 * itemViews and, on a click, set selectedPosition, call updateSelection and forward the position
 * to the single OnItemClickListener.
 */
package com.alranor.zum.ui.main;

import android.view.View;

import stack.StackAdapter;

public abstract class MenuAdapter extends StackAdapter {

    protected View[] itemViews;
    protected String[] labels;
    /**
     * -1 means nothing is selected, so updateSelection clears every bound row.
     */
    protected int selectedPosition = -1;

    protected OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    protected void updateSelection() {
        // Returns early when a subclass has not yet created the array.
        if (itemViews == null) return;

        for (int i = 0; i < itemViews.length; i++) {
            View item = itemViews[i];
            // Slots stay null until bindView stores a view there, so unbound positions are
            // skipped.
            if (item != null) {
                item.setSelected(i == selectedPosition);
            }
        }
    }
}
