/*
 * Holds an id and label string pair, mapped to JSON by Moshi and Java-serializable.
 */
package com.alranor.core.type

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class IDWithLabel(
    val id: String,
    val label: String
) : Serializable
