/*
 * Supplies the login view model factory and screen configuration. providePresenter just passes its
 * four arguments to a new LoginViewModelFactory, and provideLoginUIConfiguration asks the given
 * provider anew on each call.
 */
package zensavia;

import android.content.Context;

import app.login.config.LoginUIConfiguration;

import com.alranor.auth_module.data.repository.auth.AuthRepository;
import com.alranor.consumer.login.ui.main.LoginDelegate;
import com.alranor.consumer.login.ui.main.LoginViewModelFactory;

public class LoginModule {

    public LoginViewModelFactory providePresenter(
            AuthRepository authRepository,
            Context context,
            LoginDelegate delegate,
            AuthSessionProvider sessionProvider) {
        return new LoginViewModelFactory(authRepository, context, delegate, sessionProvider);
    }

    public LoginUIConfiguration provideLoginUIConfiguration(LoginTypeProvider loginTypeProvider) {
        return loginTypeProvider.getLoginType();
    }
}
