package zensavia;

import app.login.config.LoginUIConfiguration;

public final class LoginTypeFactory implements dagger.internal.c_2 {
    private final LoginModule module;
    private final i7.a_2 loginTypeProvider;

    public LoginTypeFactory(LoginModule module, i7.a_2 loginTypeProvider) {
        this.module = module;
        this.loginTypeProvider = loginTypeProvider;
    }

    public static LoginUIConfiguration provideLoginType(LoginModule module, LoginTypeProvider loginTypeProvider){
        return (LoginUIConfiguration) dagger.internal.b_2.d(module.provideLoginUIConfiguration(loginTypeProvider));
    }


    @Override
    public LoginUIConfiguration get() {
        // Each get() reads the provider and asks the module again; nothing is cached here.
        return provideLoginType(module, (LoginTypeProvider) loginTypeProvider.get());
    }
}
