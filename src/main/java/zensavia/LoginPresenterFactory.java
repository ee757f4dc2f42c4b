/*
 * Dagger factory that builds a LoginViewModelFactory by pulling four dependencies from untyped
 * providers and passing them to LoginModule.providePresenter.
 */
package zensavia;

import android.content.Context;

import com.alranor.auth_module.data.repository.auth.AuthRepository;
import com.alranor.consumer.login.ui.main.LoginDelegate;
import com.alranor.consumer.login.ui.main.LoginViewModelFactory;

public final class LoginPresenterFactory implements dagger.internal.Factory<LoginViewModelFactory> {
    private final LoginModule module;
    /**
     * Providers are untyped; get() casts each value, so a provider of the wrong type fails with
     * ClassCastException only when get() runs.
     */
    private final javax.inject.Provider<?> authRepository;
    private final javax.inject.Provider<?> context;
    private final javax.inject.Provider<?> viewModelFactory;

    private final javax.inject.Provider<?> sessionProvider;

    public LoginPresenterFactory(LoginModule module, javax.inject.Provider<?> authRepository, javax.inject.Provider<?> context, javax.inject.Provider<?> viewModelFactory,
                                 javax.inject.Provider<?> sessionProvider) {
        this.module = module;
        this.authRepository = authRepository;
        this.context = context;
        this.viewModelFactory = viewModelFactory;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null,
     * so this never yields null.
     */
    public static LoginViewModelFactory provideLoginPresenter(LoginModule module, AuthRepository authRepository, Context context, LoginDelegate delegate, AuthSessionProvider sessionProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePresenter(authRepository, context, delegate, sessionProvider));
    }

    @Override
    public LoginViewModelFactory get() {
        // Casts follow constructor order: authRepository to AuthRepository, context to Context,
        // viewModelFactory to LoginDelegate, sessionProvider to AuthSessionProvider. Each call
        // queries all providers and the module again, so nothing is cached here.
        return provideLoginPresenter(this.module, (AuthRepository) this.authRepository.get(), (Context) this.context.get(), (LoginDelegate) this.viewModelFactory.get(), (AuthSessionProvider) this.sessionProvider.get());
    }
}
