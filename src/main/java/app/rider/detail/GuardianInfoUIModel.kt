package app.rider.detail

/**
 * A guardian row: phone and e-mail are shown only when present.
 */
data class GuardianInfoUIModel(
    val firstName: String,
    val lastName: String,
    val phone: String? = null,
    val email: String? = null
)
