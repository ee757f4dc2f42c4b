package com.alranor.feature_account_deletion.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Domain-level contract for account deletion operations.
 */
public interface AccountDeletionRepository {
    /**
     * Requests account deletion.
     */
    Object requestAccountDeletion(Continuation<?> continuation);

    /**
     * Confirms account deletion.
     */
    Object confirmAccountDeletion(Continuation<? super Unit> continuation);
}
