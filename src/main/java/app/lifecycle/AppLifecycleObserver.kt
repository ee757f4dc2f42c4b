package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.ChatLogging
import com.alranor.core.model.ApplicationState
import com.alranor.core.util.AppPreferences

/**
 * The AppLifecycleObserver is responsible to observe changes in the app lifecycle and update rest of
 * the app.
 *
 * [define state segments that are applicable for the app]
 *    1) The app process was created 2) The app is becoming visible to the users
 *    3) The app is becoming hidden from the users 4) The app process is being destroyed
 */
class AppLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Callback to indicate that the app is created.
     *
     * @param owner the LifecycleOwner whose state changed
     */
    override fun onCreate(owner: LifecycleOwner) {
        // The process-created breadcrumb is logged before the state update, so it is recorded even
        // if the update throws.
        ChatLogging.getLogger().info("Breadcrumbs", "APP_PROCESS_CREATED")

        ApplicationState.updateState("lifecycle_state", "created")
    }

    /**
     * Callback to indicate that the app is being destroyed.
     *
     * @param owner the LifecycleOwner whose state changed
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Only a breadcrumb is logged here. Neither the foreground flag nor lifecycle_state is
        // changed, so both keep the values onStop last wrote.
        ChatLogging.getLogger().info("Breadcrumbs", "APP_PROCESS_DESTROYED")
    }

    /**
     * Callback to indicate that the app is foreground, i.e. visible to the user.
     *
     * @param owner the LifecycleOwner whose state changed
     */
    override fun onStart(owner: LifecycleOwner) {
        ChatLogging.getLogger().info("Breadcrumbs", "APP_FOREGROUNDED")
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // Readers in this process see true immediately.
        AppPreferences.preferences.edit().putBoolean("app_in_foreground", true).apply()
        ApplicationState.updateState("lifecycle_state", "foreground")
    }

    /**
     * Callback to indicate that the app is background, i.e. invisible to the user.
     *
     * @param owner the LifecycleOwner whose state changed
     */
    override fun onStop(owner: LifecycleOwner) {
        ChatLogging.getLogger().info("Breadcrumbs", "APP_BACKGROUNDED")
        // This clears the flag set in onStart, so the flag is true only between a start and the
        // matching stop.
        AppPreferences.preferences.edit().putBoolean("app_in_foreground", false).apply()
        ApplicationState.updateState("lifecycle_state", "background")
    }
}
