/*
 * Adapts an alert model to its two display forms: a dialog that keeps the alert type, or a bottom
 * sheet prompt.
 */
package com.alranor.ui_components.data.model

import android.view.View

/** Restyles all actions as centered flat buttons for display in a dialog. */
fun AlertUIModel.toAlertDialogUIModel(): AlertUIModel {
    return copy(
        actions =
            actions.map {
                it.copy(
                    text = it.text.copy(alignment = View.TEXT_ALIGNMENT_CENTER),
                    style = ActionUIModel.ActionStyle.FLAT_BUTTON
                )
            }
    )
}

/**
 * Actions pass through unchanged, unlike the dialog form. Image and message are combined into one
 * content model, and actions are always shown as buttons.
 */
fun AlertUIModel.toBottomSheetUIModel(): BottomSheetPromptUIModel {
    return BottomSheetPromptUIModel(
        title = title,
        content = ContentUIModel(image, message),
        actions = actions,
        onAction = onAction,
        actionMode = BottomSheetPromptUIModel.ActionMode.BUTTONS,
        isCancelable = isCancelable,
        isNotification = isNotification,
        notificationTimeout = notificationTimeout,
        onDismiss = onDismiss
    )
}
