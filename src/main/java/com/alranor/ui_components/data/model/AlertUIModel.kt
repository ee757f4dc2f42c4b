/*
 * Describes an alert's content, its actions and how it is dismissed, independent of whether it is
 * shown as a dialog or a bottom sheet.
 */
package com.alranor.ui_components.data.model

import androidx.annotation.DrawableRes

data class AlertUIModel(
    val title: TextUIModel? = null,
    val message: TextUIModel? = null,
    val image: ImageUIModel? = null,
    val actions: List<ActionUIModel> = emptyList(),
    val onAction: (Any) -> Unit = {},
    val isCancelable: Boolean = true,
    val isNotification: Boolean = false,
    val notificationTimeout: Long = 750,
    val onDismiss: () -> Unit = { Unit },
) {
    companion object {
        /**
         * Builds an alert with one positive action labelled buttonText. Null title, message or
         * imageRes leave that part unset, and imageRes has no default, so callers must pass it,
         * even as null.
         */
        fun simpleAlert(
            title: String? = null,
            message: String? = null,
            @DrawableRes imageRes: Int?,
            buttonText: String
        ): AlertUIModel {
            return AlertUIModel(
                title = title?.toTextUIModel(),
                message = message?.toTextUIModel(),
                image = imageRes?.toImageUIModel(),
                actions =
                    listOf(
                        ActionUIModel(
                            text = buttonText.toTextUIModel(),
                            behavior = ActionBehavior.POSITIVE,
                        ),
                    )
            )
        }
    }
}
