/*
 * Request body listing the supported flows, defaulting to every FlowID value.
 */
package com.alranor.zum.feature.configuration.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartupFlowRequest(val supportedFlows: List<AppFlow.FlowID> = AppFlow.FlowID.values().toList())
