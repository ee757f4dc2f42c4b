/*
 * Schedules a one-shot callback on the main thread a fixed lead time before the estimated start of
 * a ride's first unfinished event. Construction alone arms it: init picks the event, computes the
 * delay in the ride's time zone and posts finishRunnable. When that runs, it logs a breadcrumb
 * with the event and ride IDs, calls the callback, then cancel clears the handler and eventId.
 * Calling cancel earlier drops a pending post.
 */
package com.alranor.zum.ui.ride.details

import android.os.Handler
import android.os.Looper
import com.alranor.zum.data.model.ride.EventModel
import com.alranor.zum.data.model.ride.RideModel
import app.logging.ChatLogging
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class RideEventTimer(
    private val rideModel: RideModel,
    private val onFinishCallback: FinishCallback,
    private val leadTimeMillis: Long,
    private val eventName: String
) {
    private var eventId: String? = null
    private var delayMillis: Long = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is declared before init, so handler and this runnable already exist when
     * scheduleNextEvent posts it.
     */
    private val finishRunnable = Runnable {
        logBreadcrumb()
        onFinishCallback.onFinished()
        cancel()
    }

    init {
        scheduleNextEvent()
    }

    // Fires leadTimeMillis before the estimated start of the next pending event.
    private fun scheduleNextEvent() {
        // Takes the first event in list order that is not COMPLETED and has a non-zero estimate;
        // if none matches, nothing is posted.
        val nextEvent = rideModel.eventModelArrayList.firstOrNull {
            it.eventStatus != EventModel.EventStatus.COMPLETED && it.startTimeEstimated != 0L
        }

        nextEvent?.let { event ->
            eventId = event.eventId
            val zoneId = ZoneId.of(rideModel.rideTimeZone)
            val now = ZonedDateTime.now(zoneId)
            val eventStartTime = ZonedDateTime.of(
                Instant.ofEpochMilli(event.startTimeEstimated).atZone(zoneId).toLocalDateTime(),
                zoneId
            )
            val duration = Duration.between(now, eventStartTime)
            val totalDurationMillis = duration.toMillis()
            // For an event 600000 ms away and a 120000 ms lead, the post waits 480000 ms; a delay
            // of zero or less posts nothing.
            val delayMillis = totalDurationMillis - leadTimeMillis
            if (delayMillis > 0) {
                this.delayMillis = delayMillis
                startCountdown(this@RideEventTimer.delayMillis)
            }
        }
    }

    private fun startCountdown(delayMillis: Long) {
        postFinish(delayMillis)
    }

    private fun postFinish(finishDelayMillis: Long) {
        handler.postDelayed(finishRunnable, finishDelayMillis)
    }

    private fun logBreadcrumb() {
        eventId?.let {
            ChatLogging.logger.logEvent(
                "Breadcrumbs", eventName, mapOf(
                    "event_id" to it,
                    "ride_id" to rideModel.rideId,
                )
            )
        }
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(null)
        eventId = null
    }

    interface FinishCallback {
        fun onFinished()
    }
}
