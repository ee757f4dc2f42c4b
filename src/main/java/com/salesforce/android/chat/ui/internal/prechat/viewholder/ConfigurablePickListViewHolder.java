/*
 * Shows a configurable pre-chat pick list field as a labelled spinner and writes the user's choice
 * back into the bound ConfigurablePickListField. bind builds a PickListAdapter whose position 0 is
 * a placeholder, so spinner positions run one ahead of the field's option indexes. The spinner's
 * selection callback passes the raw position to selectItem, which stores the chosen option on the
 * model and notifies the listener set through setListener.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.ChatField;
import com.salesforce.android.chat.ui.ChatStrings;
import com.salesforce.android.chat.ui.model.ConfigurablePickListField;
import com.salesforce.android.service.common.ui.views.SalesforcePickListView;

import java.util.ArrayList;
import java.util.List;

public class ConfigurablePickListViewHolder extends RecyclerView.ViewHolder implements PreChatFieldViewHolder {
    private final SalesforcePickListView pickList;
    private ConfigurablePickListField model;
    /**
     * Optional; it is called only when selectItem sees a position that differs from the bound
     * selection.
     */
    private ValueChangeListener listener;

    public ConfigurablePickListViewHolder(SalesforcePickListView view) {
        super(view);
        pickList = view;
        pickList.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectItem(parent, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
    }

    private void selectItem(AdapterView<?> parent, int position) {
        // Selection events that arrive before the first bind are ignored.
        if (model == null) {
            return;
        }

        // Model index 2 maps to spinner position 3. When the spinner reports position 3 after bind
        // restored it, nothing is written and the listener is not called.
        if (position != model.getSelectedIndex() + 1) {
            // The selected item wraps the option built in toPickItems; choosing the placeholder
            // yields its null value.
            PickListAdapter.PickListItem pickItem = (PickListAdapter.PickListItem) parent.getSelectedItem();
            model.setValue(pickItem.getValue());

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
        if (!(field instanceof ConfigurablePickListField)) {
            return;
        }
        model = ((ConfigurablePickListField) field);
        String label = model.getLabel();

        if (model.isRequired()) {
            // Required fields get an asterisk appended to the label.
            label += "*";
        }

        pickList.getLabelView().setText(label);
        PickListAdapter adapter = new PickListAdapter(itemView.getContext(), ChatStrings.pick_list_placeholder,
                toPickItems(model.getOptions()));
        Spinner spinner = pickList.getSpinner();
        // A fresh adapter on every bind replaces a recycled holder's old options.
        spinner.setAdapter(adapter);

        if (model.hasSelection()) {
            spinner.setSelection(model.getSelectedIndex() + 1);
        }

        // Read-only fields are still shown but are disabled.
        pickList.setEnabled(!model.isReadOnly());
    }

    private List<PickListAdapter.PickListItem> toPickItems(List<ConfigurablePickListField.ConfigurableOption> options) {
        List<PickListAdapter.PickListItem> pickItems = new ArrayList<>();
        for (ConfigurablePickListField.ConfigurableOption option : options) {
            // Each item carries the whole option as its value, so selectItem hands the option
            // object itself to the model.
            pickItems.add(new PickListAdapter.PickListItem(option.getLabel(), option));
        }
        return pickItems;
    }
}
