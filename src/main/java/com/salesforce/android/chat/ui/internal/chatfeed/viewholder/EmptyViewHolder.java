/*
 * Holds a view that shows no item data; bind ignores whatever it receives. The factory hands its
 * view to one holder and clears it, so each create needs a fresh setView.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.ChatLayouts;
import util.Preconditions;

public class EmptyViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    EmptyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Object item) {
    }

    public static class EmptyViewHolderFactory implements ViewHolderFactory {
        private View view;

        @Override
        public ViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public int getLayoutId() {
            return ChatLayouts.EMPTY_LAYOUT;
        }

        @Override
        public EmptyViewHolder create() {
            Preconditions.checkNotNull(view);
            EmptyViewHolder holder = new EmptyViewHolder(view);
            view = null;
            return holder;
        }

        @Override
        public int getKey() {
            return 10;
        }
    }
}
