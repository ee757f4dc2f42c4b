/*
 * Displays a chat status message in a RecyclerView row, using the same setView-then-create factory
 * pattern as the image row. The constructor caches the child views and starts with the detail text
 * and action container hidden and the spacer shown. bind copies the message text, then sets the
 * text opacity, the action container's visibility and the status label from the numeric status.
 * The typing callbacks only toggle the spacer.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import checks.Preconditions;

import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.ChatStrings;
import com.salesforce.android.chat.ui.internal.chatfeed.model.ChatStatusMessage;
import com.salesforce.android.service.common.ui.internal.messaging.TypingListener;

public class ChatStatusViewHolder extends RecyclerView.ViewHolder implements ItemBinder, TypingListener {
    private TextView messageText;
    private TextView detailText;
    private Space spacer;
    private ViewGroup actionContainer;
    private TextView statusText;

    private ChatStatusViewHolder(View view) {
        super(view);
        messageText = (TextView) view.findViewById(ChatIds.message_text);
        detailText = (TextView) view.findViewById(ChatIds.message_detail_text);
        spacer = (Space) view.findViewById(ChatIds.message_spacer);
        actionContainer = view.findViewById(ChatIds.message_status_container);
        statusText = (TextView) view.findViewById(ChatIds.message_status_text);

        // Default to modest initial state.
        detailText.setVisibility(View.GONE);
        // The action container starts hidden; in bind only statuses other than 0 and 1 show it.
        actionContainer.setVisibility(View.GONE);
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(Object data) {
        // Other data types are ignored, so the row keeps its previous content.
        if (data instanceof ChatStatusMessage) {
            ChatStatusMessage chatStatusMessage = (ChatStatusMessage) data;
            messageText.setText(chatStatusMessage.getMessage());
            // Selectable text lets the user copy the status message.
            messageText.setTextIsSelectable(true);

            // Status codes: 1 shows full opacity and hides the action row. 0 dims the text and
            // hides the action row. 4 shows error text and 3 shows notice text. Any other code dims
            // the text and shows default text.
            switch (chatStatusMessage.getStatus()) {
                // Every branch sets both the alpha and the container visibility, so a recycled row
                // never keeps the previous status's look. For example, a row bound first with 4
                // and then with 1 returns to full opacity with the container hidden.
                case 1:
                    messageText.setAlpha(1f);
                    actionContainer.setVisibility(View.GONE);
                    break;
                case 0:
                    messageText.setAlpha(.3f);
                    actionContainer.setVisibility(View.GONE);
                    break;
                case 4:
                    messageText.setAlpha(.3f);
                    statusText.setText(ChatStrings.message_status_error);
                    actionContainer.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    messageText.setAlpha(1f);
                    statusText.setText(ChatStrings.message_status_notice);
                    actionContainer.setVisibility(View.VISIBLE);
                    break;
                // Codes not listed above, such as 2 or negative values, land here.
                default:
                    messageText.setAlpha(.3f);
                    statusText.setText(ChatStrings.message_status_default);
                    actionContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void showSpacer() {
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpacer() {
        spacer.setVisibility(View.GONE);
    }

    /**
     * create checks that a view was set, then clears it so each setView yields exactly one holder.
     */
    public static class ChatStatusViewHolderFactory implements ViewHolderFactory {
        private View view;

        @Override
        public int getLayoutId() {
            return ChatLayouts.chat_status_message;
        }

        @Override
        public int getKey() {
            // Fixed key for this row type, distinct from the image row's 5.
            return 2;
        }

        @Override
        public ChatStatusViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public ChatStatusViewHolder create() {
            Preconditions.checkNotNull(view);
            ChatStatusViewHolder chatStatusViewHolder = new ChatStatusViewHolder(view);
            view = null;
            return chatStatusViewHolder;
        }
    }
}
