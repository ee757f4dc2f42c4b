/*
 * Hides and shows the soft keyboard through the system input method service, and can wire a whole
 * view tree so that a touch anywhere outside a text field hides it.
 */
package com.alranor.zum.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token is used, so the keyboard still gets
        // hidden for the activity's window.
        hide(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void showKeyboard(View view) {
        // Focus is requested before asking, since the input method shows the keyboard for the
        // focused view; SHOW_IMPLICIT asks without forcing it.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void clearFocusAndHide(View view) {
        view.clearFocus();
        hide(view);
    }

    /** A touch on any view of the tree but a text field hides the keyboard. */
    public static void setupHideKeyboardOnTouch(View view, Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(activity);
                // Returning false leaves the touch unconsumed, so the view's own click and scroll
                // handling still runs after the keyboard is hidden.
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The recursion reaches every descendant; a text field inside a group only misses
                // its own listener, and its siblings still get theirs.
                setupHideKeyboardOnTouch(group.getChildAt(i), activity);
            }
        }
    }

    private static void hide(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by window token, so any attached view of the window can be used; flags 0
        // asks for no extra conditions.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
