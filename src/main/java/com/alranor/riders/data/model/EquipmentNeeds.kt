/*
 * Six required boolean flags recording which seating or mobility aids a rider needs.
 */
package com.alranor.riders.data.model

data class EquipmentNeeds(
    val isBoosterSeatRequired: Boolean,
    val isHarnessRequired: Boolean,
    val isWalkerSupportRequired: Boolean,
    val isCarSeatRequired: Boolean,
    val isWheelchairSupportRequired: Boolean,
    val isSeatBeltGuardRequired: Boolean
)
