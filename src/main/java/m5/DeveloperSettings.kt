package m5

import app.logging.Logger
import java.io.Serializable

/**
 * Developer settings the backend sends for a user: HTTP body logging, the Chucker inspector and
 * the log level. Stored as JSON by [SharedPreferencesSettingsStore].
 */
data class DeveloperSettings(
    val isLoggingEnabled: Boolean = false,
    val isChuckerEnabled: Boolean = false,
    val logLevel: Logger.Level? = null,
) : Serializable
