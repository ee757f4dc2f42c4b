/*
 * Holds rider data parsed from JSON by Moshi. Only firstName, id, lastName and specialNeeds are
 * required, and the class is Serializable along with its nested SpecialNeeds.
 */
package com.alranor.riders.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Rider model read from JSON
 */
@JsonClass(generateAdapter = true)
data class RiderProjection(
    val firstName: String,
    val grade: String?,
    val id: String,
    val lastName: String,
    val profileImagePath: String?,
    val requiredEquipments: List<RiderEquipment>?,
    val rfId: String?,
    val specialNeeds: SpecialNeeds
) : Serializable {

    @JsonClass(generateAdapter = true)
    data class SpecialNeeds(
        val isAideRequired: Boolean,
        val isSpedStudent: Boolean
    ) : Serializable
}
