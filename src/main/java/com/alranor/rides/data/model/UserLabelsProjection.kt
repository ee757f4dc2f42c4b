/*
 * Status labels whose texts and warning may be null, while statusCategory is always required.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserLabelsProjection(
    val status: String?,
    val detailedStatus: String?,
    val statusCategory: StatusCategory,
    val description: String?,
    val warning: Message?
) : Serializable
