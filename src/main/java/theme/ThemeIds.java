/*
 * Re-exports R.id.toolbar as a constant; the private constructor prevents instances.
 */
package theme;

import com.alranor.zum.R;

public final class ThemeIds {
    public static final int toolbarId = R.id.toolbar;

    private ThemeIds() {
    }
}
