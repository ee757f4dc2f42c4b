/*
 * Shows one network prompt or notification dialog taken from the launching intent, and finishes
 * once the user completes it. onCreate posts processIntentExtras; the handlers it calls set
 * interactionPending before showing a dialog. The dialog callbacks clear the flag, report to
 * NetworkUIManager and finish, while onDestroy only logs if the flag is still set.
 */
package com.alranor.ui_components.activity.network

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alranor.core.network.model.ApiNotification
import com.alranor.core.network.prompt.v2.ApiPrompt
import com.alranor.core.network.ui.NetworkUIManager
import com.alranor.ui_components.databinding.RootConstraintLayoutBinding
import com.alranor.ui_components.showApiPrompt
import com.alranor.ui_components.showNotificationDialog
import app.logging.ChatLogging
import app.logging.ScreenNameProvider

class NetworkUIActivity : AppCompatActivity(), ScreenNameProvider {

    /**
     * Stays empty until processIntentExtras reads the apiId extra, and is then passed to every
     * dialog and NetworkUIManager call.
     */
    private var apiId = ""
    /**
     * True from when a dialog is shown until its completion callback runs; it decides whether
     * processIntentExtras finishes at once and whether onDestroy logs.
     */
    private var interactionPending = false

    private lateinit var binding: RootConstraintLayoutBinding

    override fun screenName(): String {
        return TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance is finished right away; the view is only set up on a fresh start.
        if (savedInstanceState == null) {
            binding = RootConstraintLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // Posting defers the extras until after onCreate has returned and the content view is
            // set.
            Handler(Looper.getMainLooper()).post {
                processIntentExtras()
            }
        } else {
            ChatLogging.logger.d(TAG, "Preempted the Activity from being restored after being destroyed in background")
            finish()
        }
    }

    override fun onDestroy() {
        if (interactionPending) {
            ChatLogging.logger.d(TAG, "Activity destroyed without completing UI interaction")
        }

        super.onDestroy()
    }

    private fun processIntentExtras() {
        // apiId is read before the dialog extras so the handlers capture it; if both a prompt and
        // a notification are present, both handlers run.
        intent.extras?.run {
            // Extract ApiID
            getString("apiId")?.run {
                apiId = this
            }

            // Handle ApiPrompt
            getParcelable<ApiPrompt>("apiPrompt")?.run {
                handlePrompt(this)
            }

            // Handle ApiNotification
            getParcelable<ApiNotification>("apiNotification")?.run {
                handleNotification(this)
            }
        }

        // If neither handler set the flag, there was nothing to show, so the activity closes.
        if (!interactionPending) {
            ChatLogging.logger.d(TAG, "Finishing the Activity since UI interaction not supported")
            finish()
        }
    }

    /**
     * Button clicks are forwarded without closing the dialog; only dismissal clears the flag and
     * finishes.
     */
    private fun handleNotification(apiNotification: ApiNotification) {
        interactionPending = true

        apiNotification.showNotificationDialog(
            activity = this,
            apiIdentifier = apiId,
            onDismiss = {
                ChatLogging.logger.info(
                    TAG,
                    "ApiNotification UI interaction completed through Network UI Activity"
                )

                interactionPending = false
                finish()
            },
            onAction = { buttonId ->
                NetworkUIManager.onButtonClicked(
                    buttonId = buttonId,
                    apiIdentifier = apiId
                )
            }
        )
    }

    /**
     * Choosing an option sends its action and prompt id, along with the prompt's token and apiId,
     * to NetworkUIManager before finishing.
     */
    private fun handlePrompt(apiPrompt: ApiPrompt) {
        interactionPending = true

        apiPrompt.showApiPrompt(
            activity = this,
            apiIdentifier = apiId,
            onOptionSelected = { optionSelected ->
                ChatLogging.logger.info(
                    TAG,
                    "ApiPrompt UI interaction completed through Network UI Activity"
                )

                interactionPending = false
                NetworkUIManager.onPromptCompleted(
                    optionSelected.action,
                    optionSelected.promptId,
                    apiPrompt.promptToken,
                    apiId
                )
                finish()
            }
        )
    }

    companion object {
        private const val TAG = "NetworkUIActivity"
    }
}
