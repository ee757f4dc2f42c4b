/*
 * Holds chosen delivery mediums and per-key notification statuses, both defaulting to empty.
 */
package com.alranor.zum.feature.notification_settings.data.model

data class NotificationSettingsModel(
    val mediums: List<Medium> = listOf(),
    val notifications: Map<String, Notification> = mapOf()
) {
    data class Notification(
        val status: Int
    )
}
