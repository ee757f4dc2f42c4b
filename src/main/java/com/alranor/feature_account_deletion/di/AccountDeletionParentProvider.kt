package com.alranor.feature_account_deletion.di

/**
 * Implemented by the Application: hands the account deletion screens their injector.
 */
interface AccountDeletionParentProvider {
    fun accountDeletionComponent(): AccountDeletionComponent
}
