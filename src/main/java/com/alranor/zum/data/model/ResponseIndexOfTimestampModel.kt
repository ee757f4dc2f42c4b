/*
 * Response whose data is a single Int, with two timestamps read from snake_case JSON keys through
 * SerializedName.
 */
package com.alranor.zum.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives a no-arg constructor, so fields missing from the JSON
 * stay zero.
 */
data class ResponseIndexOfTimestampModel(
    val code: Int = 0,
    val data: Int = 0,
    val timestamp: Long = 0L,
    @SerializedName("timestamp_created")
    val timestampCreated: Long = 0L,
    @SerializedName("timestamp_processed")
    val timestampProcessed: Long = 0L
)
