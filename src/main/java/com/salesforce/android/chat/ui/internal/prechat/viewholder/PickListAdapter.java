package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.salesforce.android.chat.ui.ChatLayouts;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import java.util.List;

/**
 * This adapter is almost exactly like {@link android.widget.ArrayAdapter} except it shows a placeholder item
 * as the first item in the spinner.
 */
class PickListAdapter extends ArrayAdapter<PickListAdapter.PickListItem> {
    /**
     * Always at position 0. Its value is null, so choosing it yields no value.
     */
    private final PickListItem placeholderItem;

    PickListAdapter(Context context, int placeholderText, List<PickListItem> options) {
        super(context, 0, options);
        // placeholderText is a string resource id, not literal text.
        this.placeholderItem = new PickListItem(context.getString(placeholderText), null);
    }

    @Override
    public PickListItem getItem(int position) {
        // Positions are shifted by one. With 3 options getCount is 4, position 1 gives option 0,
        // and position 3 gives option 2.
        if (position == 0) {
            return placeholderItem;
        }
        return super.getItem(position - 1); // The placeholder is the first item.
    }

    @Override
    public int getCount() {
        return super.getCount() + 1; // Add a placeholder option.
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent, ChatLayouts.pick_list_dropdown_item);
    }

    /**
     * @param position    The position of the item within the adapter's data set of the item whose view we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view is non-null and of
     *                    an appropriate type before using. If it is not possible to convert this view to display
     *                    the correct data, this method can create a new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return The view showing the item's label.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent, ChatLayouts.pick_list_item);
    }

    private View createItemView(int position, View convertView, ViewGroup parent, int layoutId) {
        SalesforceTextView view;

        // Check to see if the view we're retrieving meets our needs
        if (convertView == null || !(convertView instanceof SalesforceTextView)) {
            view = (SalesforceTextView) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        } else {
            view = (SalesforceTextView) convertView;
        }

        // Read values from the item
        PickListItem item = getItem(position);
        // A null option leaves the reused view showing its previous text.
        if (item != null) {
            view.setText(item.getLabel());
        }

        return view;
    }

    /**
     * One spinner entry. The label is shown, and the value is written to the field model when the
     * entry is chosen.
     */
    static class PickListItem {
        private final String label;
        private final Object value;

        PickListItem(String label, Object value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public Object getValue() {
            return value;
        }
    }
}
