/*
 * Represents a user's identity as one of three closed variants (customer, driver, admin), each
 * tagged with a Type and carrying role and userId plus its own ids. isSame compares two traits of
 * the same variant, treating null and "undefined" ids as the same missing value through
 * isEquivalent. toMap flattens traits into a key/value map: the base keys userId, type and role,
 * with subclasses appending their own ids.
 */
package com.alranor.log.model

import java.io.Serializable

sealed class UserTraits(
    val type: Type, open val role: String, open val userId: String?
) : Serializable {

    companion object {
        private val missingSet = setOf(null, "undefined")

        // Values are equivalent when equal, or when both are missing (null or "undefined").
        fun isEquivalent(value1: String?, value2: String?): Boolean {
            // For example, isEquivalent("undefined", null) is true, while isEquivalent("a", null)
            // is false because "a" is not in missingSet.
            return value1 == value2 || (missingSet.contains(value1) && missingSet.contains(value2))
        }
    }

    /**
     * The generated data-class equals is stricter than isSame: a userId of null and a userId of
     * "undefined" make equals false but isSame true.
     */
    data class CustomerTraits(
        override val role: String,
        override val userId: String?,
        val districtId: String?,
        val campusId: String?
    ) : UserTraits(Type.CUSTOMER, role, userId) {


        /**
         * A different variant is never the same, even with matching role and userId. Role must
         * match exactly, while the id fields go through isEquivalent.
         */
        override fun isSame(userTraits: UserTraits): Boolean {
            if (userTraits !is CustomerTraits) {
                return false
            }

            return role == userTraits.role && isEquivalent(userId, userTraits.userId) &&
                    isEquivalent(districtId, userTraits.districtId) && isEquivalent(
                campusId,
                userTraits.campusId
            )
        }

        override fun toMap(): Map<String, Any?> {
            // The result has five keys. Keys from the right-hand map would replace base keys of
            // the same name, but none overlap here.
            return super.toMap() + mapOf(
                "districtId" to districtId,
                "campusId" to campusId
            )
        }
    }

    data class DriverTraits(
        override val role: String,
        override val userId: String?,
        val vendorId: String?,
        val yardId: String?,
        val districtId: String?
    ) : UserTraits(Type.DRIVER, role, userId) {

        /**
         * All three extra ids must be equivalent as well as role and userId, so a driver moved to
         * another yard counts as different.
         */
        override fun isSame(userTraits: UserTraits): Boolean {
            if (userTraits !is DriverTraits) {
                return false
            }

            return role == userTraits.role && isEquivalent(userId, userTraits.userId) &&
                    isEquivalent(districtId, userTraits.districtId) && isEquivalent(
                yardId,
                userTraits.yardId
            ) &&
                    isEquivalent(vendorId, userTraits.vendorId)
        }

        /**
         * The result has six keys, adding vendorId, yardId and districtId to the base entries.
         */
        override fun toMap(): Map<String, Any?> {
            return super.toMap() + mapOf(
                "vendorId" to vendorId,
                "yardId" to yardId,
                "districtId" to districtId
            )
        }
    }

    /**
     * AdminTraits does not override toMap, so its map holds only the three base keys.
     */
    data class AdminTraits(
        override val role: String,
        override val userId: String?
    ) : UserTraits(Type.ADMIN, role, userId) {

        override fun isSame(userTraits: UserTraits): Boolean {
            if (userTraits !is AdminTraits) {
                return false
            }

            return role == userTraits.role && isEquivalent(userId, userTraits.userId)
        }
    }

    enum class Type {
        CUSTOMER,
        DRIVER,
        ADMIN
    }

    /**
     * The type is stored by enum name, e.g. "DRIVER", so renaming an enum constant changes the map
     * output.
     */
    open fun toMap(): Map<String, Any?> {
        return mapOf("userId" to userId, "type" to type.name, "role" to role)
    }

    abstract fun isSame(userTraits: UserTraits): Boolean

}
