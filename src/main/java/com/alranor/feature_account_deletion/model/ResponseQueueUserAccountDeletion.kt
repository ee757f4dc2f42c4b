/*
 * Gson model of the response to queueing an account deletion, with the same fields as the status
 * response except that its payload holds only status.
 */
package com.alranor.feature_account_deletion.model

import com.google.gson.annotations.SerializedName

data class ResponseQueueUserAccountDeletion(
    val code: Int = 0,
    val contextId: String = "",
    val `data`: Data = Data(),
    val timestamp: Long = 0,
    @SerializedName("timestamp_created")
    val timestampCreated: Long = 0,
    @SerializedName("timestamp_processed")
    val timestampProcessed: Long = 0
) {
    data class Data(
        val status: String = ""
    )
}
