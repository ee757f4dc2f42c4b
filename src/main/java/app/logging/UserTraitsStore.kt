/*
 * Persists per-role user traits in SharedPreferences under keys of the form "<role>-<field>" and
 * hands the merged result to the global logger and analytics. updateTraits reads what is stored,
 * writes the non-null incoming fields, and fills the remaining gaps from storage or with the
 * literal "undefined". setPreferences must be called before anything else, since every load and
 * save reads the preferences field.
 */
package app.logging

import android.content.SharedPreferences
import com.alranor.log.model.UserTraits

internal object UserTraitsStore {
    /**
     * Accessing this before setPreferences throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    private fun loadCustomerTraits(role: String): UserTraits.CustomerTraits {
        // For role "rider" this reads "rider-user-id"; a missing key yields null.
        val userId = preferences.getString("$role-user-id", null)
        val districtId = preferences.getString("$role-district-id", null)
        val campusId = preferences.getString("$role-campus-id", null)
        return UserTraits.CustomerTraits(role, userId, districtId, campusId)
    }

    private fun loadDriverTraits(role: String): UserTraits.DriverTraits {
        val userId = preferences.getString("$role-user-id", null)
        val vendorId = preferences.getString("$role-vendor-id", null)
        val yardId = preferences.getString("$role-yard-id", null)
        val districtId = preferences.getString("$role-district-id", null)
        return UserTraits.DriverTraits(role, userId, vendorId, yardId, districtId)
    }

    private fun loadAdminTraits(role: String): UserTraits.AdminTraits {
        val userId = preferences.getString("$role-user-id", null)
        return UserTraits.AdminTraits(role, userId)
    }

    /**
     * Loaded traits keep null for missing keys, unlike the saved result, which uses "undefined"
     * instead.
     */
    private fun loadTraits(type: UserTraits.Type, role: String): UserTraits =
        when (type) {
            UserTraits.Type.CUSTOMER -> loadCustomerTraits(role)
            UserTraits.Type.DRIVER   -> loadDriverTraits(role)
            UserTraits.Type.ADMIN    -> loadAdminTraits(role)
        }

    private fun saveCustomerTraits(userTraits: UserTraits.CustomerTraits): UserTraits {
        val role = userTraits.role
        // Writes only the non-null fields, so a null field leaves its stored value in place;
        // commit writes synchronously and its boolean result is ignored.
        if ((userTraits.userId != null) || (userTraits.districtId != null) || (userTraits.campusId != null)) {
            val editor = preferences.edit()
            userTraits.userId?.let { editor.putString("$role-user-id", it) }
            userTraits.districtId?.let { editor.putString("$role-district-id", it) }
            userTraits.campusId?.let { editor.putString("$role-campus-id", it) }
            editor.commit()
        }
        // Example: userId "u1", districtId null with "d9" stored, and campusId null with nothing
        // stored gives u1, d9 and "undefined"; the "undefined" value is not written back.
        return userTraits.copy(
            userId = userTraits.userId ?: preferences.getString("$role-user-id", null) ?: "undefined",
            districtId = userTraits.districtId ?: preferences.getString("$role-district-id", null) ?: "undefined",
            campusId = userTraits.campusId ?: preferences.getString("$role-campus-id", null) ?: "undefined"
        )
    }

    private fun saveDriverTraits(userTraits: UserTraits.DriverTraits): UserTraits {
        val role = userTraits.role
        if ((userTraits.userId != null) || (userTraits.vendorId != null) || (userTraits.yardId != null) || (userTraits.districtId != null)) {
            val editor = preferences.edit()
            userTraits.userId?.let { editor.putString("$role-user-id", it) }
            userTraits.vendorId?.let { editor.putString("$role-vendor-id", it) }
            userTraits.yardId?.let { editor.putString("$role-yard-id", it) }
            userTraits.districtId?.let { editor.putString("$role-district-id", it) }
            editor.commit()
        }
        return userTraits.copy(
            userId = userTraits.userId ?: preferences.getString("$role-user-id", null) ?: "undefined",
            vendorId = userTraits.vendorId ?: preferences.getString("$role-vendor-id", null) ?: "undefined",
            yardId = userTraits.yardId ?: preferences.getString("$role-yard-id", null) ?: "undefined",
            districtId = userTraits.districtId ?: preferences.getString("$role-district-id", null) ?: "undefined"
        )
    }

    private fun saveAdminTraits(userTraits: UserTraits.AdminTraits): UserTraits {
        val role = userTraits.role
        // Admin traits have only a user id, so the write happens only when it is non-null.
        userTraits.userId?.let {
            val editor = preferences.edit()
            editor.putString("$role-user-id", it)
            editor.commit()
        }
        return userTraits.copy(
            userId = userTraits.userId ?: preferences.getString("$role-user-id", null) ?: "undefined"
        )
    }

    private fun saveTraits(userTraits: UserTraits): UserTraits =
        when (userTraits) {
            is UserTraits.CustomerTraits -> saveCustomerTraits(userTraits)
            is UserTraits.DriverTraits   -> saveDriverTraits(userTraits)
            is UserTraits.AdminTraits    -> saveAdminTraits(userTraits)
        }


    /* PUBLIC */

    fun updateTraits(userTraits: UserTraits) {
        // Previous traits must be read before saveTraits overwrites the stored values, or the
        // comparison below would see the just-written values.
        val prevUserTraits = loadTraits(userTraits.type, userTraits.role)
        val updatedUserTraits = saveTraits(userTraits)
        // The logger receives every update, whether or not anything changed.
        logger.setUserTraits(updatedUserTraits)
        // Analytics is updated only when isSame reports a difference from the previously stored
        // traits.
        if (!prevUserTraits.isSame(updatedUserTraits)) {
            analytics.setUserTraits(updatedUserTraits)
        }
    }

    /**
     * Must be called before updateTraits; this preferences object is then used for all later reads
     * and writes.
     */
    fun setPreferences(preferences: SharedPreferences) {
        this.preferences = preferences
    }
}
