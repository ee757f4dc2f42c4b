/*
 * Maps status strings to RiderStatus in either direction for Moshi's annotated adapter methods.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

// Server statuses PICKED_UP_ON_OTHER_STOP and DROPPED_OFF_ON_OTHER_STOP are treated as SKIPPED;
// unrecognised statuses become UNKNOWN
class RiderStatusAdapter {
    @FromJson
    fun fromJson(value: String?): RiderStatus {
        // The input is upper-cased first, so "picked_up" becomes PICKED_UP; null input matches no
        // constant and yields UNKNOWN.
        return when (value?.uppercase()) {
            "PICKED_UP_ON_OTHER_STOP" -> RiderStatus.SKIPPED
            "DROPPED_OFF_ON_OTHER_STOP" -> RiderStatus.SKIPPED
            else -> {
                return try {
                    RiderStatus.valueOf(value?.uppercase() ?: "")
                } catch (e: IllegalArgumentException) {
                    RiderStatus.UNKNOWN
                }
            }
        }
    }

    @ToJson
    fun toJson(value: RiderStatus): String {
        // Writes the constant name, so a status read as SKIPPED is written back as "SKIPPED"
        // rather than the original string.
        return value.name
    }
}
