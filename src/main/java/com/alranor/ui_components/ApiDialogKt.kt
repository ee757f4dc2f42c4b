/*
 * Turns network notifications, prompts and response errors into AlertUIModel values and hands them
 * to AlertPresenter for display on a FragmentActivity. Each path builds the model, shows it, and
 * then records an analytics event or log entry keyed by the API identifier. Server images are
 * resolved to a drawable through ApiImage.from and toImageID, and server buttons or options become
 * ActionUIModel entries. showErrorPrompt checks in order for cancellation, then status codes, then
 * an attached notification, and only then builds the generic error dialog.
 */
package com.alranor.ui_components

import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import com.alranor.core.network.ResponseException
import com.alranor.core.network.error.ErrorPromptOverrides
import com.alranor.core.network.model.ApiImage
import com.alranor.core.network.model.ApiNotification
import com.alranor.core.network.prompt.v2.ApiPrompt
import com.alranor.ui_components.data.model.ActionBehavior
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.AlertUIModel
import com.alranor.ui_components.data.model.ImageUIModel
import com.alranor.ui_components.data.model.TextIconID
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.ui_components.data.model.toActionBehavior
import com.alranor.ui_components.data.model.toImageID
import com.alranor.ui_components.data.model.toUIModel
import java.util.concurrent.CancellationException
import app.logging.ChatLogging

/**
 * Shows this notification as a dialog; dismissal and button taps are ignored.
 */
fun ApiNotification.showNotification(
    activity: FragmentActivity,
    apiIdentifier: String
) {
    // With empty callbacks the caller gets no signal on dismiss or tap; cancellability still
    // follows the button id rule in showNotificationDialog.
    showNotificationDialog(activity, apiIdentifier, onDismiss = {}, onAction = {})
}

/**
 * Builds the dialog from this notification. It is cancellable only when the button has no id. The
 * impression is tracked after the dialog is shown.
 */
fun ApiNotification.showNotificationDialog(
    activity: FragmentActivity,
    apiIdentifier: String,
    onDismiss: () -> Unit,
    onAction: (String) -> Unit
) {
    AlertPresenter.show(
        AlertUIModel(
            title = title?.toUIModel(),
            message = message?.toUIModel(),
            image = image?.let { ApiImage.from(it) }?.run {
                // If ApiImage.from yields null, the safe-call chain skips this and the dialog has
                // no image.
                ImageUIModel(imageResId = this.toImageID().drawable)
            },
            actions = button?.let { buttonConfig ->
                listOf(ActionUIModel(
                    text = TextUIModel(buttonConfig.displayText),
                    behavior = buttonConfig.style?.toActionBehavior() ?: ActionBehavior.POSITIVE,
                    onClick = { buttonConfig.buttonId?.let(onAction) }
                ))
            }.orEmpty(),
            isCancelable = button?.buttonId.isNullOrEmpty(),
            onDismiss = onDismiss
        ),
        activity
    )

    // Track that we showed a notification
    ChatLogging.analytics.track(
        "API_NOTIFICATION",
        mapOf(
            "api" to apiIdentifier,
            "action" to "impression"
        )
    )
}

/**
 * Shows a non-cancellable prompt with one action per option; each action carries its Option as
 * model, so onAction gets it back, tracks reply or dismiss, then forwards it to onOptionSelected.
 */
fun ApiPrompt.showApiPrompt(
    activity: FragmentActivity,
    apiIdentifier: String,
    onOptionSelected: (ApiPrompt.Option) -> Unit
) {
    AlertPresenter.show(
        AlertUIModel(
            title = title.toUIModel(),
            message = message.toUIModel(),
            image = image?.let { ApiImage.from(it) }?.run {
                ImageUIModel(imageResId = this.toImageID().drawable)
            },
            actions = options.map { option ->
                ActionUIModel(
                    text = TextUIModel(option.displayText),
                    behavior = option.style.toActionBehavior(),
                    model = option
                )
            },
            onAction = { option ->
                option as ApiPrompt.Option // Type is a generic ATM but this is the chosen type
                ChatLogging.analytics.track("API_PROMPT", mapOf(
                    "api" to apiIdentifier,
                    "action" to when(option.action) {
                        // The when is used as a value over the enum, so a new Action constant will
                        // not compile until it gets a branch here.
                        ApiPrompt.Action.reply -> "reply"
                        ApiPrompt.Action.dismiss -> "dismiss"
                    }
                ))
                onOptionSelected(option)
            },
            isCancelable = false
        ),
        activity
    )

    // The impression is tracked on every call, independent of which option is later chosen.
    ChatLogging.analytics.track("API_PROMPT", mapOf(
        "api" to apiIdentifier,
        "action" to "impression"
    ))
}

/**
 * Shows an error dialog for this [ResponseException].
 *
 * Cancelled requests and status codes 1 and 3 only call [onDismiss]. If the exception carries an
 * API notification, that notification is shown instead of the error dialog and [onDismiss] is
 * called right away.
 */
fun ResponseException.showErrorPrompt(
    activity: FragmentActivity,
    overrides: ErrorPromptOverrides? = null,
    onDismiss: () -> Unit = {}
) {
    // This runs first, so a cancelled request never shows anything, even if it carries a
    // notification.
    if (cause is CancellationException) {
        onDismiss()
        return
    }

    when (statusCode) {
        1, 3 -> {
            onDismiss()
            return
        }
    }

    // The notification is shown only when apiIdentifier is non-null; otherwise it is dropped, yet
    // onDismiss still runs and the error dialog is skipped either way.
    getApiNotification2()?.let {
        apiIdentifier?.let { apiId ->
            it.showNotification(activity, apiId)
        }
        onDismiss()
        return
    }

    val errorContext = apiIdentifier
    // The support link in the message gets a ref naming the API, e.g. apiIdentifier "orders" gives
    // ref "orders-api-error" and null gives "api-error".
    val linkUrl = "zum://support?ref=${errorContext?.let { "$it-" }.orEmpty()}api-error"

    // If showing throws, only a warning is logged; onDismiss is not called from this path.
    try {
        AlertPresenter.show(
            AlertUIModel(
                title = if (overrides?.title?.isEmpty() != true) {
                    TextUIModel(
                        getUserTitle(activity, overrides?.title),
                        typeface = Typeface.BOLD,
                        iconPadding = 4,
                        icon = TextIconID.WARNING_CIRCULAR
                    )
                } else {
                    null
                },
                message = TextUIModel(
                    getUserMessage(activity, overrides?.message)
                        .replace("zum://support", linkUrl)
                ),
                actions = listOf(
                    ActionUIModel(
                        text = TextUIModel(overrides?.ctaText ?: activity.getString(R.string.default_cta)),
                        behavior = ActionBehavior.POSITIVE
                    )
                ),
                isCancelable = overrides?.cancelable ?: false,
                onDismiss = onDismiss
            ),
            activity
        )
        // Logged only after show returns without throwing.
        ChatLogging.logger.info(
            "APIErrorPrompt",
            "Error prompt shown: $apiIdentifier",
            mapOf("context" to (apiIdentifier ?: "unknown"))
        )
    } catch (ex: Exception) {
        ChatLogging.logger.warnWithProperties(
            "APIErrorPrompt",
            "Exception in showing error prompt for: $apiIdentifier: $ex",
            mapOf("context" to (apiIdentifier ?: "unknown"))
        )
    }
}
