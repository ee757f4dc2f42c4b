package bindingadapters;

import android.view.View;

/**
 * Binding converter from a flag to a view visibility.
 */
public final class VisibilityConverter {
    private VisibilityConverter() {
    }

    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
