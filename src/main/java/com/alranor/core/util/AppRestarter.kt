/*
 * Restarts the app by exiting the process after first arranging for the launcher activity to start
 * again. restartApp waits in a GlobalScope coroutine, then tries the package's launch intent. If
 * that fails it falls back to an exact alarm that fires a one-shot PendingIntent. It then calls
 * exitProcess(0) whether or not either step succeeded. Calls share restartJob, so a new call
 * cancels the pending one and only the latest delay runs.
 */
package com.alranor.core.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.logging.ChatLogging
import kotlin.system.exitProcess

object AppRestarter {

    private var alarmJob: Job? = null
    private var restartJob: Job? = null

    /**
     * Returns false without scheduling when exact alarms are not permitted, or when creating or
     * setting the alarm throws; returns true only once setExact has accepted the alarm.
     */
    private fun scheduleAlarmRestart(context: Context, launcherActivityClass: Class<*>): Boolean {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (!alarmManager.canScheduleExactAlarms()) {
            return false
        }
        return try {
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                Intent(context, launcherActivityClass).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                },
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            ChatLogging.logger.info("Breadcrumbs", "Scheduling to restart app with alarm manager")
            // The trigger time is 100 ms after the current wall-clock time, since RTC counts in
            // wall-clock millis.
            alarmManager.setExact(
                AlarmManager.RTC,
                System.currentTimeMillis() + 100,
                pendingIntent
            )
            true
        } catch (e: Exception) {
            ChatLogging.logger.error("Breadcrumbs", "Exception in restarting app with Alarm Manager", e)
            false
        }
    }

    private fun scheduleLauncherRestart(context: Context): Boolean {
        return try {
            // getLaunchIntentForPackage can return null, which makes this method return false so
            // the caller tries the alarm path.
            val intent = context.packageManager
                .getLaunchIntentForPackage(context.packageName)
                ?.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            intent?.let {
                ChatLogging.logger.info("Breadcrumbs", "Scheduling to restart app with launcher intent")
                context.startActivity(it)
                true
            } ?: false
        } catch (e: Exception) {
            ChatLogging.logger.error("Breadcrumbs", "Exception in restarting app with launcher context", e)
            false
        }
    }


    @OptIn(DelicateCoroutinesApi::class)
    fun restartApp(
        context: Context,
        launcherActivityClass: Class<*>,
        delayMillis: Long
    ) {
        alarmJob?.cancel()
        restartJob?.cancel()
        // Cancelling the previous job first means repeated calls restart the wait, e.g. calls at 0
        // ms and 500 ms with a 1000 ms delay exit at about 1500 ms.
        restartJob = GlobalScope.launch {
            delay(delayMillis)
            if (!isActive) return@launch
            ChatLogging.logger.info("Breadcrumbs", "Processing the request to schedule an App restart")
            // The application context is used because this job may outlive the caller's context,
            // and the launcher path starts an activity from it.
            val appCtx = context.applicationContext
            // Try launcher intent-based restart first.
            val launcherRestart = scheduleLauncherRestart(appCtx)
            if (!launcherRestart) {
                // Attempt fallback to AlarmManager-based restart.
                val alarmRestart = scheduleAlarmRestart(appCtx, launcherActivityClass)
                if (!alarmRestart) {
                    ChatLogging.logger.warn("Breadcrumbs", "Unable to schedule an app restart")
                }
            }
            // Exit the app after scheduling the restart.
            exitProcess(0)
        }
    }
}
