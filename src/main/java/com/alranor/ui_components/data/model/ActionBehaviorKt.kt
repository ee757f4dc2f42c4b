/*
 * Maps network action styles onto UI behaviors; DESTRUCTIVE becomes NEGATIVE, and the other styles
 * keep their names.
 */
@file:JvmName("ActionBehaviorKt")

package com.alranor.ui_components.data.model

import com.alranor.core.network.model.ApiActionStyle

fun ApiActionStyle.toActionBehavior(): ActionBehavior {
    return when (this) {
        ApiActionStyle.POSITIVE -> ActionBehavior.POSITIVE
        ApiActionStyle.DESTRUCTIVE -> ActionBehavior.NEGATIVE
        ApiActionStyle.NEUTRAL -> ActionBehavior.NEUTRAL
    }
}
