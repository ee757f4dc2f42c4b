/*
 * Holds one question's id, label and answer options, none of which has a default.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.alranor.core.type.IDWithLabel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Question(
    val id: String,
    val label: String,
    val options: List<IDWithLabel>
)
