/*
 * Pairs one event id with its note text; both are required.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EventNoteProjection(
    val eventId: String,
    val note: String
) : Serializable
