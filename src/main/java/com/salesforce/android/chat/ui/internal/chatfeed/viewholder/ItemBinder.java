package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

/**
 * Binds an object to its {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}
 */
interface ItemBinder {

    /**
     * Binds an object to a {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}
     * @param object of an object representing the UI model.
     */
    void bind(Object object);
}
