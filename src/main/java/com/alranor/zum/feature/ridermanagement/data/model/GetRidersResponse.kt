/*
 * Models a JSON reply with a required data body that lists riders under the "students" key, empty
 * when the key is absent.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRidersResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @param:Json(name = "students") val riders: List<Rider> = mutableListOf<Rider>()
    )
}
