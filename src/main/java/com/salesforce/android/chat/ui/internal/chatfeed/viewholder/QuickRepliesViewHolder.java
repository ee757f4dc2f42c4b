/*
 * Shows a quick-replies item as a row of buttons, one per option, each wrapped in its own styled
 * LinearLayout. bind stores the item in a field and rebuilds all the buttons. Each button's touch
 * listener switches between the selected and default colors and backgrounds. Its click listener
 * selects the option at most once per button. The factory passes the view to holders without
 * clearing it.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.ChoiceProvider;
import com.salesforce.android.chat.ui.ChatColors;
import com.salesforce.android.chat.ui.ChatDrawables;
import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.StyleResources;
import com.salesforce.android.chat.ui.internal.chatfeed.model.QuickRepliesItem;
import resources.ResourceResolver;
import util.Preconditions;

import java.util.concurrent.atomic.AtomicBoolean;

public class QuickRepliesViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    private Context context;
    private ViewGroup container;
    /**
     * Click listeners read this field at click time rather than capturing it, so a click after a
     * rebind selects on the newest bound item.
     */
    private QuickRepliesItem item;

    QuickRepliesViewHolder(View view) {
        super(view);
        container = view.findViewById(ChatIds.QUICK_REPLIES_CONTAINER);
        context = view.getContext();
    }

    /**
     * Selected uses the active text color with the selected drawable; otherwise the default pair
     * is used. Both are resolved from the holder's context.
     */
    private void styleButton(Button button, boolean isSelected) {
        if (isSelected) {
            button.setTextColor(context.getResources().getColor(ChatColors.TEXT_ACTIVE));
            button.setBackground(ResourceResolver.resolveDrawable(context, ChatDrawables.BUTTON_SELECTED));
        } else {
            button.setTextColor(context.getResources().getColor(ChatColors.TEXT_DEFAULT));
            button.setBackground(ResourceResolver.resolveDrawable(context, ChatDrawables.BUTTON_DEFAULT));
        }
    }

    private View createButton(ChoiceProvider.ChoiceOption option) {
        final int buttonStyle = StyleResources.BUTTON_STYLE;
        final int containerStyle = StyleResources.CONTAINER_STYLE;

        // Each button gets its own wrapper, and the wrapper rather than the button is returned to
        // be added to the row.
        ViewGroup container = new LinearLayout(context, null, 0, containerStyle);
        Button button = new Button(context, null, 0, buttonStyle);

        bindButton(button, option);

        button.setText(option.getValue());
        button.setClickable(true);
        container.addView(button);
        return container;
    }

    private void bindButton(Button button, ChoiceProvider.ChoiceOption option) {
        // Each button has its own flag, so its first click calls select and later clicks on that
        // button do nothing. Buttons created by a rebind start with a fresh flag.
        final AtomicBoolean clicked = new AtomicBoolean(false);

        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // DOWN applies the selected style, and UP leaves it in place, so a completed
                    // tap stays highlighted. Only CANCEL restores the default style.
                    case MotionEvent.ACTION_DOWN: {
                        styleButton(button, true);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        styleButton(button, false);
                        break;
                    }
                }
                // Returning false lets the click listener run after the style change.
                return false;
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clicked.getAndSet(true)) {
                    item.select(option);
                }
            }
        });
    }

    @Override
    public void bind(Object item) {
        if (item instanceof QuickRepliesItem) {
            this.item = (QuickRepliesItem) item;

            // Clearing first keeps a recycled holder from stacking the old option buttons
            // alongside the new ones.
            container.removeAllViews();

            for (ChoiceProvider.ChoiceOption option : this.item.getOptions()) {
                final View view = createButton(option);
                container.addView(view);
            }
        }
    }

    public static class QuickRepliesViewHolderFactory implements ViewHolderFactory {
        private View view;

        @Override
        public ViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public int getLayoutId() {
            return ChatLayouts.QUICK_REPLIES_LAYOUT;
        }

        @Override
        public QuickRepliesViewHolder create() {
            Preconditions.checkNotNull(view);
            return new QuickRepliesViewHolder(view);
        }

        @Override
        public int getKey() {
            return 7;
        }
    }
}
