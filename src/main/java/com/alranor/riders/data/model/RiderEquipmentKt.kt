/*
 * Turns a rider's equipment list and special-needs flags into a single set of designations for
 * display.
 */
@file:JvmName("RiderEquipmentKt")

package com.alranor.riders.data.model

/**
 * Converts to designations
 */
fun List<RiderEquipment>?.toRiderDesignationsSet(specialNeeds: RiderProjection.SpecialNeeds): Set<RiderDesignation> {
    // A null list gives an empty set, and repeated equipment entries collapse into one
    // designation.
    val set = this?.map {
        when(it) {
            RiderEquipment.booster_seat -> RiderDesignation.BOOSTER_SEAT
            RiderEquipment.harness -> RiderDesignation.HARNESS
            RiderEquipment.seat_belt_guard -> RiderDesignation.SEAT_BELT_GUARD
            RiderEquipment.car_seat -> RiderDesignation.CAR_SEAT
            RiderEquipment.walker -> RiderDesignation.WALKER
            RiderEquipment.wheelchair -> RiderDesignation.WHEELCHAIR
        }
    }.orEmpty().toMutableSet()
    // The flags add designations that have no equipment counterpart. For example, isSpedStudent
    // with a [car_seat] list gives {CAR_SEAT, SPECIAL_NEEDS}.
    if (specialNeeds.isSpedStudent) {
        set.add(RiderDesignation.SPECIAL_NEEDS)
    }
    if (specialNeeds.isAideRequired) {
        set.add(RiderDesignation.AIDE_REQUIRED)
    }
    return set
}
