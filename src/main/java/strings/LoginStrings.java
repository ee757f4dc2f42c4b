/*
 * Collects the login error messages as string resource ids in a class that cannot be instantiated.
 */
package strings;

import com.alranor.zum.R;

public final class LoginStrings {
    private LoginStrings() {
    }

    public static final int otpMaxTryExceeded = R.string.login_otp_max_try_exceeded;
    public static final int otpInvalid = R.string.login_otp_invalid;
    public static final int genericError = R.string.login_generic_error;
}
