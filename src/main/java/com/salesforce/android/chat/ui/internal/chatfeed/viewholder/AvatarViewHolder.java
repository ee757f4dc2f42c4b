/*
 * Shows an avatar for a feed item, either as text initials on a colored background or as an image.
 * The choice depends on whether the avatar cache has a name entry for the item's name. The holder
 * is also a typing listener: show and hide toggle an indicator view. The factory collects the view
 * and the cache through chained setters before create. Unlike several sibling factories, it keeps
 * the view after create, so repeated create calls reuse the same view.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import chat.ui.ChatAvatarCache;
import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.internal.chatfeed.model.AvatarItem;
import com.salesforce.android.service.common.ui.internal.messaging.TypingListener;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;
import util.Preconditions;

public class AvatarViewHolder extends RecyclerView.ViewHolder implements ItemBinder, TypingListener {

    private ChatAvatarCache viewProvider;
    private View indicatorView;
    private ImageView avatarImage;
    private SalesforceTextView initialsView;

    AvatarViewHolder(View view, ChatAvatarCache viewProvider) {
        super(view);
        this.viewProvider = viewProvider;
        indicatorView = view.findViewById(ChatIds.INDICATOR);
        avatarImage = view.findViewById(ChatIds.AVATAR_IMAGE);
        initialsView = view.findViewById(ChatIds.AVATAR_INITIALS);
    }

    @Override
    public void bind(Object item) {
        if (item instanceof AvatarItem) {
            AvatarItem data = (AvatarItem) item;

            String name = data.getName();

            // With no cache set, bind leaves every view unchanged.
            if (viewProvider != null) {
                // The cache is asked twice for the same name, once to test and once for the text.
                // A non-null entry shows the initials on a colored background. A null entry shows
                // the image looked up by the item's id instead.
                if (viewProvider.getName(name) != null) {
                    initialsView.setText(viewProvider.getName(name));
                    
                    // After either branch exactly one of the image and the initials is visible, so
                    // a recycled holder never shows both.
                    avatarImage.setVisibility(View.GONE);
                    initialsView.setVisibility(View.VISIBLE);

                    initialsView.setBackground(viewProvider.getColoredDrawable(name));
                } else {
                    avatarImage.setImageDrawable(viewProvider.getDrawable(data.getId()));
                    avatarImage.setVisibility(View.VISIBLE);
                    initialsView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void show() {
        indicatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // INVISIBLE rather than GONE keeps the indicator's space, so the row does not shift when
        // the indicator is hidden.
        indicatorView.setVisibility(View.INVISIBLE);
    }

    public static class AvatarViewHolderFactory implements DependentViewHolderFactory {

        private View view;
        private ChatAvatarCache viewProvider;

        @Override
        public ViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public int getLayoutId() {
            return ChatLayouts.AVATAR_LAYOUT;
        }

        @Override
        public AvatarViewHolderFactory setViewProvider(ChatAvatarCache viewProvider) {
            this.viewProvider = viewProvider;
            return this;
        }

        @Override
        public int getKey() {
            return 12;
        }

        @Override
        public AvatarViewHolder create() {
            Preconditions.checkNotNull(view);
            return new AvatarViewHolder(view, viewProvider);
        }
    }
}
