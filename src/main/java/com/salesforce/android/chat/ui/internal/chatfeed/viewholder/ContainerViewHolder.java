/*
 * Uses the item view itself as a container and, on bind, inflates the layout named by the
 * container item into it. The inflated view is added only while the container has no children. The
 * factory passes its view to one holder and then clears it.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.internal.chatfeed.model.ContainerItem;
import util.Preconditions;

/**
 * View holder that inflates the item's layout into its container.
 */
public class ContainerViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    private ViewGroup container;

    ContainerViewHolder(View view) {
        super(view);
        // The layout's root must be a ViewGroup, or this cast throws ClassCastException.
        container = (ViewGroup) view;
    }

    @Override
    public void bind(Object item) {
        if (item instanceof ContainerItem) {
            // Inflate view
            ContainerItem data = (ContainerItem) item;
            // Inflation runs on every bind, even when the result is then discarded. attachToRoot
            // is false, so the container's layout params are applied without adding the view.
            View view = LayoutInflater.from(itemView.getContext()).inflate(data.getLayoutId(), container, false);

            // Only add the inflated view while the container is still empty.
            if (container.getChildCount() == 0) {
                // A recycled holder keeps its first inflated child, so a later item with a
                // different layout id still shows the first layout.
                container.addView(view);
            }
        }
    }

    public static class ContainerViewHolderFactory implements ViewHolderFactory {
        private View view;

        @Override
        public ViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public int getLayoutId() {
            return ChatLayouts.CONTAINER_LAYOUT;
        }

        @Override
        public ContainerViewHolder create() {
            Preconditions.checkNotNull(view);
            ContainerViewHolder holder = new ContainerViewHolder(view);
            view = null;
            return holder;
        }

        @Override
        public int getKey() {
            return 8;
        }
    }
}
