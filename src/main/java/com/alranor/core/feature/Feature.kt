/*
 * Defines a fixed set of feature identifiers as enum constants.
 */
package com.alranor.core.feature

enum class Feature {
    END_OF_RIDE_LEFT_ITEM,
    END_OF_DAY_LEFT_ITEM,
    PROFILE_PICTURE,
    DOCUMENT_EXPIRATION,
    DRIVER_BUS_REPORTS,
    HARDWARE_MANAGEMENT,
    INCIDENT_REPORT
}
