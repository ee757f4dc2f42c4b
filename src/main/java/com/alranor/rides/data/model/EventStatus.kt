/*
 * Four event states, with UNKNOWN declared before COMPLETED.
 */
package com.alranor.rides.data.model

enum class EventStatus {
    SCHEDULED,
    IN_PROGRESS,
    UNKNOWN,
    COMPLETED
}
