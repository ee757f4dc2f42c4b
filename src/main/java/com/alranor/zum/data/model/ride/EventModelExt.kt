/*
 * Maps each event id to the campus projection whose id equals the event's campusId, or to null
 * when projections are missing or none match.
 */
package com.alranor.zum.data.model.ride

import com.alranor.rides.data.model.CampusProjection
import com.alranor.rides.data.model.RideProjections

fun List<EventModel>.toCampusNamesByEventId(rideProjections: RideProjections?): Map<String, CampusProjection?> =
    this.associate {
        val campusProjection =
            rideProjections?.campuses?.firstOrNull { campusProjection -> campusProjection.id == it.campusId }
        it.eventId to campusProjection
    }
