/*
 * A static wrapper around the module's view model factory method. It passes the repository and
 * Context through unchanged and throws if the module returns null. It holds no state and cannot be
 * instantiated.
 */
package accountdeletiondi;

import android.content.Context;

import com.alranor.feature_account_deletion.data.AccountDeletionRepository;
import com.alranor.feature_account_deletion.ui.deleteaccount.DeleteAccountViewModelFactory;

import dagger.internal.Preconditions;

/**
 * Supplies the view model factory of the account deletion screens.
 */
public final class DeleteAccountViewModelProvider {

    private DeleteAccountViewModelProvider() {
    }

    public static DeleteAccountViewModelFactory provide(AccountDeletionModule instance, AccountDeletionRepository repository, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideDeleteAccountViewModelFactory(repository, context));
    }
}
