/*
 * Moshi-serialized flow choice: the flow to run plus an optional untyped configuration, defaulting
 * to null.
 */
package com.alranor.zum.feature.configuration.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppFlow(val flow: FlowID, @Json(name = "configuration") val configObj: Any? = null) {


    enum class FlowID {
        ONBOARDING,

        NO_FLOW

    }
}
