/*
 * Dagger factory that turns a LoginTypeProvider into a LoginUIConfiguration through LoginModule.
 */
package zensavia;

import app.login.config.LoginUIConfiguration;

public final class LoginTypeFactory implements dagger.internal.Factory<LoginUIConfiguration> {
    private final LoginModule module;
    private final javax.inject.Provider<?> loginTypeProvider;

    public LoginTypeFactory(LoginModule module, javax.inject.Provider<?> loginTypeProvider) {
        this.module = module;
        this.loginTypeProvider = loginTypeProvider;
    }

    public static LoginUIConfiguration provideLoginType(LoginModule module, LoginTypeProvider loginTypeProvider){
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns
        // null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoginUIConfiguration(loginTypeProvider));
    }


    @Override
    public LoginUIConfiguration get() {
        // The untyped provider is cast here, and each call builds a fresh configuration.
        return provideLoginType(module, (LoginTypeProvider) loginTypeProvider.get());
    }
}
