/*
 * Binds a status message item to a single text view. The text is a formatted string made from the
 * first word of the item's name and a short 12-hour time. The factory hands its view to one holder
 * and then clears it, so the next create needs a new setView.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.ChatStrings;
import com.salesforce.android.chat.ui.internal.chatfeed.model.StatusMessageItem;
import app.util.text.TextUtils2;
import util.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * View holder implementation that handles the status messages.
 */
public class StatusMessageViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

    private TextView textView;

    public StatusMessageViewHolder(View view) {
        super(view);
        textView = view.findViewById(ChatIds.STATUS_TEXT);
    }

    @Override
    public void bind(Object item) {
        if (item instanceof StatusMessageItem) {
            StatusMessageItem data = (StatusMessageItem) item;

            // "h" leaves the hour unpadded, so five past nine in the evening prints as 9:05 PM in
            // English locales. A new formatter using the device's default locale is built on each
            // bind.
            String time = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(data.getTimestamp());
            // Only the first word of the name is shown.
            String name = TextUtils2.firstWord(data.getName());

            // Name then time fill the format string's two arguments.
            String text = textView.getResources().getString(ChatStrings.STATUS_FORMAT, name, time);
            textView.setText(text);
        }
    }

    public static class StatusMessageViewHolderFactory implements ViewHolderFactory {

        private View view;

        @Override
        public ViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public int getLayoutId() {
            return ChatLayouts.STATUS_LAYOUT;
        }

        @Override
        public StatusMessageViewHolder create() {
            Preconditions.checkNotNull(view);
            StatusMessageViewHolder holder = new StatusMessageViewHolder(view);
            view = null;
            return holder;
        }

        @Override
        public int getKey() {
            return 15;
        }
    }
}
