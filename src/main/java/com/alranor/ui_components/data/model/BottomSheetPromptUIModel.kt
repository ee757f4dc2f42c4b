/*
 * Describes a bottom sheet prompt: an optional title, required content, a list of actions, and
 * callbacks for picking an action, submitting input and dismissing.
 */
package com.alranor.ui_components.data.model

data class BottomSheetPromptUIModel(
    val title: TextUIModel? = null,
    val showTitleDivider: Boolean = false,
    val content: ContentUIModel,
    val actions: List<ActionUIModel> = emptyList(),
    val showEndDividerOnActions: Boolean = false,
    val onAction: (Any) -> Unit = { },
    val actionMode: ActionMode = ActionMode.LIST,
    val onSubmitInput: (String) -> Unit = { },
    val isCancelable: Boolean = true,
    val isNotification: Boolean = false,
    val isProgressBar: Boolean = false,
    val notificationTimeout: Long = 750,
    val onDismiss: () -> Unit = {},
) {
    // Selects whether the actions use the LIST or BUTTONS mode; LIST is the default.
    enum class ActionMode { LIST, BUTTONS }
}
