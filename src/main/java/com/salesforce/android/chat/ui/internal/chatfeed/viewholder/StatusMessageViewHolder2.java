/*
 * Shows a status line whose text comes from a string resource id carried by a StatusMessage. The
 * Builder supplies the layout and a key, and each create uses up the view given to setView, which
 * must be called first. bind ignores other object types and leaves the earlier text.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.internal.chatfeed.model.StatusMessage;

import util.Preconditions;

/**
 * Used to display a text status message.
 */
public class StatusMessageViewHolder2 extends RecyclerView.ViewHolder implements ItemBinder {

    private TextView textView;

    private StatusMessageViewHolder2(View itemView) {
        super(itemView);

        textView = itemView.findViewById(ChatIds.status_message_text);
    }

    @Override
    public void bind(Object object) {
        if (object instanceof StatusMessage) {
            final StatusMessage status = (StatusMessage) object;
            // The id is resolved against the item view's context, so it must name an existing
            // string resource or the lookup throws.
            String message = itemView.getContext().getString(status.getMessageResId());
            textView.setText(message);
        }
    }

    public static class Builder implements ViewHolderFactory {

        private View itemView;

        @Override
        public int getLayoutId() {
            return ChatLayouts.status_message_item;
        }

        @Override
        public Builder setView(View view) {
            this.itemView = view;
            return this;
        }

        @Override
        public StatusMessageViewHolder2 create() {
            Preconditions.checkNotNull(itemView);
            StatusMessageViewHolder2 view = new StatusMessageViewHolder2(itemView);
            // Cleared so the next create fails the null check until a new view is set.
            itemView = null;
            return view;
        }

        @Override
        public int getKey() {
            return 11;
        }
    }
}
