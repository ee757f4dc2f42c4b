/*
 * Holds three R.id values, pinCode, phone and otp, under login-flow names.
 */
package resources;

import com.alranor.zum.R;

public final class NavDestinations {
    private NavDestinations() {
    }

    public static final int pinCodeLogin = R.id.pinCode;
    public static final int phoneLogin = R.id.phone;
    public static final int validateOtp = R.id.otp;
}
