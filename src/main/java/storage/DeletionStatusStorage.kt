package storage

import android.content.Context

/**
 * Keeps the last account deletion status the backend reported.
 */
class DeletionStatusStorage(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences("account_deletion", Context.MODE_PRIVATE)

    fun save(status: String) {
        preferences.edit().putString(KEY_STATUS, status).apply()
    }

    /**
     * A queued or running deletion counts as pending.
     */
    fun hasPendingDeletion(): Boolean =
        preferences.getString(KEY_STATUS, null)?.uppercase() in PENDING_STATUSES

    private companion object {
        const val KEY_STATUS = "deletion_status"
        val PENDING_STATUSES = setOf("PENDING", "QUEUED", "PROCESSING")
    }
}
