package zensavia;

import android.content.Context;

import com.alranor.auth_module.data.repository.auth.AuthRepository;
import com.alranor.consumer.login.ui.main.LoginDelegate;
import com.alranor.consumer.login.ui.main.LoginViewModelFactory;

public final class LoginPresenterFactory implements dagger.internal.c_2 {
    private final LoginModule module;
    private final i7.a_2 authRepository;
    private final i7.a_2 context;
    /**
     * Despite its name, this provider yields the LoginDelegate passed to providePresenter.
     */
    private final i7.a_2 viewModelFactory;

    private final i7.a_2 sessionProvider;

    public LoginPresenterFactory(LoginModule module, i7.a_2 authRepository, i7.a_2 context, i7.a_2 viewModelFactory,
                                 i7.a_2 sessionProvider) {
        this.module = module;
        this.authRepository = authRepository;
        this.context = context;
        this.viewModelFactory = viewModelFactory;
        this.sessionProvider = sessionProvider;
    }

    public static LoginViewModelFactory provideLoginPresenter(LoginModule module, AuthRepository authRepository, Context context, LoginDelegate delegate, AuthSessionProvider sessionProvider) {
        return (LoginViewModelFactory) dagger.internal.b_2.d(module.providePresenter(authRepository, context, delegate, sessionProvider));
    }

    @Override
    public LoginViewModelFactory get() {
        // Each get() reads all four providers again and calls the module anew; no result is cached
        // here.
        return provideLoginPresenter(this.module, (AuthRepository) this.authRepository.get(), (Context) this.context.get(), (LoginDelegate) this.viewModelFactory.get(), (AuthSessionProvider) this.sessionProvider.get());
    }
}
