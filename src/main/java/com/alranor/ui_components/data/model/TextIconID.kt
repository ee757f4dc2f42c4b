/*
 * Lists the icons a text element can show, and each constant carries the drawable resource ID to
 * render. Most IDs come from IconResources. CAMERA, GALLERY and REMOVE instead use Android's
 * built-in framework drawables.
 */
package com.alranor.ui_components.data.model

import com.alranor.ui_components.IconResources

enum class TextIconID(val drawable: Int) {
    ARROW_NEXT(IconResources.arrowNext),
    ATTENTION_CIRCULAR(IconResources.attentionCircular),
    ATTENTION_TRIANGULAR(IconResources.attentionTriangular),
    BULLET(IconResources.bullet),
    CALL(IconResources.call),
    /**
     * This drawable comes from the platform's android.R resources, not from this library's
     * IconResources.
     */
    CAMERA(android.R.drawable.ic_menu_camera),
    CANCEL_RIDE(IconResources.cancelRide),
    CLOCK(IconResources.clock),
    CRITICAL_CIRCULAR(IconResources.criticalCircular),
    CRITICAL_TRIANGULAR(IconResources.criticalTriangular),
    DELETE(IconResources.delete),
    GALLERY(android.R.drawable.ic_menu_gallery),
    REMOVE(android.R.drawable.ic_menu_close_clear_cancel),
    ROTATE_RIGHT(IconResources.rotateRight),
    SUCCESS_CIRCULAR(IconResources.successCircular),
    WARNING_CIRCULAR(IconResources.warningCircular),
    WARNING_TRIANGULAR(IconResources.warningTriangular),
    /**
     * toTextIcon picks the small variants when the small style is requested. There is no small
     * critical variant.
     */
    SUCCESS_CIRCULAR_SMALL(IconResources.successCircularSmall),
    WARNING_CIRCULAR_SMALL(IconResources.warningCircularSmall),
    EMPTY(IconResources.empty),
    CARD(IconResources.card),
    PERSON(IconResources.person),
    NO_PERSON(IconResources.noPerson),
    CALENDAR(IconResources.calendar),
    TIME(IconResources.time),
    PICKUP(IconResources.pickup),
    DROPOFF(IconResources.dropoff)
}
