/*
 * Plain error holder whose fields all have defaults, so ErrorModel() with no arguments is valid.
 */
package com.alranor.core.network.error

import com.alranor.core.network.model.ApiNotification

data class ErrorModel(
    val code: Int = 0,
    val data: String = "",
    val name: String = "",
    val apiNotification: ApiNotification? = null
)
