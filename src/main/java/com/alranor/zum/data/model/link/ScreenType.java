/*
 * Maps deep-link screen names to screens.
 */
package com.alranor.zum.data.model.link;

public enum ScreenType {

    DRIVER_DETAILS("driver_details"),
    RIDE_DETAILS("ride_details"),
    RIDE_TRACKING("ride_tracking");

    String name;

    ScreenType(String name) {
        this.name = name;
    }


    /**
     * Matches case-insensitively against each wire name, e.g. "Ride_Tracking" gives RIDE_TRACKING;
     * null or unknown names give null.
     */
    public static ScreenType getDeeplink(String name) {
        if (name == null) {
            return null;
        }
        for (ScreenType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }


}
