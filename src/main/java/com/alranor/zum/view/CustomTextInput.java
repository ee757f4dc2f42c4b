/*
 * Builds two stacked text views in code: the label, read from the android:hint attribute, and the
 * value, set through setMainText. A missing hint hides the label row.
 */
package com.alranor.zum.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A read-only field: its label (android:hint) above its value.
 */
public class CustomTextInput extends LinearLayout {
    private final TextView labelView;
    private final TextView mainTextView;

    public CustomTextInput(Context context) {
        this(context, null);
    }

    public CustomTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        mainTextView = new TextView(context);
        // Only android:hint is requested, so index 0 of the typed array is that attribute; recycle
        // frees the array once the text is copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence label = a.getText(0);
        a.recycle();
        labelView.setText(label);
        // GONE rather than INVISIBLE, so a missing label takes no space.
        labelView.setVisibility(label == null ? GONE : VISIBLE);
        addView(labelView);
        addView(mainTextView);
    }

    public void setMainText(String text) {
        mainTextView.setText(text);
    }

    public CharSequence getMainText() {
        return mainTextView.getText();
    }
}
