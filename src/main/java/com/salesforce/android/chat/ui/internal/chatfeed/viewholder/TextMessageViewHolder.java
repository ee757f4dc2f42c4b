/*
 * Shows a single message string as plain text: bind puts a TextMessage's text into the one text
 * view and ignores other objects, which leaves the old text. The Builder supplies the layout and a
 * key, and each create uses up the view passed to setView just before.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.internal.chatfeed.model.TextMessage;

import util.Preconditions;

/**
 * Chat view that displays a single plain text message string.
 */
public class TextMessageViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

    private TextView textView;

    private TextMessageViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(ChatIds.text_message_text);
    }

    @Override
    public void bind(Object object) {
        if (object instanceof TextMessage) {
            final TextMessage textMessage = (TextMessage) object;
            // No HTML parsing or linking is done here, unlike the rich-text holder, so markup
            // shows as typed.
            textView.setText(textMessage.getText());
        }
    }

    public static class Builder implements ViewHolderFactory {

        private View itemView;

        @Override
        public int getLayoutId() {
            return ChatLayouts.text_message_item;
        }

        @Override
        public Builder setView(View view) {
            this.itemView = view;
            return this;
        }

        @Override
        public TextMessageViewHolder create() {
            Preconditions.checkNotNull(itemView);
            TextMessageViewHolder view = new TextMessageViewHolder(itemView);
            // Cleared so the next create fails the null check until setView is called again.
            itemView = null;
            return view;
        }

        @Override
        public int getKey() {
            return 3;
        }
    }
}
