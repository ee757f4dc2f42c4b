/*
 * Holds a single string id: the deletion status error title.
 */
package resources;

import com.alranor.zum.R;

public final class Strings {
    private Strings() {
    }

    public static final int deletionStatusErrorTitle = R.string.deletion_status_error_title;
}
