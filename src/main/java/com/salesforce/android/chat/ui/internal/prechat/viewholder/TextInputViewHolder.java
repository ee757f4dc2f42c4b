/*
 * Edits a ConfigurableTextField through a text input layout. Each text change is copied into the
 * model with setValue, and the listener is notified on every change. The watcher is kept in a
 * field and attached only at the end of bind. Edits made before the first bind are therefore not
 * reported, and text set during bind never reaches the model or the listener.
 */
package com.salesforce.android.chat.ui.internal.prechat.viewholder;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.core.model.ChatField;
import com.salesforce.android.chat.ui.model.ConfigurableTextField;
import com.salesforce.android.service.common.ui.internal.text.TextWatcherAdapter;
import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

public class TextInputViewHolder extends RecyclerView.ViewHolder implements PreChatFieldViewHolder {
    private final SalesforceTextInputLayout inputLayout;
    public ConfigurableTextField model;
    private ValueChangeListener listener;

    /**
     * A single shared watcher instance, so bind can remove exactly the one it added on the
     * previous bind.
     */
    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateValue(s);
        }
    };

    public TextInputViewHolder(SalesforceTextInputLayout view) {
        super(view);
        inputLayout = view;
    }

    private void updateValue(CharSequence s) {
        if (model == null) {
            return;
        }

        model.setValue(s.toString());

        // Unlike TextFieldViewHolder, every change is reported, including ones that leave the
        // field's validity unchanged.
        if (listener != null) {
            listener.onValueChanged(model);
        }
    }

    @Override
    public void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(ChatField field) {
        if (!(field instanceof ConfigurableTextField)) {
            return;
        }

        model = (ConfigurableTextField) field;
        EditText editText = inputLayout.getEditText();

        // Clear old watcher / listeners to prevent update loop.
        editText.removeTextChangedListener(textWatcher);

        // The counter's limit and visibility both come from the field, so they can differ per
        // bound field.
        inputLayout.setCounterMaxLength(model.getMaxLength());
        inputLayout.setCounterEnabled(model.isCounterEnabled());

        editText.setId(model.getName().hashCode());
        editText.setInputType(model.getInputType());

        String hint = model.getLabel();

        if (model.isRequired()) {
            hint += "*";
        }

        inputLayout.setHint(hint);
        if (model.hasValue()) {
            editText.setText(model.getValue().toString());
        }

        // Read-only fields disable only the edit text, not the whole input layout.
        editText.setEnabled(!model.isReadOnly());

        // Set up watcher / listener updates.
        editText.addTextChangedListener(textWatcher);
    }
}
