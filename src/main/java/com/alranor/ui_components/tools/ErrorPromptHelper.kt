/*
 * Shows a bottom-sheet error prompt built from an ErrorPromptOverrides. It uses the override's
 * title, message, CTA text and cancelable flag where they are set, and string resources otherwise.
 * The prompt has one positive button, and support links in its description are tagged with the
 * error context. Success is logged at info level and any Exception while building or showing is
 * logged as an error instead of propagating, both tagged with that context.
 */
package com.alranor.ui_components.tools

import android.content.Context
import com.alranor.core.network.error.ErrorPromptOverrides
import com.alranor.ui_components.PromptBottomSheet
import com.alranor.ui_components.data.model.ActionBehavior
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.BottomSheetPromptUIModel
import com.alranor.ui_components.data.model.ContentUIModel
import com.alranor.ui_components.data.model.TextIconID
import com.alranor.ui_components.data.model.TextUIModel
import app.logging.ChatLogging
import resources.ErrorPromptStrings

/**
 * Bottom Sheet Prompt for a certain context
 */
fun ErrorPromptOverrides.showErrorPrompt(
    errorContext: String,
    context: Context
) {
    val CTA_URI = "zum://support"
    val zumSupportError = "$CTA_URI?ref=$errorContext-client-error"
    try {

        // An empty title removes the title row, while a null title falls back to the default
        // resource: "" gives no titleUIModel and null gives error_prompt_title.
        val title = if (this.title?.isEmpty() == true) {
            null
        } else {
            this.title
                ?: context.getString(ErrorPromptStrings.error_prompt_title)
        }

        val titleUIModel = title?.let {
            TextUIModel(
                text = it,
                1,
                alignment = 4,
                icon = TextIconID.WARNING_CIRCULAR,
            )
        }

        val description = this.message
            ?: context.getString(ErrorPromptStrings.error_prompt_description)

        // Every occurrence of CTA_URI in the description, whether supplied or default, is replaced
        // by the tagged link.
        val descriptionUIModel = ContentUIModel(
            text = TextUIModel(
                text = description.replace(CTA_URI, zumSupportError)
            )
        )

        val ctaText = this.ctaText
            ?: context.getString(ErrorPromptStrings.error_prompt_cta)

        // This is the only action, and no click handler is given here.
        val primaryAction = ActionUIModel(
            text = TextUIModel(ctaText),
            behavior = ActionBehavior.POSITIVE
        )

        val bottomModel = BottomSheetPromptUIModel(
            title = titleUIModel,
            content = descriptionUIModel,
            actions = listOf(primaryAction),
            actionMode = BottomSheetPromptUIModel.ActionMode.BUTTONS,
            isCancelable = this.cancelable

        )

        val bottomSheet = PromptBottomSheet(
            context = context,
            uiModel = bottomModel,
        )
        bottomSheet.show()
        // Reached only if show() returned without throwing.
        ChatLogging.logger.info(
            "ErrorPrompt",
            "Error prompt shown: $errorContext",
            properties = mapOf("context" to errorContext)
        )
    } catch (e: Exception) {
        ChatLogging.logger.error(
            "ErrorPrompt",
            "Exception in showing bottom sheet for error",
            exception = e,
            properties = mapOf("context" to errorContext)
        )
    }
}
