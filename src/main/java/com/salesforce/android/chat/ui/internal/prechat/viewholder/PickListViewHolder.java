/*
 * Shows a pre-chat PicklistField as a labelled spinner over a PickListAdapter whose first position
 * is a placeholder. Unlike the configurable variant, the selection callback shifts the spinner
 * position down by one before calling selectItem. So the placeholder arrives as -1 and clears the
 * model's selection, while any other position selects that index and stores the item's value. bind
 * restores the model's selection, or the placeholder when there is none, and any actual change is
 * reported to the listener.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.ChatField;
import com.salesforce.android.chat.core.model.PicklistField;
import com.salesforce.android.chat.ui.ChatStrings;
import com.salesforce.android.service.common.ui.views.SalesforcePickListView;

import java.util.ArrayList;
import java.util.List;

public class PickListViewHolder extends RecyclerView.ViewHolder implements PreChatFieldViewHolder {
    private final SalesforcePickListView pickList;
    private PicklistField model;
    private ValueChangeListener listener;

    public PickListViewHolder(SalesforcePickListView view) {
        super(view);
        pickList = view;
        pickList.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectItem(parent, position - 1); // Adjust for placeholder item.
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
    }

    private void selectItem(AdapterView<?> parent, int position) {
        if (model == null) {
            return;
        }

        // Skipping an unchanged index stops the selection restored by bind from being reported as
        // a user change.
        if (position != model.getSelectedIndex()) {
            // Example: spinner position 3 arrives as 2, which selects index 2 and stores that
            // item's value; the placeholder arrives as -1 and clears the selection.
            if (position >= 0) {
                model.selectIndex(position);
                PickListAdapter.PickListItem pickItem = (PickListAdapter.PickListItem) parent.getSelectedItem();
                model.setValue(pickItem.getValue());
            } else {
                model.clearSelection();
            }

            // The listener is told about both new selections and cleared ones.
            if (listener != null) {
                listener.onValueChanged(model);
            }
        }
    }

    @Override
    public void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(ChatField field) {
        if (!(field instanceof PicklistField)) {
            return;
        }
        model = ((PicklistField) field);
        String label = model.getLabel();

        // The asterisk is appended when isEditable returns true.
        if (model.isEditable()) {
            label += "*";
        }

        pickList.getLabelView().setText(label);
        PickListAdapter adapter = new PickListAdapter(itemView.getContext(), ChatStrings.pick_list_placeholder,
                toPickItems(model.getOptions2()));
        Spinner spinner = pickList.getSpinner();
        spinner.setAdapter(adapter);

        if (model.hasSelection()) {
            spinner.setSelection(model.getSelectedIndex() + 1); // Adjust for placeholder item.
        } else {
            spinner.setSelection(0); // default to the placeholder item
        }

        // Read-only fields are still shown but are disabled.
        pickList.setEnabled(!model.isReadOnly());
    }

    /**
     * Each item's value is the labeled value's own value rather than the wrapper, so the model
     * receives that plain value.
     */
    private List toPickItems(List<PicklistField.LabeledValue> options) {
        List items = new ArrayList<>();
        for (PicklistField.LabeledValue labeledValue : options) {
            items.add(new PickListAdapter.PickListItem(labeledValue.getLabel(), labeledValue.getValue()));
        }
        return items;
    }
}
