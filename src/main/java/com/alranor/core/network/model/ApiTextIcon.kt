/*
 * Icon kinds for text; UNKNOWN takes names the adapters don't recognize.
 */
package com.alranor.core.network.model

enum class ApiTextIcon {
    UNKNOWN,
    SUCCESS,
    WARNING,
    CHECK,
    CRITICAL,
    EMPTY,
    CARD,
    PERSON,
    NO_PERSON,
    CLOCK
}
