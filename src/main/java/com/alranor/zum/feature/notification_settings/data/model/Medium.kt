/*
 * Two delivery channels, each carrying a string equal to its name.
 */
package com.alranor.zum.feature.notification_settings.data.model

enum class Medium(private val value: String) {
    SMS(value = "SMS"),
    IN_APP_PUSH(value = "IN_APP_PUSH")
}
