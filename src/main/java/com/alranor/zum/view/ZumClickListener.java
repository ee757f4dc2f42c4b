package com.alranor.zum.view;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click within a short time of the first.
 */
public abstract class ZumClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 600L;
    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onClick();
    }

    public abstract void onClick();
}
