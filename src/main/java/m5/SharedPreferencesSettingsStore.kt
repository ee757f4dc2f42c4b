/*
 * Persists DeveloperSettings as a single object under the "developer_settings" key in the shared
 * app preferences, and reads it back through configClass. Every operation runs inside runCatching
 * and logs failures instead of throwing. When storage fails, load returns null and clear or save
 * return with nothing done. The preferences are fetched lazily on first use.
 */
package m5

import android.content.SharedPreferences
import app.logging.logger
import com.alranor.core.extensions.getObject
import com.alranor.core.extensions.putObject
import com.alranor.core.util.AppPreferences

class SharedPreferencesSettingsStore(
    private val configClass: Class<DeveloperSettings>
) : DeveloperSettingsStore {
    /**
     * First accessed inside a runCatching block in load, clear or save, so a failure while
     * fetching the preferences is logged rather than thrown.
     */
    private val preferences by lazy { createPreferences() }

    override fun load(): DeveloperSettings? {
        val result = runCatching {
            val config = preferences.getObject(
                clazz = configClass,
                key = "developer_settings",
                fallback = null
            ) as DeveloperSettings?
            logger.debug("DeveloperSettingsManager", "Read developer settings: $config")
            // The label makes this return leave only the runCatching lambda, not load itself.
            return@runCatching config
        }

        result.onFailure { error ->
            logger.error(
                tag = "DeveloperSettingsManager",
                message = "Failed to retrieve developer settings",
                throwable = error,
            )
        }
        return result.getOrNull()
    }

    override fun clear() {
        runCatching {
            logger.info("DeveloperSettingsManager", "Clearing developer settings")
            // Clearing is done by writing null under the same key.
            preferences.putObject(null, key = "developer_settings")
        }.onFailure { error ->
            logger.error("DeveloperSettingsManager", "Error while clearing developer settings", error)
        }
    }

    override fun save(config: DeveloperSettings) {
        logger.info("DeveloperSettingsManager", "Saving developer settings: $config")
        val result = runCatching {
            preferences.putObject(config, key = "developer_settings")
        }

        result.onFailure { error ->
            logger.error(
                tag = "DeveloperSettingsManager",
                message = "Failed to save developer settings",
                throwable = error,
            )
        }
    }

    private fun createPreferences(): SharedPreferences = AppPreferences.preferences
}
