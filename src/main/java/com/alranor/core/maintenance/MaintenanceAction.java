/*
 * Actions a MaintenanceMessage carries; its two-argument constructor assigns DEFAULT.
 */
package com.alranor.core.maintenance;

import java.io.Serializable;

public enum MaintenanceAction implements Serializable {
    DEFAULT,
    MORNING_PEAK_HOURS,
    AFTERNOON_PEAK_HOURS,
    SWITCH_TO_DRIVER,
    SWITCH_TO_PARENT,
    SWITCH_TO_RIDER
}
