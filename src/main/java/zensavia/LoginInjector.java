/*
 * One inject overload per login activity or fragment type, so the method that runs is picked from
 * the static type of the argument passed. Adding a new login screen needs its own overload here
 * before it can be passed in.
 */
package zensavia;

import com.alranor.consumer.login.LoginActivity;
import com.alranor.consumer.login.ui.main.CodeValidationFragment;
import com.alranor.consumer.login.ui.main.EmailLoginFragment;
import com.alranor.consumer.login.ui.main.LoginMainLandingFragment;
import com.alranor.consumer.login.ui.main.PhoneLoginFragment;
import com.alranor.consumer.login.ui.main.PinCodeLoginFragment;

public interface LoginInjector {
    void inject(EmailLoginFragment emailLoginFragment);

    void inject(CodeValidationFragment codeValidationFragment);

    void inject(LoginActivity loginActivity);

    void inject(PinCodeLoginFragment pinCodeLoginFragment);

    void inject(LoginMainLandingFragment loginMainLandingFragment);

    void inject(PhoneLoginFragment phoneLoginFragment);
}
