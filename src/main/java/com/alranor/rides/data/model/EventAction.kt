package com.alranor.rides.data.model

/**
 * Action to be taken for an event
 */
enum class EventAction(private val typeName: String) {
    /**
     * typeName is private, so only code inside this enum can read it.
     */
    DROP_OFF(typeName = "drop_off"),
    PICK_UP(typeName = "pick_up")
}
