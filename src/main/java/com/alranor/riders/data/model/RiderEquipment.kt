/*
 * Lists equipment codes, named as they appear in JSON, and ties each one to the drawable used as
 * its icon.
 */
package com.alranor.riders.data.model

import java.io.Serializable
import drawables.DesignationIcons

/**
 * Rider equipment codes with their icons
 */
enum class RiderEquipment(val iconRes: Int) : Serializable {
    booster_seat(DesignationIcons.boosterSeat),
    harness(DesignationIcons.harness),
    seat_belt_guard(DesignationIcons.seatBeltGuard),
    car_seat(DesignationIcons.carSeat),
    walker(DesignationIcons.walker),
    wheelchair(DesignationIcons.wheelchair)
}
