/*
 * Binds a chat message item. The header is a formatted string built from the first word of the
 * name and a 12-hour time. The background is a colored drawable from the avatar cache, keyed by
 * the full name. The factory takes the view and the cache through setters, gives the view to one
 * holder and then clears the view.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chat.ui.ChatAvatarCache;
import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.ChatStrings;
import com.salesforce.android.chat.ui.internal.chatfeed.model.ChatMessageItem;
import app.util.text.TextUtils2;
import util.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * View holder implementation that handles the message content.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

    private TextView nameView;
    private TextView bodyView;
    private View backgroundView;
    /**
     * Must be non-null before bind runs, because applyBackground dereferences it.
     */
    private ChatAvatarCache viewProvider;

    private MessageViewHolder(View view, ChatAvatarCache viewProvider) {
        super(view);
        nameView = view.findViewById(ChatIds.MESSAGE_NAME);
        bodyView = view.findViewById(ChatIds.MESSAGE_BODY);
        backgroundView = view.findViewById(ChatIds.MESSAGE_BACKGROUND);
        this.viewProvider = viewProvider;
    }

    private void applyBackground(String nameHash) {
        // Keyed by the full name rather than the shortened first word, so two senders who share a
        // first name are looked up separately.
        backgroundView.setBackground(viewProvider.getColoredDrawable(nameHash));
    }

    @Override
    public void bind(Object item) {
        if (item instanceof ChatMessageItem) {
            Resources resources = nameView.getResources();

            ChatMessageItem data = (ChatMessageItem) item;
            // Only the first word goes into the header, so a two-word name shows as just its first
            // word.
            String name = TextUtils2.firstWord(data.getName());

            String nameHash = data.getName();
            // "hh" pads the hour, so five past nine in the evening prints as 09:05 PM in English
            // locales. The status holder uses "h" instead.
            String time = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(data.getTimestamp());
            String body = TextUtils2.capitalizeFirst(data.getName());

        // Name and time fill the format string's two arguments, in that order.
        String text = resources.getString(ChatStrings.MESSAGE_FORMAT, name, time);

            applyBackground(nameHash);

            bodyView.setText(body);
            nameView.setText(text);
        }
    }

    /**
     * View holder factory to build MessageViewHolder instances.
     */
    public static class MessageViewHolderFactory implements ViewHolderFactory {

        private View view;
        private ChatAvatarCache viewProvider;

        @Override
        public ViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public int getLayoutId() {
            return ChatLayouts.MESSAGE_LAYOUT;
        }

        /**
         * This setter is not an override, and the factory type is a plain ViewHolderFactory, so
         * callers holding the interface type cannot reach it.
         */
        public MessageViewHolderFactory setViewProvider(ChatAvatarCache viewProvider) {
            this.viewProvider = viewProvider;
            return this;
        }

        @Override
        public int getKey() {
            return 14;
        }

        @Override
        public MessageViewHolder create() {
            Preconditions.checkNotNull(view);
            MessageViewHolder holder = new MessageViewHolder(view, viewProvider);
            view = null;
            return holder;
        }
    }
}
