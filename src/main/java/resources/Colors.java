/*
 * Holds two color resource ids, for enabled and disabled button text.
 */
package resources;

import com.alranor.zum.R;

public final class Colors {
    private Colors() {
    }

    public static final int buttonTextEnabled = R.color.button_text_enabled;
    public static final int buttonTextDisabled = R.color.button_text_disabled;
}
