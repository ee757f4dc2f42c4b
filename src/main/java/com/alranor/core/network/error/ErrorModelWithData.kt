/*
 * Error holder shaped like ErrorModel, except that its payload is a nested Data with an error code
 * and message, and every field has a default.
 */
package com.alranor.core.network.error

import com.alranor.core.network.model.ApiNotification

data class ErrorModelWithData(
    val code: Int = 0,
    val data: Data = Data(),
    val name: String = "",
    val apiNotification: ApiNotification? = null
) {
    data class Data(
        val errorCode: String = "",
        val message: String = ""
    )
}
