/*
 * Two event kinds, each carrying a lowercase text name.
 */
package com.alranor.rides.data.model

enum class EventType(private val typeName: String) {
    SCHEDULED("scheduled"),
    ON_DEMAND("on_demand")
}
