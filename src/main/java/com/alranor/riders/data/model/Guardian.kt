/*
 * Guardian contact record where only id is required; the flags default to false and the contact
 * fields to null.
 */
package com.alranor.riders.data.model

data class Guardian(
    val id: String,
    val isPrimary: Boolean = false,
    val isNotificationEligible: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null
)
