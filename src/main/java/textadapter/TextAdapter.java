/*
 * Puts styled text into a TextView as a Spanned, so its spans show.
 */
package textadapter;

import android.text.Spanned;
import android.widget.TextView;

/**
 * Binding adapter for formatted text.
 */
public final class TextAdapter {
    private TextAdapter() {
    }

    public static void setRichText(TextView view, Spanned text) {
        view.setText(text);
    }
}
