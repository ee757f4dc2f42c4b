/*
 * Injector that fills the two account deletion fragments passed to inject.
 */
package com.alranor.feature_account_deletion.di

import com.alranor.feature_account_deletion.ui.deleteaccount.DeleteAccountFragment
import com.alranor.feature_account_deletion.ui.deleteaccount.DeleteParentAccountFragment

interface AccountDeletionComponent {
    fun inject(fragment: DeleteAccountFragment)

    fun inject(fragment: DeleteParentAccountFragment)
}
