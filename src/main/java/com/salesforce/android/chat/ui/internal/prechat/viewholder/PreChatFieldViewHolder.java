package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import com.salesforce.android.chat.core.model.ChatField;

/**
 * Trivial interface for binding model data to a given {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}.
 */
public interface PreChatFieldViewHolder {
    void bind(ChatField data);

    void setListener(ValueChangeListener listener);

    interface ValueChangeListener {
        /**
         * Receives the bound model after user input updates it.
         */
        void onValueChanged(ChatField model);
    }
}
