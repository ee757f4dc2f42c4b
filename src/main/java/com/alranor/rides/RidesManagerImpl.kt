package com.alranor.rides

import androidx.lifecycle.MutableLiveData
import com.alranor.core.network.ResponseException
import com.alranor.rides.data.model.RideData
import com.alranor.rides.data.model.RideProjectionType
import app.logging.Analytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap

/**
 * Delegates all cache lookups and loads to RidesCache.
 */
internal class RidesManagerImpl(
    private val ridesCache: RidesCache,
    private val flashService: Analytics
) : RidesManagerBase(flashService) {

    /**
     * Passing the CoroutineExceptionHandler key makes this element occupy the exception handler
     * slot of the context.
     */
    private val exceptionHandler = RidesExceptionHandler(CoroutineExceptionHandler)

    /**
     * SupervisorJob stops one failing child from cancelling its siblings, and uncaught failures
     * reach exceptionHandler.
     */
    override val scope by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob() + exceptionHandler) }

    // Mapping of pending requests to collect and merge together into one that contains all required projections
    private val pendingRequests = mutableMapOf<String, PendingRequest?>()

    // Errors registry - contains ride errors mapped to the ride id
    private val errors = MutableLiveData<MutableMap<String, ResponseException?>>()

    // Active jobs map
    private val activeJobs = ConcurrentHashMap<String, Job>()

    /**
     * Makes a request to the server to load a ride.
     * This request caches the ride internally.
     * Returns the ride or null if it fails.
     */
    override suspend fun loadRide(
        id: String,
        projections: Set<RideProjectionType>,
        rideLoadingErrorCallback: ((RideLoadingError) -> Unit)?
    ): RideData? {
        // The cache entry is replaced only when the load succeeds.
        return ridesCache.loadRide(id, projections, rideLoadingErrorCallback)
    }

    /**
     * Returns ride from the cache.
     * Returns null if no ride or not enough projections found.
     */
    override suspend fun fetchRide(
        id: String,
        projections: Set<RideProjectionType>
    ): RideData? {
        // Returns null when any requested projection is missing from the cached entry.
        return ridesCache.getCachedRide(id, projections)
    }

    override fun selectRide(name: String) {
        lastRideId = name
    }

    /**
     * Holder for a pending request
     * @param rideId A rideId this request refers to
     * @param rideRequestedProjections All projections to get for the rideId
     * @param callbacks To be invoked on response
     */
    private data class PendingRequest(
        val rideId: String,
        val rideRequestedProjections: MutableSet<RideProjectionType>,
        val callbacks: MutableList<Pair<((RideData?) -> Unit), ((RideLoadingError) -> Unit)?>>
    )

}
