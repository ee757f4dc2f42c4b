package app.logging

import java.util.Locale

/**
 * The screen a support action was taken from, sent as "context" with support analytics.
 */
enum class SupportEventType {
    SUPPORT,
    RIDE_DETAILS,
    DISTRICT_SUPPORT;

    fun lowerName(locale: Locale) = name.lowercase(locale)
}
