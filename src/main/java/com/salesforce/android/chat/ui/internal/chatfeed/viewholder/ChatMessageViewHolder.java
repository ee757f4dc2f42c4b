/*
 * Renders one chat feed item from a ChatMessage: bind stores the url, content type and article id,
 * runs one bind step per part (icon, loading state, title, body, avatar, timestamp, image), then
 * reveals the content container. A part with no data is set GONE, and a shown part fades in from
 * transparent. Knowledge-base (KB) messages swap in a fixed image, avatar and label. A click on
 * the item sends the stored url to the deep-link handler for app links, to the click handler for
 * KB messages, or else to the browser, so bind must run before the first click. The nested Builder
 * makes each holder from a view set just before create.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import com.salesforce.android.chat.ui.ChatClickHandler;
import com.salesforce.android.chat.ui.ChatColors;
import com.salesforce.android.chat.ui.ChatDrawables;
import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.ChatStrings;
import com.salesforce.android.chat.ui.DeepLinkHandler;
import com.salesforce.android.chat.ui.internal.chatfeed.model.ChatMessage;
import com.salesforce.android.chat.ui.internal.chatfeed.model.ChatMessage.ContentType;
import com.salesforce.android.service.common.ui.internal.messaging.TypingListener;
import com.salesforce.android.service.common.ui.views.SalesforceLoadingDots;
import com.salesforce.android.service.common.ui.views.SalesforceRoundedImageView;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import chat.ui.ChatAvatarCache;
import recycler.BaseViewHolder;
import util.Preconditions;

/**
 * The primary view for chat messages. This view type supports:
 *  - with or without profile picture.
 *  - with or without timestamp information.
 *
 * It also supports the following:
 *  - inline images
 *  - HTML formatted title and body
 *  - URLs that send to the native Browser client.
 *  - URLs that send to a Deep Link handler, if the handler is defined.
 *
 * It also shows a loading indicator.
 */
public class ChatMessageViewHolder extends BaseViewHolder implements ItemBinder, TypingListener {

    private TextView titleView;
    private TextView bodyView;
    private TextView timestampView;
    private SalesforceRoundedImageView avatarView;
    private ImageView iconView;
    private SalesforceTextView initialsView;
    private ImageView thumbnailView;
    private View loadingContainer;
    private Space spacer;
    private View contentContainer;
    private SalesforceLoadingDots loadingDots;
    private SalesforceRoundedImageView imageView;
    /**
     * Source of initials, colored backgrounds and icon drawables for bindIcon; when it is null,
     * the icon and initials views are left untouched.
     */
    private final ChatAvatarCache imageProvider;

    /**
     * Duration of every fade in this holder, read once from the platform's long animation time.
     */
    private final int animationDuration;
    /**
     * Link opened by the item click listener; each bind replaces it, so a click acts on the last
     * bound message.
     */
    private String url;
    /**
     * Passed to the click handler for KB messages; bind overwrites it each time.
     */
    private String articleId;

    private ChatClickHandler chatClickHandler;
    private DeepLinkHandler deepLinkHandler;

    /**
     * Content type of the last bound message; the click listener branches on it.
     */
    private ContentType contentType;

