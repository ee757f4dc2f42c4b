/*
 * Collects free-text feedback and submits it as a support case of type "PARENT_FEEDBACK". The
 * submit button is enabled only while the input holds non-blank text. Submitting shows
 * dialogHelper's dialog, which both callbacks hide. On success the input is cleared, the message
 * length is reported, the screen is popped and a thank-you bottom sheet appears. On error an alert
 * shows the exception message and the failure is logged. onCreateView must set binding before
 * onViewCreated wires the toolbar and listeners.
 */
package com.alranor.zum.ui.support

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alranor.ui_components.AlertPresenter
import com.alranor.ui_components.PromptBottomSheet
import com.alranor.ui_components.data.model.ActionBehavior
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.AlertUIModel
import com.alranor.ui_components.data.model.BottomSheetPromptUIModel
import com.alranor.ui_components.data.model.ContentUIModel
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.zum.R
import com.alranor.zum.aplication.ZumApplication
import com.alranor.zum.data.network.ApiCallback
import com.alranor.zum.databinding.EditBarBinding
import app.logging.ChatLogging
import app.logging.SupportEventType
import basefragments.BaseFragment

class LeaveMessageFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: EditBarBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        setUpListeners()
    }

    override fun getScreenName() = "LeaveMessageFragment"

    private fun setUpToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            // Pops the activity's fragment manager, so this whole screen leaves the back stack.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun setUpListeners() {
        binding.textInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only input such as "   " counts as blank, so the button stays
                // disabled.
                binding.submitButton.isEnabled = !s.isNullOrBlank()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.submitButton.setOnClickListener {
            submitFeedback()
        }
    }

    private fun submitFeedback() {
        // Captured before the asynchronous call, so the success path reports the text as it was
        // submitted.
        val feedbackText = binding.textInput.editText?.text.toString()
        dialogHelper.show()
        analytics.createSupportCase(feedbackText, "PARENT_FEEDBACK", object : ApiCallback<Any?> {

            override fun onSuccess(response: Any?) {
                dialogHelper.hideDialog()
                showFeedbackSuccess(feedbackText)
            }

            override fun onError(exception: Exception) {
                dialogHelper.hideDialog()
                showFeedbackError(exception)
            }
        })
    }

    private fun showFeedbackError(exception: Exception) {
        // The callback may arrive after the fragment is detached; without this guard, getString
        // and requireActivity would throw IllegalStateException.
        if (isAdded && context != null) {
            // An exception without a message falls back to the generic retry string.
            val errorMessage = exception.message ?: getString(R.string.generic_retry_error)
            AlertPresenter.show(
                AlertUIModel.simpleAlert(
                    message = errorMessage,
                    imageRes = null,
                    buttonText = getString(R.string.generic_ok)
                ), requireActivity()
            )
        }
        // Runs outside the guard, so the failure is logged even when no alert can be shown.
        ChatLogging.logger.error("LeaveMessageFragment", "Feedback failed", exception)
    }

    private fun showFeedbackSuccess(message: String) {
        if (isAdded && context != null) {
            binding.textInput.editText?.text?.clear()
            // Only the message length is reported, never the feedback text itself.
            ChatLogging.screenAnalytics.reportFeedbackSubmitted(
                SupportEventType.SUPPORT,
                message.length,
                ZumApplication.getLocale()
            )
            // popBackStack is asynchronous, so the fragment is still attached when requireContext
            // is called below.
            requireActivity().supportFragmentManager.popBackStack()

            // Offers a single positive OK action, and onDismiss does nothing extra.
            PromptBottomSheet(
                requireContext(),
                BottomSheetPromptUIModel(
                    title = TextUIModel(getString(R.string.layout_feedback_thanks_title)),
                    content = ContentUIModel(text = TextUIModel(getString(R.string.layout_feedback_thanks_description))),
                    actions = listOf(
                        ActionUIModel(
                            text = TextUIModel(getString(R.string.generic_ok)),
                            behavior = ActionBehavior.POSITIVE
                        )
                    ),
                    onDismiss = {},
                    actionMode = BottomSheetPromptUIModel.ActionMode.BUTTONS
                )
            ).show()
        }
    }

    companion object
}
