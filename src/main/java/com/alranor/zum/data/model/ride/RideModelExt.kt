/*
 * Turns a ride's projections into rider list items and tells whether a ride is under way.
 * mapRidersToUIModels builds two lookups from the event list: rider id to status and event id, and
 * event id to campus. It then walks the projected riders and adds their tags before building each
 * item with toItemRiderInfoUIModel.
 */
package com.alranor.zum.data.model.ride

import item.Item
import com.alranor.core.network.model.Tag
import com.alranor.riders.data.model.RiderProjection
import com.alranor.riders.data.model.toRiderDesignationsSet
import com.alranor.rides.data.model.RiderStatus
import com.alranor.ui_components.data.model.toTextUIModel
import com.alranor.zum.data.model.person.toRiderInfoByRiderIdMap

/**
 * Maps the riders of the given event to UI items, each with its status, campus name ("--" if unknown)
 * and the tags recorded for that rider in the event.
 */
fun RideModel.mapRidersToUIModels(
    eventModel: EventModel,
    eventModelArrayList: List<EventModel>
): List<Item> = mutableListOf<Item>().apply {
    // A missing projections or rider list returns the still-empty list at once.
    val rideProjections = projections ?: return this
    val riderModels = eventModel.riderModelArrayList ?: return this
    val riderInfoByRiderIdMap = riderModels.toRiderInfoByRiderIdMap(eventModelArrayList)
    val campusNamesByEventId = eventModelArrayList.toCampusNamesByEventId(rideProjections)
    val riders = rideProjections.riders ?: return this
    riders.forEach { rider ->
        val riderInfo = riderInfoByRiderIdMap[rider.id] ?: return@forEach

        // Tags are looked up by this event's id, then by rider id; a miss at either step gives
        // null.
        val riderTags = rideProjections.riderTags
            ?.firstOrNull { it.eventId == eventModel.eventId }
            ?.riders
            ?.firstOrNull { it.riderId == rider.id }
            ?.tags

        // For example, if no event with a campus lists the rider, the event id is null and the
        // name becomes "--".
        val campusName =
            riderInfo.second?.let { eventId -> campusNamesByEventId[eventId]?.name } ?: "--"

        add(rider.toItemRiderInfoUIModel(riderInfo.first, campusName, this@mapRidersToUIModels.rideTimeZone, riderTags))
    }
}

fun RideModel.isInProgress(): Boolean =
    when (rideStatus) {
        // Any status other than these two gives false.
        RideStatus.DRIVER_ENROUTE,
        RideStatus.IN_PROGRESS,
            -> true

        else -> false
    }

/**
 * A grade of 5 becomes "Gr5" and a null grade stays null; each tag group maps to a list of text UI
 * models.
 */
fun RiderProjection.toItemRiderInfoUIModel(
    riderStatus: RiderStatus,
    campusName: String,
    rideTimeZone: String,
    tags: List<List<Tag>>?
): Item = Item(
    riderId = id,
    firstName = firstName,
    lastName = lastName,
    riderStatus = riderStatus,
    campus = campusName,
    riderTags = tags?.map { it.map { it.toTextUIModel() } },
    grade = grade?.let { "Gr$it" },
    riderDesignations = requiredEquipments.toRiderDesignationsSet(specialNeeds),
    profileImagePath = profileImagePath,
    rideTimeZone = rideTimeZone
)
