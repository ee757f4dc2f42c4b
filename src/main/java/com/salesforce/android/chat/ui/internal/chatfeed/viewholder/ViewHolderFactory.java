package com.salesforce.android.chat.ui.internal.chatfeed.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.text.Keyed;

/**
 * A factory for a specific view holder
 */
interface ViewHolderFactory extends Keyed {
    int getLayoutId();

    ViewHolderFactory setView(View view);

    /**
     * Each create uses the view from the preceding setView.
     */
    RecyclerView.ViewHolder create();
}