    /**
     * Looks up every child view once and installs the item click listener; the content stays
     * hidden and the spacer shown until the first bind.
     */
    private ChatMessageViewHolder(final View itemView, ChatAvatarCache imageProvider) {
        super(itemView);
        this.imageProvider = imageProvider;
        titleView = itemView.findViewById(ChatIds.chat_message_title);
        bodyView = itemView.findViewById(ChatIds.chat_message_body);
        timestampView = itemView.findViewById(ChatIds.chat_message_timestamp);
        avatarView = itemView.findViewById(ChatIds.chat_message_avatar);
        iconView = itemView.findViewById(ChatIds.chat_message_icon);
        initialsView = itemView.findViewById(ChatIds.avatar_initials);
        thumbnailView = itemView.findViewById(ChatIds.chat_message_thumbnail);
        contentContainer = itemView.findViewById(ChatIds.chat_message_content);
        spacer = itemView.findViewById(ChatIds.chat_message_spacer);
        loadingContainer = itemView.findViewById(ChatIds.chat_message_loading_container);
        loadingDots = itemView.findViewById(ChatIds.chat_message_loading_dots);
        imageView = itemView.findViewById(ChatIds.chat_message_image);
        animationDuration = itemView.getResources().getInteger(android.R.integer.config_longAnimTime);
        articleId = null;

        // The listener reads url, contentType and articleId when the click happens, not when it is
        // installed, so it always sees what the latest bind stored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    boolean isResolved = false;
                    // With a deep-link handler set, app links go only to it and never fall
                    // through to the browser; without one they open in the browser.
                    if (contentType.equals(ContentType.APPLINK) && deepLinkHandler != null) {
                        deepLinkHandler.handleDeepLink(url);
                        isResolved = true;
                    }

                    // These messages fall through to the browser only when the click handler
                    // returns false or the builder was given none.
                    if (contentType.equals(ContentType.KB) && chatClickHandler != null) {
                        isResolved = chatClickHandler.handleClick(v.getContext(), articleId);
                    }

                    // Example: an APPLINK with no deep-link handler, or a message of any other
                    // non-KB type, reaches here with isResolved false and opens url with
                    // ACTION_VIEW.
                    if (!isResolved) {
                        Intent openLinkAsBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        v.getContext().startActivity(openLinkAsBrowser);
                    }
                } catch (ActivityNotFoundException ex) {
                    // Reached when no installed activity can handle the ACTION_VIEW intent; the
                    // user sees a short toast with the exception message instead of a crash.
                    Toast.makeText(itemView.getContext(), "Unable to process click: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Set default visibility on load until we get a bind call.
        contentContainer.setVisibility(View.GONE);
        spacer.setVisibility(View.VISIBLE);
    }

    /**
     * Prefers initials: when the cache has a name for the entity id, that text is shown on a
     * colored background and the icon is hidden; otherwise the icon drawable is looked up by the
     * message id and the initials are hidden.
     */
    private void bindIcon(ChatMessage message) {
        String entityId = message.getEntityId();
        String entityName = message.getId();

        if (imageProvider != null) {
            if (imageProvider.getName(entityId) != null) {
                initialsView.setText(imageProvider.getName(entityId));
                iconView.setVisibility(View.GONE);
                initialsView.setVisibility(View.VISIBLE);
                initialsView.setBackground(imageProvider.getColoredDrawable(entityId));
            } else {
                iconView.setImageDrawable(imageProvider.getDrawable(entityName));
                iconView.setVisibility(View.VISIBLE);
                initialsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the message's loading flag to the base holder.
     */
    private void bindSubtitle(ChatMessage message) {
        setLoading(message.isLoading());
    }

    /**
     * KB messages always show the bundled article image, decoded from resources on every bind;
     * other messages show their own bitmap if they have one, otherwise the image view is removed
     * from layout.
     */
    private void bindImage(ChatMessage message) {
        if (message.getContentType() == ContentType.KB) {
            Bitmap bitmapImage = BitmapFactory.decodeResource(itemView.getContext().getResources(),
                                                              ChatDrawables.kb_article_image);
            imageView.setImageBitmap(bitmapImage);
            imageView.setVisibility(View.VISIBLE);
        } else if (message.getImage() != null) {
            imageView.setImageBitmap(message.getImage());
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The body is parsed as HTML, so tags in it render as formatting; a null body hides the view.
     */
    private void bindBody(ChatMessage message) {
        if (message.getBody() == null) {
            bodyView.setVisibility(View.GONE);
        } else {
            bodyView.setText(Html.fromHtml(message.getBody()));
            fadeIn(bodyView);
        }
    }

    /**
     * Three cases: KB gets a fixed icon, centered inside, on a colored background; a message with
     * no avatar bitmap hides the view; otherwise the bitmap is shown with a fade.
     */
    private void bindAvatar(ChatMessage message) {
        if (message.getContentType() == ContentType.KB) {
            fadeIn(avatarView);
            avatarView.setBackgroundColor(itemView.getContext().getResources().getColor(ChatColors.kb_avatar_background));
            avatarView.setImageDrawable(itemView.getContext().getResources().getDrawable(ChatDrawables.kb_avatar_icon));
            avatarView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (message.getAvatar() == null) {
            avatarView.setVisibility(View.GONE);
        } else {
            fadeIn(avatarView);
            avatarView.setImageBitmap(message.getAvatar());
        }
    }

    /**
     * Same rule as the body: null hides the view, any other text is parsed as HTML and faded in.
     */
    private void bindTitle(ChatMessage message) {
        if (message.getTitle() == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(Html.fromHtml(message.getTitle()));
            fadeIn(titleView);
        }
    }

    /**
     * KB messages show a fixed label string where other messages show their time; a null timestamp
     * hides the view.
     */
    private void bindTimestamp(ChatMessage message) {

        if (message.getContentType() == ContentType.KB) {
            timestampView.setText(itemView.getContext().getResources().getString(ChatStrings.kb_article_label));
            fadeIn(timestampView);

        } else if (message.getTimestamp() != null) {
            timestampView.setText(message.getTimestamp());
            fadeIn(timestampView);
        } else {
            timestampView.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        fadeIn(loadingDots);
    }

    private void hideLoading() {
        fadeOut(loadingDots);
    }

    /**
     * Alpha is reset to 0 before the view is shown, so the fade always starts fully transparent,
     * even when the view was already visible.
     */
    private void fadeIn(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        // Clearing the listener matters: ViewPropertyAnimator keeps its listener between
        // animations, so a listener left by fadeOut would set the view GONE when this fade-in
        // ends.
        view.animate()
                .alpha(1f)
                .setDuration(animationDuration)
                .setListener(null);
    }

    /**
     * The view keeps its place in layout while it fades and is set GONE only when the animation
     * ends.
     */
    private void fadeOut(final View view) {
        view.animate()
                .alpha(0f)
                .setDuration(animationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Maps the base class's loading flag onto the dots: they fade in while loading and fade out
     * otherwise.
     */
    @Override
    protected void updateLoadingState() {
        if (isLoading()) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void bind(Object object) {
        if (object instanceof ChatMessage) {
            final ChatMessage bindObject = (ChatMessage) object;
            url = bindObject.getUrl();
            contentType = bindObject.getContentType();
            articleId = bindObject.getArticleId();
            bindIcon(bindObject);
            bindSubtitle(bindObject);
            bindTitle(bindObject);
            bindBody(bindObject);
            bindAvatar(bindObject);
            bindTimestamp(bindObject);
            bindImage(bindObject);
            // Shown only after every part is bound, ending the hidden state set in the
            // constructor.
            contentContainer.setVisibility(View.VISIBLE);
        }

        // Redraw and re-measure the item view after binding.
        itemView.invalidate();
        itemView.requestLayout();
    }

    @Override
    public void showTypingIndicator() {
        // Shows the loading dots row and the spacer while the other party is typing.
        loadingContainer.setVisibility(View.VISIBLE);
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTypingIndicator() {
        // INVISIBLE keeps the loading row's space in the layout, while the spacer is removed
        // entirely.
        loadingContainer.setVisibility(View.INVISIBLE);
        spacer.setVisibility(View.GONE);
    }

    /**
     * With null, app links open in the browser instead.
     */
    public void setDeepLinkHandler(DeepLinkHandler deepLinkHandler) {
        this.deepLinkHandler = deepLinkHandler;
    }

    /**
     * With null, KB clicks open the url in the browser.
     */
    public void setChatClickHandler(ChatClickHandler chatClickHandler) {
        this.chatClickHandler = chatClickHandler;
    }

    /**
     * Keeps the avatar cache and both handlers across calls to create, but needs a new view from
     * setView before each create.
     */
    public static class Builder implements ViewHolderFactory, DependentViewHolderFactory {

        private View itemView;
        private ChatAvatarCache imageProvider;
        private DeepLinkHandler deepLinkHandler;
        private ChatClickHandler chatClickHandler;

        @Override
        public int getLayoutId() {
            return ChatLayouts.chat_message_item;
        }

        public Builder withDeepLinkHandler(DeepLinkHandler handler) {
            deepLinkHandler = handler;
            return this;
        }

        @Override
        public int getKey() {
            // Fixed key for this factory; the RichTextViewHolder, StatusMessageViewHolder2,
            // TextMessageViewHolder and TypingIndicatorViewHolder builders return 1, 11, 3 and 4.
            return 13;
        }

        @Override
        public Builder setViewProvider(ChatAvatarCache imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        @Override
        public Builder setView(View view) {
            this.itemView = view;
            return this;
        }

        @Override
        public ChatMessageViewHolder create() {
            // Throws when setView has not been called since the last create, because the view
            // reference is cleared after each use.
            Preconditions.checkNotNull(itemView);
            ChatMessageViewHolder view = new ChatMessageViewHolder(itemView, imageProvider);
            view.setChatClickHandler(chatClickHandler);
            view.setDeepLinkHandler(deepLinkHandler);
            // Clearing the view keeps one inflated view from going to two holders; the handlers
            // and the avatar cache stay for later creates.
            itemView = null;
            return view;
        }

        public Builder withChatClickHandler(ChatClickHandler handler) {
            chatClickHandler = handler;
            return this;
        }
    }
}
