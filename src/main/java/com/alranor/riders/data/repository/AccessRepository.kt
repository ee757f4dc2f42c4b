/*
 * Keeps an API service, a role provider and a suspend token provider as private fields, while its
 * class body declares nothing.
 */
package com.alranor.riders.data.repository

import ridersapi.RidersApi

class AccessRepository(
    private val apiService: RidersApi,
    private val roleProvider: () -> String,
    private val tokenProvider: suspend () -> String
): RiderProfileRepository{
}
