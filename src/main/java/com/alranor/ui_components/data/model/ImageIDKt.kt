/*
 * Converts an ApiImage into the matching ImageID, mapping SUCCESS to SUCCESS_CIRCULAR, WARN to
 * WARNING_CIRCULAR and ARROW_RIGHT to ARROW_RIGHT.
 */
@file:JvmName("ImageIDKt")

package com.alranor.ui_components.data.model

import com.alranor.core.network.model.ApiImage

fun ApiImage.toImageID(): ImageID {
    return when (this) {
        ApiImage.SUCCESS -> ImageID.SUCCESS_CIRCULAR
        ApiImage.WARN -> ImageID.WARNING_CIRCULAR
        ApiImage.ARROW_RIGHT -> ImageID.ARROW_RIGHT
    }
}
