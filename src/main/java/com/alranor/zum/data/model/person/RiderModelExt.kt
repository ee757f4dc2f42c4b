/*
 * Maps each rider id to its status and to the id of the first given event that has a campus and
 * lists that rider.
 */
package com.alranor.zum.data.model.person

import com.alranor.rides.data.model.RiderStatus
import com.alranor.zum.data.model.ride.EventModel

fun List<RiderModel>.toRiderInfoByRiderIdMap(events: List<EventModel>): Map<String, Pair<RiderStatus, String?>> =
    this.associate { riderModel ->
        val eventModel = events.firstOrNull { eventModel ->
            eventModel.campusId != null && eventModel.riderModelArrayList?.any { it.riderId == riderModel.riderId } == true
        }
        // A repeated rider id keeps only its last entry.
        riderModel.riderId to Pair(riderModel.status, eventModel?.eventId)
    }
