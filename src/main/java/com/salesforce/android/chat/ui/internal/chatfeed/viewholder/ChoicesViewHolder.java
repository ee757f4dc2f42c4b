/*
 * Renders a choices item as an optional title above one dynamically created button per option,
 * with an avatar from the cache. createChoiceButton picks a style from the title and the option's
 * position, builds a themed button and wires touch, click and hover listeners. styleChoice sets
 * clickability and text color from the item's availability and the hover state. bind clears and
 * rebuilds all buttons on every call. As a typing listener, show and hide toggle the divider and
 * the spacer. The factory hands its view and cache to one holder and then clears both.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import chat.ui.ChatAvatarCache;
import com.salesforce.android.chat.core.model.ChoiceSnapshot;
import com.salesforce.android.chat.ui.ChatColors;
import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.StyleResources;
import com.salesforce.android.chat.ui.internal.chatfeed.model.ChoicesItem;
import com.salesforce.android.service.common.ui.internal.messaging.TypingListener;
import com.salesforce.android.service.common.ui.views.SalesforceButton;
import util.Preconditions;

/**
 * View holder implementation that handles a set of choices.
 */
class ChoicesViewHolder extends RecyclerView.ViewHolder implements ItemBinder, TypingListener {

    /**
     * May be null, in which case bind skips the avatar image.
     */
    private final ChatAvatarCache viewProvider;
    private TextView titleView;
    private ViewGroup choicesContainer;
    private View dividerView;
    private ImageView avatarImage;
    private Space spacer;
    private Context context;

    private ChoicesViewHolder(View view, ChatAvatarCache viewProvider) {
        super(view);

        this.viewProvider = viewProvider;

        titleView = view.findViewById(ChatIds.CHOICES_TITLE);
        choicesContainer = view.findViewById(ChatIds.CHOICES_CONTAINER);

        dividerView = view.findViewById(ChatIds.INDICATOR);
        avatarImage = view.findViewById(ChatIds.AVATAR_IMAGE);

        context = view.getContext();
        spacer = view.findViewById(ChatIds.CHOICES_SPACER);

        // The spacer starts visible, matching the state that show sets; hide later collapses it.
        spacer.setVisibility(View.VISIBLE);

    }

    /**
     * Availability is passed in on every call, so a choice can become unclickable without being
     * rebuilt. Available and hovering gives the hover color. Unavailable gives the default color
     * with alpha 0xb3 (179 of 255, about 70%) and disables the view.
     */
    private void styleChoice(View choice, boolean isHovering, boolean isAvailable) {
        int textColor = choice.getContext().getResources().getColor(ChatColors.TEXT_DEFAULT);
        if (isAvailable) {
            choice.setClickable(true);
            choice.setEnabled(true);
            if (isHovering) {
                textColor = context.getResources().getColor(ChatColors.TEXT_HOVER);
            }
        } else {
            choice.setClickable(false);
            choice.setEnabled(false);
            textColor = ColorUtils.setAlphaComponent(textColor, 0xb3); // 70% opacity
        }

        // Only SalesforceButton views get the text color; any other view still gets its clickable
        // and enabled state.
        if (choice instanceof SalesforceButton) {
            ((SalesforceButton)choice).setTextColor(textColor);
        }
    }

    private SalesforceButton createChoiceButton(final ChoicesItem item, final ChoiceSnapshot.SnapshotOption option) {
        final int style;
        // Worked example of the style choice. With no title and one option, the style is SINGLE.
        // With no title and three options, index 0 is FIRST, index 2 is LAST and index 1 is
        // DEFAULT. With a title and three options, index 0 gets DEFAULT, because FIRST requires a
        // missing title. With a title and one option, index 0 equals size - 1, so it gets LAST.
        final int size = item.getOptions().length;

        if (item.getTitle() == null && size == 1) {
            style = StyleResources.CHOICE_STYLE_SINGLE;
        } else if (item.getTitle() == null && option.getIndex() == 0 && size > 1) {
            style = StyleResources.CHOICE_STYLE_FIRST;
        } else if (option.getIndex() == size - 1) {
            style = StyleResources.CHOICE_STYLE_LAST;
        } else {
            style = StyleResources.CHOICE_STYLE_DEFAULT;
        }

        SalesforceButton button = new SalesforceButton(new ContextThemeWrapper(itemView.getContext(), style), null, style);

        button.setText(option.getValue());
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE: {
                        // 77 of 255 is about 30% alpha while pressed or moving. UP and CANCEL
                        // restore 255.
                        button.getBackground().setAlpha(77);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        button.getBackground().setAlpha(255);
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // after the alpha change.
                return false;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android delivers clicks only while the button is enabled, and styleChoice sets
                // enabled from the item's availability.
                item.select(option);
            }
        });

        // Hover colors
        button.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_HOVER_ENTER: {
                        // Availability is read again on each hover event rather than captured when
                        // the button is created.
                        styleChoice(v, true, item.isAvailable());
                        return false;
                    }
                    case MotionEvent.ACTION_HOVER_EXIT:
                    case MotionEvent.ACTION_CANCEL: {
                        styleChoice(v, false, item.isAvailable());
                        return false;
                    }
                }
                return false;
            }
        });

        // Applies the non-hover state right away, so availability is reflected before any hover
        // event arrives.
        styleChoice(button, false, item.isAvailable());

        return button;
    }

    @Override
    public void bind(Object item) {
        if (item instanceof ChoicesItem) {
            ChoicesItem data = (ChoicesItem) item;

            if (viewProvider != null) {
                avatarImage.setImageDrawable(viewProvider.getDrawable(data.getId()));
            }

            if (data.getTitle() != null) {
                titleView.setText(data.getTitle());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // Remove all previously added choice buttons.
            choicesContainer.removeAllViews();

            // Add one button for each of the choices
            for (final ChoiceSnapshot.SnapshotOption option : data.getOptions()) {
                final SalesforceButton button = this.createChoiceButton(data, option);

                // Buttons are added in array order, while each button's style comes from its
                // option's own index.
                choicesContainer.addView(button);
            }
        }
    }

    @Override
    public void show() {
        dividerView.setVisibility(View.VISIBLE);
        spacer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        dividerView.setVisibility(View.INVISIBLE);
        // GONE removes the spacer's space, while the divider is only made INVISIBLE and keeps its
        // space.
        spacer.setVisibility(View.GONE);
    }

    public static class ChoicesViewHolderFactory implements DependentViewHolderFactory {

        private View view;
        private ChatAvatarCache viewProvider;

        @Override
        public ChoicesViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public int getLayoutId() {
            return ChatLayouts.CHOICES_LAYOUT;
        }

        @Override
        public ChoicesViewHolderFactory setViewProvider(ChatAvatarCache viewProvider) {
            this.viewProvider = viewProvider;
            return this;
        }

        @Override
        public int getKey() {
            return 6;
        }

        @Override
        public ChoicesViewHolder create() {
            Preconditions.checkNotNull(view);
            // Copies both fields to locals and clears them before construction. The factory
            // therefore keeps no reference to the view or the cache after create, and a second
            // create without a new setView fails the precondition.
            View viewToUse = view;
            ChatAvatarCache providerToUse = viewProvider;
            view = null;
            viewProvider = null;
            return new ChoicesViewHolder(viewToUse, providerToUse);
        }
    }
}
