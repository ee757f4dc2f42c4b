/*
 * Caches fetched rides by id with the projections each one was fetched with, and loads rides from
 * RideRepository. Before each fetch, loadRide merges every projection ever requested for that id
 * into one set. On success it stores the result, and on failure it reports an error on the main
 * thread. getCachedRide returns a ride only if its stored projections cover the request. Each map
 * is guarded by locking on itself.
 */
package com.alranor.rides

import com.alranor.core.network.ApiResult
import com.alranor.rides.data.model.RideData
import com.alranor.rides.data.model.RideProjectionType
import com.alranor.rides.data.repository.RideRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RidesCache(private val ridesRepository: RideRepository) {
    private val id2Projections: MutableMap<String, Set<RideProjectionType>?> = HashMap()

    private val id2RideWithProjections: MutableMap<String, RideWithProjections?> = HashMap()

    fun getCachedRide(
        rideId: String,
        projections: Set<RideProjectionType>
    ): RideData? {
        val rideWithProjections = synchronized(id2RideWithProjections) { id2RideWithProjections[rideId] }
        val cachedProjections: Set<RideProjectionType>? = rideWithProjections?.rideProjections
        // For example, a cached set of {A, B} with a request for {A} returns the data, while a
        // request for {A, C} returns null.
        return if (rideWithProjections != null && cachedProjections!!.containsAll(projections)) {
            rideWithProjections.rideData
        } else null
    }

    suspend fun loadRide(
        id: String,
        reqProjections: Set<RideProjectionType>,
        rideLoadingErrorCallback: ((RideLoadingError) -> Unit)?
    ): RideData? {
        val allProjections: Set<RideProjectionType> = synchronized(id2Projections) {
            var allProjections = id2Projections[id]
            allProjections = allProjections ?: setOf()
            // The set per id only grows, so a later, smaller request still fetches all projections
            // asked for earlier.
            allProjections += reqProjections
            id2Projections[id] = allProjections
            allProjections
        }

        when (val result = ridesRepository.fetchRides(id, allProjections)) {
            is ApiResult.Success -> {
                synchronized(id2RideWithProjections) {
                    id2RideWithProjections[id] = RideWithProjections(result.data, allProjections)
                }
                return result.data
            }

            is ApiResult.Error -> {
                withContext(Dispatchers.Main) { // error callback should be called on the main thread
                    rideLoadingErrorCallback?.invoke(
                        RideLoadingError(id, allProjections, result.exception)
                    )
                }
            }

            else -> {
                /* do nothing */
            }
        }

        return null
    }
}
