/*
 * Edits a pre-chat field, held as a PicklistField, through a text input layout. bind sets the
 * hint, length counter, view id and keyboard type from the field. A text watcher attached once in
 * the constructor writes every edit into the model with assignValue. The listener set through
 * setListener hears only when the model's isValid result flips, not on every keystroke.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.text.InputType;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.ChatField;
import com.salesforce.android.chat.core.model.PicklistField;
import com.salesforce.android.service.common.ui.internal.text.TextWatcherAdapter;
import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

public class TextFieldViewHolder extends RecyclerView.ViewHolder implements PreChatFieldViewHolder {
    private final SalesforceTextInputLayout inputLayout;
    private PicklistField model;
    private ValueChangeListener listener;

    public TextFieldViewHolder(SalesforceTextInputLayout view) {
        super(view);
        inputLayout = view;
        // The watcher stays attached for the holder's whole lifetime. So the setText call in bind
        // also runs through updateValue, after model already points at the newly bound field.
        view.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateValue(s);
            }
        });
    }

    private void updateValue(CharSequence s) {
        if (model == null) {
            return;
        }

        // Only notify the listener when the validity changes.
        boolean previousValidity = model.isValid();
        model.assignValue(s.toString());
        boolean newValidity = model.isValid();

        // Example: if isValid is false before a keystroke and true after it, the listener fires
        // once; later keystrokes that keep it true fire nothing.
        if (listener != null && newValidity != previousValidity) {
            listener.onValueChanged(model);
        }
    }

    @Override
    public void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(ChatField data) {
        if (!(data instanceof PicklistField)) {
            return;
        }
        model = (PicklistField) data;

        String label = model.getLabel();

        // The asterisk is added when isEditable returns true.
        if (model.isEditable()) {
            label += "*";
        }

        EditText editText = inputLayout.getEditText();
        inputLayout.setHint(label);
        inputLayout.setCounterMaxLength(model.getMaxLength());
        // The character counter is always shown, capped at the field's maximum length.
        inputLayout.setCounterEnabled(true);
        // Deriving the id from the field name means the same name always yields the same edit text
        // id across binds.
        editText.setId(model.getFieldName().hashCode());
        editText.setText(model.getValue().toString());
        editText.setSingleLine(true);

        inputLayout.setEnabled(!model.isReadOnly());

        // Unknown field types fall through to plain text, the same as "string".
        switch (model.getFieldType()) {
            case "email":
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case "phone":
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case "string":
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }
}
