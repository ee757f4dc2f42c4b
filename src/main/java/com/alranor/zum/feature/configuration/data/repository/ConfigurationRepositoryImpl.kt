/*
 * Fetches the startup configuration by running one service call inside
 * RestApiClient.executeRequest under the label "getStartupFlow", sending the resolver's role name,
 * a Firebase ID token and a freshly constructed StartupFlowRequest.
 */
package com.alranor.zum.feature.configuration.data.repository

import com.alranor.core.network.RestApiClient
import com.alranor.zum.data.network.FirebaseTokenProvider
import com.alranor.zum.data.network.RoleNameResolver
import com.alranor.zum.feature.configuration.data.model.StartupFlowRequest
import service.ConfigurationService

class ConfigurationRepositoryImpl(
    private val configurationService: ConfigurationService
) : ConfigurationRepository {

    override suspend fun fetchConfiguration() =
        RestApiClient.executeRequest("getStartupFlow") {

        // The resolver's roleName is passed in the device-id position of the service call.
        val deviceId = RoleNameResolver.INSTANCE.roleName
        val token = FirebaseTokenProvider.getIdToken()
        val request = StartupFlowRequest()

        configurationService.fetchConfiguration(deviceId, token, request)
    }
}
