/*
 * Models a JSON reply with a required data body, which holds optional questions and an optional
 * rider read from the "student" key, plus an optional notification.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.alranor.core.network.model.ApiNotification
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmRiderResponse(
    val data: Data,
    val apiNotification: ApiNotification? = null
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        val questions: List<Question>? = null,
        @param:Json(name = "student") val rider: Rider? = null
    )
}
