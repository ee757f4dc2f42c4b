/*
 * Builds one row per adapter item by asking the adapter to create a view, adding it, then binding
 * it to its position. Setting an adapter clears the old rows first; null leaves the stack empty.
 * Rows are built once per setAdapter call, so changed data needs another call.
 */
package com.alranor.zum.view.stack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import stack.StackAdapter;

/**
 * A vertical stack of all the adapter's rows, without recycling (for short menus).
 */
public class StackView extends LinearLayout {
    private StackAdapter adapter;

    public StackView(Context context) {
        this(context, null);
    }

    public StackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(StackAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.createView(this);
            addView(row);
            adapter.bindView(row, i);
        }
    }

    public StackAdapter getAdapter() {
        return adapter;
    }
}
