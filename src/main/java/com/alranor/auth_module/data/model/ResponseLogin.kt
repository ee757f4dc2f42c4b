package com.alranor.auth_module.data.model

import com.alranor.core.network.ResponseException

/**
 * A login answer: the custom token to sign in with, or the exception the request failed with.
 */
data class ResponseLogin(
    val customToken: String = "",
    @Transient val exception: ResponseException? = null
)

val ResponseLogin.isSuccess: Boolean
    get() = exception == null && customToken.isNotEmpty()
