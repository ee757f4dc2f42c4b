/*
 * Gson model of a deletion status response: SerializedName maps the snake_case timestamp keys, and
 * defaults fill absent fields.
 */
package com.alranor.feature_account_deletion.model

import com.google.gson.annotations.SerializedName

data class ResponseGetUserDeletionStatus(
    val code: Int = 0,
    val contextId: String = "",
    val `data`: Data = Data(),
    val timestamp: Long = 0,
    @SerializedName("timestamp_created")
    val timestampCreated: Long = 0,
    @SerializedName("timestamp_processed")
    val timestampProcessed: Long = 0
) {
    /**
     * Payload with the status and the user id.
     */
    data class Data(
        val status: String = "",
        val userId: String = ""
    )
}
