package com.alranor.zum.data.model

import com.google.gson.annotations.SerializedName

/**
 * Root response wrapper for the rider attendance config.
 */
data class ResponseRiderAttendanceConfig(
    val code: Int = 0,
    val contextId: String = "",
    val data: Data = Data(),
    val timestamp: Long = 0L,
    @SerializedName("timestamp_created")
    val timestampCreated: Long = 0L,
    @SerializedName("timestamp_processed")
    val timestampProcessed: Long = 0L
) {
    /** Attendance configuration payload. */
    data class Data(
        val changeReasons: List<ChangeReason> = emptyList()
    ) {
        /**
         * Definition for a single change-reason option.
         */
        data class ChangeReason(
            val allowComment: Boolean = true,
            val code: String = "",
            val displayLabel: String = "",
            val value: String? = null
        )
    }
}
