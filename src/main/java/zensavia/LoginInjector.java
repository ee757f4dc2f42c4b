package zensavia;

import com.alranor.consumer.login.LoginActivity;
import com.alranor.consumer.login.ui.main.CodeValidationFragment;
import com.alranor.consumer.login.ui.main.EmailLoginFragment;
import com.alranor.consumer.login.ui.main.LoginMainLandingFragment;
import com.alranor.consumer.login.ui.main.PhoneLoginFragment;
import com.alranor.consumer.login.ui.main.PinCodeLoginFragment;

/**
 * One method per login screen; each fills that screen's injected members and must run before the
 * screen uses them.
 */
public interface LoginInjector {
    void injectEmailLogin(EmailLoginFragment emailLoginFragment);

    void injectCodeValidation(CodeValidationFragment codeValidationFragment);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectPinCodeLogin(PinCodeLoginFragment pinCodeLoginFragment);

    void injectLoginMainLanding(LoginMainLandingFragment loginMainLandingFragment);

    void injectPhoneLogin(PhoneLoginFragment phoneLoginFragment);
}
