/*
 * Moshi reads the startup AppFlow from the JSON object's data field through a generated adapter.
 */
package com.alranor.zum.feature.configuration.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartupFlowResponse(val data: AppFlow)
