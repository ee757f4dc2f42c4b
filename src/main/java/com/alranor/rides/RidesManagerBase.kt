package com.alranor.rides

import com.alranor.core.network.model.DataFetchStrategy
import com.alranor.rides.data.model.RideData
import com.alranor.rides.data.model.RideProjectionType
import app.logging.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Resolves a ride from the cache, the network or both according to DataFetchStrategy, then reports
 * the result on the main thread.
 */
abstract class RidesManagerBase(private val flashService: Analytics) {

    // id of the last selected ride
    var lastRideId: String = ""

    // scope of the ride requests
    protected abstract val scope: CoroutineScope

    fun requestRide(
        rideId: String,
        projections: Set<RideProjectionType>,
        dataFetchStrategy: DataFetchStrategy,
        rideLoadedCallback: ((RideData?) -> Unit),
        rideLoadingErrorCallback: (RideLoadingError) -> Unit
    ) {
        // Each call starts its own coroutine in the manager's scope, and nothing here cancels it.
        scope.launch {
            // The cache is always read first, even for FORCE_REMOTE, which then ignores it.
            var ride = fetchRide(rideId, projections)

            when (dataFetchStrategy) {
                DataFetchStrategy.PREFER_CACHED -> {
                    // The network is used only on a cache miss.
                    if (ride == null) {
                        ride = loadRide(
                            rideId,
                            projections,
                            rideLoadingErrorCallback = rideLoadingErrorCallback
                        )
                    }
                }

                DataFetchStrategy.PREFER_REMOTE -> {
                    // A failed load falls back to the cached ride, if any, after the error
                    // callback has fired.
                    ride = loadRide(
                        rideId,
                        projections,
                        rideLoadingErrorCallback = rideLoadingErrorCallback
                    ) ?: ride
                }

                // This strategy is cache only, so a miss yields null without any network call.
                DataFetchStrategy.FORCE_CACHED -> {
                    /* do nothing */
                }

                DataFetchStrategy.FORCE_REMOTE -> {
                    // A failed load yields null even when the cache held the ride.
                    ride = loadRide(
                        rideId,
                        projections,
                        rideLoadingErrorCallback = rideLoadingErrorCallback
                    )
                }
            }

            // Fires for every strategy, with null on a miss or failure, and after any error
            // callback.
            withContext(Dispatchers.Main) { // loaded callback should be called on the main thread
                rideLoadedCallback.invoke(ride)
            }
        }
    }

    /**
     * Checks if the requested ride data already loaded
     * returns null if no ride or not enough projections found.
     */
    abstract suspend fun fetchRide(
        id: String,
        projections: Set<RideProjectionType>
    ): RideData?

    /**
     * Makes a request to the server to load a ride.
     * Returns the ride or null if it fails.
     */
    abstract suspend fun loadRide(
        id: String,
        projections: Set<RideProjectionType>,
        rideLoadingErrorCallback: ((RideLoadingError) -> Unit)?
    ): RideData?

    abstract fun selectRide(name: String)
}
