/*
 * Suspends while fetching the startup configuration and returns it wrapped in an ApiResult.
 */
package com.alranor.zum.feature.configuration.data.repository

import com.alranor.core.network.ApiResult
import com.alranor.zum.feature.configuration.data.model.StartupFlowResponse

interface ConfigurationRepository {

    suspend fun fetchConfiguration(): ApiResult<StartupFlowResponse>
}
