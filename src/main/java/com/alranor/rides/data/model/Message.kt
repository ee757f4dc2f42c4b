/*
 * A serializable pair of a title and a message text, with JSON support through MessageJsonAdapter.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Message (val title: String, val message: String) : Serializable
