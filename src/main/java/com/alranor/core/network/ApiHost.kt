package com.alranor.core.network

/**
 * The one setting for the host of the REST API and of the Flash socket. The system property
 * "zum.api.host" replaces the default, so a run can point the app at another server.
 */
object ApiHost {
    @JvmStatic
    var url: String = System.getProperty("zum.api.host") ?: "https://api.service.example/"
}
