/*
 * Reformats its text after every edit: the watcher strips the mask down to the raw letters and
 * digits, lays them back into the mask and replaces the text only when the result differs. The
 * formatting flag keeps that replacement from re-entering the watcher. setMask keeps the raw text
 * across a change of mask.
 */
package com.alranor.zum.view.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that lays the typed characters into a mask ('#' is a place for one character,
 * every other mask character is shown as is); getUnMaskedText gives the typed characters alone.
 */
public class MaskedEditText extends AppCompatEditText {
    private static final String DEFAULT_MASK = "(###) ###-####";
    private String mask = DEFAULT_MASK;
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set around the replace, since replacing the Editable fires afterTextChanged
                // again.
                if (formatting) {
                    return;
                }
                String masked = applyMask(unmask(s.toString()));
                if (!masked.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), masked);
                    formatting = false;
                }
            }
        });
    }

    public void setMask(String mask) {
        // The raw text is read under the old mask before the swap; setText then reformats it under
        // the new mask through the watcher.
        String raw = getUnMaskedText();
        this.mask = mask;
        setText(raw);
    }

    public String getUnMaskedText() {
        return unmask(getText() == null ? "" : getText().toString());
    }

    private String unmask(String text) {
        StringBuilder raw = new StringBuilder();
        // Mask literals at their own position are skipped only while every earlier literal
        // matched; once one differs, later characters are kept if they are letters or digits. With
        // "(###) ###-####", "(555) 12" gives "55512", and a freshly typed "5551" gives "5551".
        boolean masked = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (i < mask.length() && mask.charAt(i) != '#') {
                if (masked && mask.charAt(i) == c) {
                    continue;
                }
                masked = false;
            }
            if (Character.isLetterOrDigit(c)) {
                raw.append(c);
            }
        }
        return raw.toString();
    }

    private String applyMask(String raw) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        // Stops at the first place with no raw character left, so trailing literals are not shown
        // early: "5551" becomes "(555) 1".
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == '#' ? raw.charAt(next++) : m);
        }
        // Characters past the mask's places are kept as typed.
        out.append(raw.substring(next));
        return out.toString();
    }
}
