/*
 * Generic wrapper that holds a single payload under the property data.
 */
package com.alranor.core.network.model

data class ResponseWithData<T>(
    val data: T
)
