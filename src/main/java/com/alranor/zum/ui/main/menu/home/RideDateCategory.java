/*
 * Lists the buckets for how far off a ride's date lies, plus NO_RIDES.
 */
package com.alranor.zum.ui.main.menu.home;

public enum RideDateCategory {
    BEFORE_THREE_DAY,
    AFTER_THREE_DAY,
    BEFORE_DAY_BEFORE_5,
    BEFORE_DAY_AFTER_5,
    TODAY,
    AFTER_RIDE_DATE,
    NO_RIDES
}
