package com.alranor.riders.data.repository

import api.ApiService

/**
 * tokenProvider is a suspend function, so a token can only be fetched inside a coroutine.
 */
class AccessRepository(
    private val apiService: ApiService,
    private val roleProvider: () -> String,
    private val tokenProvider: suspend () -> String
): RepositoryMarker{
}
