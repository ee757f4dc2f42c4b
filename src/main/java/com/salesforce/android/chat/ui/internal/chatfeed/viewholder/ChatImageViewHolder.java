/*
 * Displays an image chat message in a RecyclerView row. The nested factory first receives an
 * inflated row through setView, then builds the holder with create. The constructor looks up the
 * child views once and sets a default state, and bind fills them from a ChatImageMessage. The
 * typing callbacks showSpacer and hideSpacer only toggle the spacer, separately from bind. The
 * image is drawn as a rounded bitmap built from the message's bitmap, and a spinner and overlay
 * are visible while the message reports it is loading.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import checks.Preconditions;

import com.salesforce.android.chat.ui.ChatDimens;
import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.ChatStrings;
import com.salesforce.android.chat.ui.internal.chatfeed.model.ChatImageMessage;
import com.salesforce.android.service.common.ui.internal.messaging.TypingListener;
import com.salesforce.android.service.common.ui.views.SalesforceProgressSpinner;

public class ChatImageViewHolder extends RecyclerView.ViewHolder implements ItemBinder, TypingListener {
    private final Resources resources;
    /**
     * Pixel size read once from the dimension resource in the constructor, so every bind reuses
     * the same value.
     */
    private final int imageSize;
    private ImageView imageView;
    private TextView captionView;
    private SalesforceProgressSpinner progressSpinner;
    private View loadingView;
    private Space spacer;

    private ChatImageViewHolder(View view) {
        super(view);
        resources = view.getResources();
        imageSize = resources.getDimensionPixelSize(ChatDimens.image_message_dimension);

        imageView = (ImageView) view.findViewById(ChatIds.message_image);
        captionView = (TextView) view.findViewById(ChatIds.message_detail_text);
        progressSpinner = (SalesforceProgressSpinner) view.findViewById(ChatIds.message_image_progress);
        loadingView = view.findViewById(ChatIds.message_image_overlay);
        spacer = (Space) view.findViewById(ChatIds.message_spacer);

        // Default to modest initial state.
        captionView.setVisibility(View.GONE);
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(Object data) {
        // Any other object is ignored, so the row keeps whatever image and loading state it showed
        // before.
        if (!(data instanceof ChatImageMessage)) {
            return;
        }

        ChatImageMessage chatImageMessage = (ChatImageMessage) data;
        // A new drawable is built on every bind from the message's bitmap, so a recycled holder
        // never keeps the previous message's image.
        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(resources, chatImageMessage.getImage().getBitmap());
        bitmapDrawable.e(imageSize);
        imageView.setImageDrawable(bitmapDrawable);
        // The description and focusability let accessibility services reach and announce the
        // image.
        imageView.setContentDescription(resources.getString(ChatStrings.image_content_description));
        imageView.setFocusable(true);

        // INVISIBLE rather than GONE keeps the spinner and overlay in the layout while they are
        // hidden.
        int loadingVisibility = (chatImageMessage.isLoading()) ? View.VISIBLE : View.INVISIBLE;
        progressSpinner.setVisibility(loadingVisibility);
        loadingView.setVisibility(loadingVisibility);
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
     * Two-step builder: setView must be given an inflated row before create is called.
     */
    public static class ChatImageViewHolderFactory implements ViewHolderFactory {
        private View view;

        @Override
        public int getLayoutId() {
            return ChatLayouts.chat_image_message;
        }

        @Override
        public int getKey() {
            // Fixed key for this row type; the status row factory uses 2.
            return 5;
        }

        @Override
        public ChatImageViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public ChatImageViewHolder create() {
            Preconditions.checkNotNull(view);
            ChatImageViewHolder holder = new ChatImageViewHolder(view);
            // Clearing the view ties each setView to one holder; calling create again without a
            // new setView passes null to the check.
            view = null;
            return holder;
        }
    }
}
