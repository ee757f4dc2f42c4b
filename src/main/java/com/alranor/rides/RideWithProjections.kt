/*
 * Pairs cached ride data with the projection set it was fetched with, so a lookup can check what
 * it covers.
 */
package com.alranor.rides

import com.alranor.rides.data.model.RideData
import com.alranor.rides.data.model.RideProjectionType

data class RideWithProjections(
    val rideData: RideData,
    val rideProjections: Set<RideProjectionType>
)
