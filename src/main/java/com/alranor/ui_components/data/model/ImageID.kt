/*
 * Maps a fixed set of image identifiers to drawable resource ids from UiComponentsDrawables.
 */
package com.alranor.ui_components.data.model

import com.alranor.ui_components.UiComponentsDrawables

enum class ImageID(
    val drawable: Int) {

    SUCCESS_CIRCULAR(UiComponentsDrawables.successCircular),
    WARNING_CIRCULAR(UiComponentsDrawables.warningCircular),
    ARROW_RIGHT(UiComponentsDrawables.arrowRight),
}
