/*
 * Campus id and name, converted to and from JSON by Moshi.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CampusProjection(val id: String, val name: String) : Serializable
