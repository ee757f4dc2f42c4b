/*
 * Holds two title-and-message pairs of string ids, one for network failures and one default; the
 * private constructor prevents instances.
 */
package resources;

import com.alranor.zum.R;

/**
 * The strings ResponseException shows for network and other failures.
 */
public final class ErrorStrings {
    public static final int networkErrorTitle = R.string.network_error_title;
    public static final int networkErrorMessage = R.string.network_error_message;
    public static final int defaultErrorTitle = R.string.default_error_title;
    public static final int defaultErrorMessage = R.string.default_error_message;

    private ErrorStrings() {
    }
}
