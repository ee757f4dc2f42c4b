package com.alranor.rides

import com.alranor.core.network.model.DataFetchStrategy
import com.alranor.rides.data.model.RideData
import com.alranor.rides.data.model.RideProjectionType
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.logging.ChatLogging

class RidesRequestCoordinator(
    private val ridesManager: RidesManagerBase,
    private val delayMillis: Long,
    private val scope: CoroutineScope
) {
    private val pendingRequests = ConcurrentHashMap<String, PendingRequest>()

    /**
     * Coalesce multiple [fetchRide] requests so only a single remote fetch is issued for the same ride.
     */
    fun fetchRide(
        rideId: String,
        projections: Set<RideProjectionType>,
        rideLoadedCallback: (RideData) -> Unit,
        rideLoadingErrorCallback: (RideLoadingError) -> Unit
    ) {
        ChatLogging.logger.log(
            "RidesRequestCoordinator",
            "Received getRide API request for rideId=$rideId projections=$projections"
        )
        // One entry per ride is shared by every call made until that ride's fetch finishes. Later
        // calls add to its projections and callbacks instead of starting their own fetch.
        val request = pendingRequests.getOrPut(rideId) { PendingRequest(rideId, mutableSetOf(), mutableListOf()) }
        request.projections.addAll(projections)
        request.callbacks.add(Callbacks(rideLoadedCallback, rideLoadingErrorCallback))

        // Restarting the timer on each call means the fetch runs delayMillis after the last call,
        // not the first. Example: calls at 0 ms and 80 ms with delayMillis 100 give one fetch at
        // 180 ms.
        request.job?.cancel()
        request.job = scope.launch {
            delay(delayMillis)
            // A job cancelled by a newer call must not issue a fetch.
            if (!isActive) return@launch
            // The entry leaves the map before the fetch, so a call made while it runs starts a
            // new entry instead of joining this one.
            pendingRequests.remove(request.rideId, request)
            ChatLogging.logger.log(
                "RidesRequestCoordinator",
                "Calling getRide API for rideId=${request.rideId} projections=${request.projections}"
            )
            // Projections are the union over all coalesced calls. For example, {A} and {B} give
            // one fetch for {A, B}. Every collected callback is invoked with the one result or
            // error, once: a failed load reports the error and then loaded(null), which is not
            // passed on.
            ridesManager.requestRide(
                request.rideId,
                request.projections,
                DataFetchStrategy.FORCE_REMOTE,
                rideLoadedCallback = { data ->
                    if (data != null) request.callbacks.forEach { it.success(data) }
                },
                rideLoadingErrorCallback = { error ->
                    request.callbacks.forEach { it.error(error) }
                }
            )
        }
    }

    private data class PendingRequest(
        val rideId: String,
        val projections: MutableSet<RideProjectionType>,
        val callbacks: MutableList<Callbacks>,
        var job: Job? = null
    )

    private data class Callbacks(
        val success: (RideData) -> Unit,
        val error: (RideLoadingError) -> Unit
    )

    companion object
}
