/*
 * Tracks which screens the user sees and logs each activity and fragment lifecycle step. One
 * instance serves as the activity callbacks, and in onActivityCreated it also registers itself on
 * each FragmentActivity's fragment manager, so fragment events arrive through the same object.
 * Every callback goes through logScreenEvent, which resolves a display name and logs the event;
 * only the two started events also send a screen view to analytics. Resume callbacks record the
 * last shown screen in preferences, and activity resume and pause start and stop
 * MaintenanceService.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.lifecycle.ScreenLifecycleEvent.*
import app.logging.ChatLogging
import app.logging.ScreenNameProvider
import com.alranor.core.maintenance.MaintenanceService
import com.alranor.core.util.AppPreferences

class ScreenLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {

    /**
     * A ScreenNameProvider supplies its own name, otherwise the simple class name is used; the
     * registry maps it to the logged name, and the !! throws if screenName() returns null.
     */
    private fun logScreenEvent(screen: Any, event: ScreenLifecycleEvent) {
        val simpleScreenName = if (screen is ScreenNameProvider) screen.screenName() else screen.javaClass.simpleName
        var screenName = ScreenNameRegistry.instance().nameFor(simpleScreenName!!, "")
        val fullScreenName: String = screen.javaClass.name

        ChatLogging.getLogger()
            .info("ScreenLifecycleCallbacks",
                "${event.name} called for screen $screenName($fullScreenName)")

        when (event) {
            // Only ON_ACTIVITY_STARTED and ON_FRAGMENT_STARTED reach analytics; an empty resolved
            // name is sent as "Unknown" after a debug log, and the full class name goes along as
            // the "class" property.
            ON_ACTIVITY_STARTED, ON_FRAGMENT_STARTED -> {
                ChatLogging.getAnalytics().trackScreen(
                    screenName = screenName.let {
                        if (it.isEmpty()) {
                            ChatLogging.getLogger().debug("ScreenLifecycleCallbacks", "Screen name is empty")
                            "Unknown"
                        } else return@let it
                    },
                    properties = mapOf("class" to fullScreenName)
                )
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun startMaintenance(activity: Activity?) {
        // Any exception from startService is logged instead of thrown, so onActivityResumed still
        // finishes.
        try {
            activity?.startService(Intent(activity, MaintenanceService::class.java))
        } catch (e: Exception) {
            ChatLogging.getLogger()
                .error(
                    "ScreenLifecycleCallbacks",
                    "Exception in starting Maintenance Service", e)
        }
    }

    private fun stopMaintenance(activity: Activity?) {
        // The stop call has no try block, so an exception here reaches onActivityPaused.
        activity?.stopService(Intent(activity, MaintenanceService::class.java))
    }


    //Fragment Callbacks
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        super.onFragmentAttached(fm, f, context)
        logScreenEvent(f, ON_FRAGMENT_ATTACHED)
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentCreated(fm, f, savedInstanceState)
        logScreenEvent(f, ON_FRAGMENT_CREATED)

    }

    /**
     * Teardown callbacks log before calling super, while creation-side callbacks call super first.
     */
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        logScreenEvent(f, ON_FRAGMENT_DESTROYED)
        super.onFragmentDestroyed(fm, f)
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        logScreenEvent(f, ON_FRAGMENT_DETACHED)
        super.onFragmentDetached(fm, f)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        logScreenEvent(f, ON_FRAGMENT_PAUSED)
        super.onFragmentPaused(fm, f)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        // Fragments fall back to the simple class name, whereas onActivityResumed falls back to
        // the fully qualified name, so the stored value differs in form by screen type.
        val editor = AppPreferences.preferences.edit()
        editor.putString("last_screen_shown", if (f is ScreenNameProvider) f.screenName() else f.javaClass.simpleName)
        editor.apply()
        logScreenEvent(f, ON_FRAGMENT_RESUMED)

    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        logScreenEvent(f, ON_FRAGMENT_SAVE_INSTANCE_STATE)
        super.onFragmentSaveInstanceState(fm, f, outState)
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        super.onFragmentStarted(fm, f)
        logScreenEvent(f, ON_FRAGMENT_STARTED)
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        logScreenEvent(f, ON_FRAGMENT_STOPPED)
        super.onFragmentStopped(fm, f)
    }

    //Activity Callbacks
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only FragmentActivity screens get fragment events; passing true also reports fragments
        // nested inside other fragments.
        val x: FragmentActivity? = activity as? FragmentActivity
        x?.supportFragmentManager?.registerFragmentLifecycleCallbacks(this, true)

        logScreenEvent(activity, ON_ACTIVITY_CREATED)
    }

    override fun onActivityDestroyed(activity: Activity) {
        logScreenEvent(activity, ON_ACTIVITY_DESTROYED)
    }

    override fun onActivityPaused(activity: Activity) {
        logScreenEvent(activity, ON_ACTIVITY_PAUSED)
        // Each pause stops the service that the matching resume started.
        stopMaintenance(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        val editor = AppPreferences.preferences.edit()
        editor.putString("last_screen_shown",
            if (activity is ScreenNameProvider) activity.screenName() else activity.javaClass.name)
        editor.apply()
        logScreenEvent(activity, ON_ACTIVITY_RESUMED)
        // The service start follows the preference write and the log, so both happen even when
        // starting the service fails.
        startMaintenance(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        logScreenEvent(activity, ON_ACTIVITY_SAVE_INSTANCE_STATE)
    }

    override fun onActivityStarted(activity: Activity) {
        logScreenEvent(activity, ON_ACTIVITY_STARTED)
    }

    override fun onActivityStopped(activity: Activity) {
        logScreenEvent(activity, ON_ACTIVITY_STOPPED)
    }
}
