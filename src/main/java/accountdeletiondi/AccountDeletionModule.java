/*
 * Builds the account deletion chain in three steps. First a Retrofit proxy of AccountRepository,
 * then an AccountDeletionRemote over that proxy, then a DeleteAccountViewModelFactory over the
 * repository and a Context. The factory and provider classes in this package call these
 * package-private methods, and each result becomes the next method's argument.
 */
package accountdeletiondi;

import android.content.Context;

import account.AccountRepository;

import com.alranor.feature_account_deletion.data.AccountDeletionRemote;
import com.alranor.feature_account_deletion.data.AccountDeletionRepository;
import com.alranor.feature_account_deletion.ui.deleteaccount.DeleteAccountViewModelFactory;
import com.alranor.zum.data.network.RoleNameResolver;

import retrofit2.Retrofit;

/**
 * Account deletion module: the deletion API of the signed-in role and the screens' view model
 * factory.
 */
public class AccountDeletionModule {

    /**
     * retrofit.create returns a new proxy on each call; the base URL comes from the given
     * Retrofit.
     */
    AccountRepository provideAccountDeletionApi(Retrofit retrofit) {
        return retrofit.create(AccountRepository.class);
    }

    AccountDeletionRepository provideAccountDeletionRepository(AccountRepository api) {
        // The role name is read once, when the repository is built, and passed in as a string. A
        // repository made earlier keeps the role that was current at that time.
        return new AccountDeletionRemote(api, RoleNameResolver.INSTANCE.getRoleName());
    }

    DeleteAccountViewModelFactory provideDeleteAccountViewModelFactory(AccountDeletionRepository repository, Context context) {
        return new DeleteAccountViewModelFactory(repository, context);
    }
}
