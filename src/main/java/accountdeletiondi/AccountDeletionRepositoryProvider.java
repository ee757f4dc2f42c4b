/*
 * A static wrapper that asks the module for the deletion repository over the given API. It throws
 * if the module returns null. The private constructor blocks instances.
 */
package accountdeletiondi;

import account.AccountRepository;

import com.alranor.feature_account_deletion.data.AccountDeletionRepository;

import dagger.internal.Preconditions;

/**
 * Supplies the account deletion repository over the deletion API.
 */
public final class AccountDeletionRepositoryProvider {

    private AccountDeletionRepositoryProvider() {
    }

    public static AccountDeletionRepository provide(AccountDeletionModule instance, AccountRepository api) {
        return Preconditions.checkNotNullFromProvides(instance.provideAccountDeletionRepository(api));
    }
}
