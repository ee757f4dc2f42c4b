/*
 * Routes API prompt and notification display requests to handlers the application registers, and
 * routes the user's responses back to callers. The show methods forward to the registered handler,
 * or log and drop the request when none is registered, so handlers must be registered before
 * requests arrive. showApiPrompt also stores the caller's onAction under the prompt token.
 * onPromptCompleted later runs and removes that callback, then posts an event to any LiveData held
 * under the "apiIdentifier-promptId" key. onButtonClicked posts the same way for the
 * "apiIdentifier-buttonId" key.
 */
package com.alranor.core.network.ui

import androidx.lifecycle.MutableLiveData
import com.alranor.core.network.model.ApiNotification
import com.alranor.core.network.prompt.v2.ApiPrompt
import app.logging.ChatLogging
import events.Event2

internal object NetworkUIManager : ApiNotification.InteractionHandler, ApiPrompt.InteractionHandler {
    private var notificationHandler: ApiNotification.InteractionHandler? = null
    private var promptHandler: ApiPrompt.InteractionHandler? = null

    // onAction callbacks keyed by prompt token
    private val pendingPromptActions = mutableMapOf<String, (ApiPrompt.Action, String) -> Unit>()
    // Keyed by "apiIdentifier-promptId"
    private val promptCallbacks = mutableMapOf<String, MutableLiveData<Event2<ApiPromptActionEvent>>>()
    // Keyed by "apiIdentifier-buttonId"
    private val buttonCallbacks = mutableMapOf<String, MutableLiveData<Event2<ApiNotificationActionEvent>>>()

    override fun showApiPrompt(apiPrompt: ApiPrompt, apiIdentifier: String, onAction: (action: ApiPrompt.Action, promptId: String) -> Unit) {
        val handler = promptHandler
        if (handler == null) {
            ChatLogging.logger.d("NetworkUIManager", "Network UI Interceptor attempted to show Api Prompt for api=/$apiIdentifier with no handler registered", null, mapOf("apiId" to apiIdentifier))
            return
        }

        // Stored before the handler runs, so a handler that completes the prompt at once still
        // finds the callback; a second prompt with the same token replaces the earlier callback.
        pendingPromptActions[apiPrompt.promptToken] = onAction
        handler.showApiPrompt(apiPrompt, apiIdentifier, onAction)
        ChatLogging.logger.log("NetworkUIManager", "Interaction with Api Prompt requested through Network UI for api=/$apiIdentifier")
    }

    override fun showApiNotification(apiNotification: ApiNotification, apiIdentifier: String) {
        val handler = notificationHandler
        if (handler == null) {
            ChatLogging.logger.d("NetworkUIManager", "Network UI Interceptor attempted to show Api Notification for api=/$apiIdentifier with no handler registered", null, mapOf("apiId" to apiIdentifier))
            return
        }

        handler.showApiNotification(apiNotification, apiIdentifier)
        ChatLogging.logger.log("NetworkUIManager", "Interaction with Api Notification requested through Network UI for api=/$apiIdentifier")
    }

    /**
     * Builds the map keys for promptCallbacks and buttonCallbacks, e.g. makeKey("pay", "p1") gives
     * "pay-p1".
     */
    private fun makeKey(s1: String, s2: String) = "$s1-$s2"

    fun onPromptCompleted(action: ApiPrompt.Action, promptId: String, promptToken: String, apiIdentifier: String) {
        ChatLogging.logger.log("NetworkUIManager", "Interaction with Api Prompt completed through Network UI for api=/$apiIdentifier with action=$action")
        // An unknown or already completed token invokes nothing, so each stored onAction runs at
        // most once.
        pendingPromptActions[promptToken]?.invoke(action, promptId)
        pendingPromptActions.remove(promptToken)
        // postValue may be called from any thread and delivers on the main thread; several posts
        // before delivery keep only the last value.
        promptCallbacks[makeKey(apiIdentifier, promptId)]?.postValue(Event2(ApiPromptActionEvent(apiIdentifier, promptId, action)))
    }

    fun onButtonClicked(buttonId: String, apiIdentifier: String) {
        ChatLogging.logger.log("NetworkUIManager", "Button clicked on Api Notification through Network UI for api=/$apiIdentifier with buttonId=$buttonId")
        buttonCallbacks[makeKey(apiIdentifier, buttonId)]?.postValue(Event2(ApiNotificationActionEvent(apiIdentifier, buttonId)))
    }

    /**
     * Replaces any earlier handler; the singleton keeps this reference until it is replaced.
     */
    fun registerNotificationHandler(apiNotificationHandler: ApiNotification.InteractionHandler) {
        ChatLogging.logger.log("NetworkUIManager", "Application registered Api Notification handler for Network UI")
        notificationHandler = apiNotificationHandler
    }

    fun registerPromptHandler(apiPromptHandler: ApiPrompt.InteractionHandler) {
        ChatLogging.logger.log("NetworkUIManager", "Application registered Api Prompt handler for Network UI")
        promptHandler = apiPromptHandler
    }
}
