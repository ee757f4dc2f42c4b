/*
 * Holds a note for one rider in one event; all three fields are required.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EventRiderNoteProjection(
    val eventId: String,
    val riderId: String,
    val note: String
) : Serializable
