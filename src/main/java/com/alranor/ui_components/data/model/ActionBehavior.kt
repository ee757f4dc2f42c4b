/*
 * Kinds of UI action, used by ActionUIModel and mapped from ApiActionStyle.
 */
package com.alranor.ui_components.data.model

enum class ActionBehavior {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
