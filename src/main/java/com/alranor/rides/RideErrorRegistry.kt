/*
 * Keeps a process-wide set of ride ids whose loading failed with an API notification attached, and
 * posts a copy of the ids as a list to a LiveData after each change to the set.
 */
package com.alranor.rides

import androidx.lifecycle.MutableLiveData
import com.alranor.core.network.ResponseException

object RideErrorRegistry {
    private val errorRideIds: MutableSet<String> = mutableSetOf()
    private val errorsLiveData: MutableLiveData<List<String>?> =
        MutableLiveData<List<String>?>()

    fun markError(
        rideId: String,
        error: ResponseException
    ) {
        // Errors without this notification are ignored and never tracked.
        val hasFlash = error.getApiNotification2() != null
        if (hasFlash) {
            // Posting only on a real addition means a repeated failure for the same ride emits
            // nothing new.
            if (!errorRideIds.contains(rideId)) {
                errorRideIds.add(rideId)
                errorsLiveData.postValue(errorRideIds.toList())
            }
        }
    }

    fun clearError(rideId: String) {
        if (errorRideIds.contains(rideId)) {
            errorRideIds.remove(rideId)

            errorsLiveData.postValue(errorRideIds.toList())
        }
    }
}
