package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that binds no data.
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the view only; nothing is bound after construction.
     */
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
