/*
 * Converts an icon value from the API into the local TextIconID and chooses the shape and size of
 * status icons. For SUCCESS, WARNING and CRITICAL, the shape is read from the shared
 * ApiIconShapeHolder.apiIconShape, so the result depends on whatever shape was set there before
 * the call. The small style overrides the shape for success and warning only. Plain icons map one
 * to one, and any API value without a match returns null, so callers must handle a missing icon.
 */
package com.alranor.ui_components.data.model

import com.alranor.core.network.model.ApiTextIcon
import com.alranor.ui_components.ApiIconShapeHolder

/**
 * Example: WARNING with useSmallStyle false and a triangular shape gives WARNING_TRIANGULAR, while
 * with useSmallStyle true it gives WARNING_CIRCULAR_SMALL whatever the shape.
 */
fun ApiTextIcon.toTextIcon(useSmallStyle: Boolean = false): TextIconID? {
    return when(this) {
        ApiTextIcon.SUCCESS -> {
            if (useSmallStyle) {
                TextIconID.SUCCESS_CIRCULAR_SMALL
            } else {
                // There is no triangular success icon, so both shapes use the circular one
                when (ApiIconShapeHolder.apiIconShape) {
                    ApiIconShape.CIRCULAR -> TextIconID.SUCCESS_CIRCULAR
                    ApiIconShape.TRIANGULAR -> TextIconID.SUCCESS_CIRCULAR
                }
            }
        }
        ApiTextIcon.WARNING -> {
            if (useSmallStyle) {
                TextIconID.WARNING_CIRCULAR_SMALL
            } else {
                when (ApiIconShapeHolder.apiIconShape) {
                    ApiIconShape.CIRCULAR -> TextIconID.WARNING_CIRCULAR
                    ApiIconShape.TRIANGULAR -> TextIconID.WARNING_TRIANGULAR
                }
            }
        }
        // Critical has no small icon, so useSmallStyle has no effect here.
        ApiTextIcon.CRITICAL -> {
            when (ApiIconShapeHolder.apiIconShape) {
                ApiIconShape.CIRCULAR -> TextIconID.CRITICAL_CIRCULAR
                ApiIconShape.TRIANGULAR -> TextIconID.CRITICAL_TRIANGULAR
            }
        }
        ApiTextIcon.CLOCK -> TextIconID.CLOCK
        // CHECK reuses the small success icon whether or not the small style was asked for.
        ApiTextIcon.CHECK -> TextIconID.SUCCESS_CIRCULAR_SMALL
        ApiTextIcon.EMPTY -> TextIconID.EMPTY
        ApiTextIcon.CARD -> TextIconID.CARD
        ApiTextIcon.PERSON -> TextIconID.PERSON
        ApiTextIcon.NO_PERSON -> TextIconID.NO_PERSON
        else -> null
    }
}
