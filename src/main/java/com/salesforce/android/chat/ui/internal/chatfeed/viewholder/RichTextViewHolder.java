/*
 * Shows one rich-text chat message and its sender's avatar. bind turns the message text into HTML
 * with new lines as breaks and sets it on the message view. It then runs Linkify for web, email,
 * phone and map-address patterns and puts back the anchor links that Linkify drops. The avatar
 * shows initials from the ChatAvatarCache when it knows a name for the entity, and otherwise a
 * drawable keyed by the message id. The content stays hidden from construction until the first
 * RichTextMessage is bound, and the typing indicator methods toggle a separate row and spacer.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.internal.chatfeed.model.RichTextMessage;
import com.salesforce.android.service.common.ui.internal.messaging.TypingListener;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import chat.ui.ChatAvatarCache;
import util.Preconditions;

/**
 * A special type of message designed to display the agent typing updates, and also render
 * text messages as HTML.
 */
public class RichTextViewHolder extends RecyclerView.ViewHolder implements ItemBinder, TypingListener {

    private TextView messageView;
    private TextView timestampView;
    private TextView subtitleView;
    private View typingIndicatorView;
    private Space spacer;
    private ImageView avatarView;
    private SalesforceTextView initialsView;
    private View contentContainer;
    /**
     * When null, bind leaves the avatar and initials views untouched.
     */
    private final ChatAvatarCache imageProvider;

    private RichTextViewHolder(View itemView, ChatAvatarCache imageProvider) {
        super(itemView);

        this.imageProvider = imageProvider;
        messageView = itemView.findViewById(ChatIds.rich_text_message);
        timestampView = itemView.findViewById(ChatIds.rich_text_timestamp);
        subtitleView = itemView.findViewById(ChatIds.rich_text_subtitle);
        typingIndicatorView = itemView.findViewById(ChatIds.rich_text_typing_indicator);
        avatarView = itemView.findViewById(ChatIds.rich_text_avatar);
        initialsView = itemView.findViewById(ChatIds.avatar_initials);
        contentContainer = itemView.findViewById(ChatIds.rich_text_content);
        spacer = itemView.findViewById(ChatIds.rich_text_spacer);

        // Set default visibility for message until we get a bind call.
        contentContainer.setVisibility(View.GONE);
        spacer.setVisibility(View.VISIBLE);
    }

    /**
     * Replace all new lines with break tags and parse the result as HTML.
     */
    private Spanned toHtml(String source) {

        // New-line characters are displayed as line breaks.
        source = source.replaceAll("(\r\n|\n)", "<br />");

        // Example: "Hi\nthere" becomes "Hi<br />there" and renders on two lines, where the HTML
        // parser would otherwise fold the new line into a space. Compact mode separates block
        // elements with a single new line.
        return Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT);
    }

    /**
     * Re-applies the URL spans parsed from the HTML to the text currently in the message view.
     */
    private void restoreUrlSpans(Spanned html) {
        // The span ranges come from the parsed HTML and fit the view's text, since both hold the
        // same characters; Linkify only adds and removes spans.
        CharSequence text = messageView.getText();
        if (!(text instanceof Spannable)) {
            // Text that is not Spannable cannot hold spans, so nothing is restored.
            return;
        }
        Spannable spannable = (Spannable) text;
        for (URLSpan span : html.getSpans(0, html.length(), URLSpan.class)) {
            // Each span keeps its range and flags; for example, an anchor over characters 5 to 12
            // of the parsed HTML is attached again at 5 to 12.
            spannable.setSpan(span, html.getSpanStart(span), html.getSpanEnd(span), html.getSpanFlags(span));
        }
    }

    @Override
    public void bind(Object object) {
        if (object instanceof RichTextMessage) {
            final RichTextMessage bindObject = (RichTextMessage) object;
            // getText must be non-null, since toHtml calls replaceAll on it.
            Spanned html = toHtml(bindObject.getText());
            messageView.setText(html);
            contentContainer.setVisibility(View.VISIBLE);
            String entityId = bindObject.getEntityId();

            // Linkify removes the URL spans that the HTML parser made from anchor tags, so they
            // are restored right after; running restoreUrlSpans first would lose them.
            Linkify.addLinks(messageView, Linkify.ALL);
            restoreUrlSpans(html);
            messageView.setTextIsSelectable(true);
            messageView.setLinksClickable(true);

            // A name from the cache wins and shows as initials on a colored background; otherwise
            // the avatar drawable is keyed by the message id.
            if (imageProvider != null) {
                if (imageProvider.getName(entityId) != null) {
                    initialsView.setText(imageProvider.getName(entityId));
                    avatarView.setVisibility(View.GONE);
                    initialsView.setVisibility(View.VISIBLE);
                    initialsView.setBackground(imageProvider.getColoredDrawable(entityId));
                } else {
                    avatarView.setImageDrawable(imageProvider.getDrawable(bindObject.getId()));
                    avatarView.setVisibility(View.VISIBLE);
                    initialsView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showTypingIndicator() {
        typingIndicatorView.setVisibility(View.VISIBLE);
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTypingIndicator() {
        // INVISIBLE keeps the typing row's space in the layout, while the spacer is removed.
        typingIndicatorView.setVisibility(View.INVISIBLE);
        spacer.setVisibility(View.GONE);
    }

    /**
     * Keeps the avatar cache across calls to create, but needs setView before each one.
     */
    public static class Builder implements DependentViewHolderFactory {

        private View itemView;
        private ChatAvatarCache imageProvider;

        @Override
        public int getLayoutId() {
            return ChatLayouts.rich_text_message_item;
        }

        @Override
        public Builder setViewProvider(ChatAvatarCache imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        @Override
        public int getKey() {
            return 1;
        }

        @Override
        public Builder setView(View view) {
            this.itemView = view;
            return this;
        }

        @Override
        public RichTextViewHolder create() {
            // Throws when no view has been set since the last create.
            Preconditions.checkNotNull(itemView);
            RichTextViewHolder view = new RichTextViewHolder(itemView, imageProvider);
            // Cleared so the same inflated view can't go to two holders.
            itemView = null;
            return view;
        }
    }
}
