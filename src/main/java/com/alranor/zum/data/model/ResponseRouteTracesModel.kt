/*
 * Gson-mapped envelope for route trace responses; traces defaults to an empty list, so a missing
 * field gives no traces rather than null.
 */
package com.alranor.zum.data.model

import com.google.gson.annotations.SerializedName

data class ResponseRouteTracesModel(
    val code: Int = 0,
    val data: Data = Data(),
    val timestamp: Long = 0,
    @SerializedName("timestamp_created")
    val timestampCreated: Long = 0,
    @SerializedName("timestamp_processed")
    val timestampProcessed: Long = 0
) {
    data class Data(
        val traces: List<Trace> = emptyList()
    )
}
