/*
 * Lets components register BackInterceptor handlers that may consume a back press before the
 * activity's default back behavior. Handlers are asked newest first, and allowsBackPress can stop
 * the default when none handles it.
 */
package com.alranor.zum.ui.base;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Iterator;

public abstract class BackHandlingActivity extends DecorActivity {

    /**
     * Created in onCreate, so handlers can only be added or removed after that.
     */
    private ArrayDeque<BackInterceptor> backHandlers;

    public void addBackHandler(BackInterceptor handler) {
        backHandlers.add(handler);
    }

    /**
     * Subclasses return false to swallow a back press that no handler consumed.
     */
    protected boolean allowsBackPress() {
        return true;
    }

    public void removeBackHandler(BackInterceptor handler) {
        backHandlers.remove(handler);
    }

    @Override
    public void onBackPressed() {
        // Most recently added handlers get the first chance to consume the event
        Iterator<BackInterceptor> iterator = backHandlers.descendingIterator();
        while (iterator.hasNext()) {
            boolean handled = iterator.next().interceptBackPress();
            if (handled) {
                return;
            }
        }

        if (allowsBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backHandlers = new ArrayDeque<>();
    }
}
