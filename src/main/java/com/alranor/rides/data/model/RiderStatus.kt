/*
 * Lists the states a rider can have and groups four of them for one membership check.
 */
package com.alranor.rides.data.model

import java.util.EnumSet

enum class RiderStatus {
    SCHEDULED, PICKED_UP, ON_HOLD, DROPPED_OFF, NO_SHOW,
    CANCELLED_OWNER, UNKNOWN, CANCELED, SKIPPED;

    companion object {
        private val canceledNotShowOnHoldStatusSet = EnumSet.of(
            CANCELLED_OWNER,
            NO_SHOW,
            CANCELED,
            ON_HOLD
        )

        /**
         * Returns false for null, and true only for CANCELLED_OWNER, NO_SHOW, CANCELED and
         * ON_HOLD.
         */
        @JvmStatic
        fun isStatusCanceledOrNotShowOrOnHold(riderStatus: RiderStatus?) =
            if (riderStatus != null) riderStatus in canceledNotShowOnHoldStatusSet else false

    }
}
