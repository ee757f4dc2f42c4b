package com.alranor.riders.data.model

/**
 * Represents a specific rider designation visible on the app
 */
enum class RiderDesignation {
    /**
     * Adding a constant breaks the exhaustive when in createDesignationIcon until it gets an icon.
     */
    BOOSTER_SEAT,
    HARNESS,
    SEAT_BELT_GUARD,
    CAR_SEAT,
    WALKER,
    WHEELCHAIR,
    SPECIAL_NEEDS,
    AIDE_REQUIRED
}
