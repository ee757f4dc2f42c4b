/*
 * Gson-mapped envelope for the result of validating and cancelling a ride: an outer status, an
 * inner status and a message.
 */
package com.alranor.zum.data.model

import com.google.gson.annotations.SerializedName

data class ResponseValidateAndCancelRideByUser(
    val code: Int = 0,
    val contextId: String = "",
    val data: Data = Data(),
    val timestamp: Long = 0,
    @SerializedName("timestamp_created")
    val timestampCreated: Long = 0,
    @SerializedName("timestamp_processed")
    val timestampProcessed: Long = 0
) {
    data class Data(
        val code: Int = 200,
        val data: DataDetails = DataDetails()
    ) {
        data class DataDetails(
            @SerializedName("api_mutual_request_id")
            val apiMutualRequestId: String = "",
            val message: Message = Message()
        ) {
            /**
             * Replaces the generated text, labelling it "Data" instead of "DataDetails"; equals
             * and hashCode stay generated.
             */
            override fun toString(): String =
                "Data(apiMutualRequestId=$apiMutualRequestId, message=$message)"

            data class Message(
                val text: String = ""
            )
        }
    }
}
