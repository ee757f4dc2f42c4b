/*
 * Pairs an API name with the id of a notification button.
 */
package com.alranor.core.network.ui

data class ApiNotificationActionEvent(
    val apiName: String,
    val buttonId: String
)
