/*
 * Builds five equal-width text stars in the constructor and keeps the current rate, which setRate
 * clamps and redraws. A tap on a star first redraws through setRate, then reports that star's
 * value, so the listener sees the view already updated. Calling setRate from code does not notify
 * the listener.
 */
package com.alranor.zum.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars; tapping star n sets the rate to n and tells the listener.
 */
public class RatingView extends LinearLayout {
    public static final int MAX_RATE = 5;
    private static final int FILLED = Color.parseColor("#F9A825");
    private static final int EMPTY = Color.parseColor("#9E9E9E");

    public interface OnRateClickListener {
        void onRateClick(int rate);
    }

    private int rate;
    private OnRateClickListener listener;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= MAX_RATE; i++) {
            // A final copy per iteration gives each click lambda its own star value, 1 to 5.
            final int value = i;
            TextView star = new TextView(context);
            star.setTextSize(32);
            star.setGravity(Gravity.CENTER);
            star.setContentDescription(String.valueOf(value));
            star.setOnClickListener(v -> {
                setRate(value);
                if (listener != null) {
                    listener.onRateClick(value);
                }
            });
            // Width 0 with weight 1 shares the row equally among the stars.
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Starts with every star empty.
        setRate(0);
    }

    public void setRate(int rate) {
        // Clamped to 0..5, so 7 becomes 5 and -2 becomes 0.
        this.rate = Math.max(0, Math.min(MAX_RATE, rate));
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            // Child i is star i+1, so a rate of 3 fills children 0, 1 and 2.
            boolean filled = i < this.rate;
            star.setText(filled ? "\u2605" : "\u2606");
            star.setTextColor(filled ? FILLED : EMPTY);
        }
    }

    public int getRate() {
        return rate;
    }

    public void setOnRateClickListener(OnRateClickListener listener) {
        this.listener = listener;
    }
}
