/*
 * Carries one required note string, serializable by Moshi and by Java serialization.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RideNoteProjection(
    val note: String
): Serializable
