/*
 * Binds an action-button feed item. The holder finds a button and a label in the inflated view. On
 * bind it wires the button's click to the item's performAction and sets the label from a string
 * resource. The nested factory takes the view through setView and reports the layout to inflate.
 * Its create builds one holder from that view and then clears the view, so each setView serves one
 * create.
 */
package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.ChatIds;
import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.chat.ui.ChatStrings;
import com.salesforce.android.chat.ui.internal.chatfeed.model.ActionButtonItem;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;
import util.Preconditions;

/**
 * View holder implementation that handles the action button and its label.
 */
public class ActionButtonViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

    private Button actionButton;
    private SalesforceTextView labelView;
    private Context context;

    private ActionButtonViewHolder(View view) {
        super(view);
        context = view.getContext();
        actionButton = view.findViewById(ChatIds.ACTION_BUTTON);
        labelView = view.findViewById(ChatIds.ACTION_LABEL);
    }

    @Override
    public void bind(final Object item) {
        // Items of any other type are ignored, which leaves the previous listener and label in
        // place.
        if (item instanceof ActionButtonItem) {
            // The listener captures the bound item, so a rebind replaces it and a click acts on
            // the most recently bound item.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActionButtonItem) item).performAction();
                }
            });
            labelView.setText(context.getResources().getString(ChatStrings.ACTION_BUTTON_LABEL));
        }
    }

    public static class ActionButtonViewHolderFactory implements ViewHolderFactory {

        private View view;

        @Override
        public ViewHolderFactory setView(View view) {
            this.view = view;
            return this;
        }

        @Override
        public int getLayoutId() {
            return ChatLayouts.ACTION_BUTTON_LAYOUT;
        }

        @Override
        public ActionButtonViewHolder create() {
            // Throws through the precondition check when setView was not called since the last
            // create.
            Preconditions.checkNotNull(view);
            ActionButtonViewHolder holder = new ActionButtonViewHolder(view);
            view = null;
            return holder;
        }

        @Override
        public int getKey() {
            return 9;
        }
    }
}
