/*
 * Placeholder holder for the typing indicator row: it binds no data, so its look comes entirely
 * from the inflated layout. The Builder returns that layout and a key, and create wraps the view
 * passed to setView, then clears it.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.ChatLayouts;

import util.Preconditions;

/**
 * Used as a placeholder when showing the typing indicator UI element.
 */
public class TypingIndicatorViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds only the inflated view; with nothing to bind, it does not implement ItemBinder.
     */
    private TypingIndicatorViewHolder(View itemView) {
        super(itemView);
    }

    public static class Builder implements ViewHolderFactory {

        private View itemView;

        @Override
        public int getLayoutId() {
            return ChatLayouts.typing_indicator_item;
        }

        @Override
        public Builder setView(View view) {
            this.itemView = view;
            return this;
        }

        @Override
        public TypingIndicatorViewHolder create() {
            Preconditions.checkNotNull(itemView);
            TypingIndicatorViewHolder view = new TypingIndicatorViewHolder(itemView);
            // Cleared so one inflated view can't go to two holders.
            itemView = null;
            return view;
        }

        @Override
        public int getKey() {
            return 4;
        }
    }
}
