/*
 * A Dagger factory for the account deletion API. Each get() takes the Retrofit instance from the
 * provider and passes it to the module's provideAccountDeletionApi. It then rejects a null result.
 * Nothing is cached here, and the module calls retrofit.create each time, so every get() returns a
 * new proxy.
 */
package accountdeletiondi;

import account.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the account deletion API, built on the given Retrofit.
 */
public final class AccountDeletionApiFactory implements Factory<AccountRepository> {

    private final AccountDeletionModule module;

    private final Provider<Retrofit> retrofitProvider;

    public AccountDeletionApiFactory(AccountDeletionModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Does the same as calling the constructor.
     */
    public static AccountDeletionApiFactory create(AccountDeletionModule module, Provider<Retrofit> retrofitProvider) {
        return new AccountDeletionApiFactory(module, retrofitProvider);
    }

    @Override
    public AccountRepository get() {
        // checkNotNullFromProvides throws if the module method returns null, so no consumer ever
        // receives a null API.
        return Preconditions.checkNotNullFromProvides(module.provideAccountDeletionApi(retrofitProvider.get()));
    }
}
