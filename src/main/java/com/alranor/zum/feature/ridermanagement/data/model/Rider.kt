/*
 * Holds a rider's profile, active or inactive status and an optional count of verification
 * attempts left, defaulting to null.
 */
package com.alranor.zum.feature.ridermanagement.data.model

data class Rider(
    val profile: Profile,
    val status: Status,
    val verificationAttemptsLeft: Int? = null,
) {
    data class Profile(
        val id: String,
        val title: String,
        val subtitle: String,
        val profileImagePath: String? = null,
    )

    enum class Status {
        INACTIVE,
        ACTIVE,
    }
}
