/*
 * Lets the user type a free-text message, send it as district feedback and see a confirmation in a
 * bottom sheet. The submit button is enabled only while the text has a non-whitespace character.
 * Sending disables the button, shows the base class's dialog and passes the text and the user's
 * district ID to submitDistrictFeedback. On success, the dialog closes; if the fragment is still
 * attached, the text is cleared, the message length is reported and a prompt whose action pops the
 * back stack is shown. On error, the button and the dialog are reset.
 */
package com.alranor.zum.ui.support

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import basefragments.BaseFragment
import com.alranor.ui_components.PromptBottomSheet
import com.alranor.ui_components.data.model.ActionBehavior
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.BottomSheetPromptUIModel
import com.alranor.ui_components.data.model.ContentUIModel
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.zum.R
import com.alranor.zum.aplication.ZumApplication
import com.alranor.zum.data.network.ApiCallback
import com.alranor.zum.databinding.EditBarFragmentBinding
import app.logging.ChatLogging
import app.logging.SupportEventType
import app.session.SessionManager2

class ContactZumFragment : BaseFragment() {

    lateinit var authCacheFacade: SessionManager2
    private lateinit var binding: EditBarFragmentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so that authCacheFacade is set before onCreateView reads it.
        ZumApplication.getAppComponent().inject(this)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A non-null result is used in place of the transaction's animations, so nextAnim is
        // ignored: entering slides in from the right, and leaving slides out to the right.
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.from_right)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.to_right_short)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        authCacheFacade.user.email
        binding = EditBarFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the toolbar's navigation icon pops the activity's back stack, the same as
        // navigateBack.
        binding.toolbar.setNavigationOnClickListener {
            onNavigateUp(it)
        }
        binding.submitButton.setOnClickListener {
            onSendClicked(it)
        }
        binding.textInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // All whitespace is stripped before the check, so "  " keeps the button disabled
                // and " a " enables it.
                val str = s.toString().replace("\\s+".toRegex(), "")
                binding.submitButton.isEnabled = str.isNotEmpty()
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun onNavigateUp(view: View) {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun onSendClicked(view: View) {
        // Disabling the button first keeps a second tap from sending the same text again while the
        // request is in flight.
        view.isEnabled = false
        dialogHelper.show()
        analytics.submitDistrictFeedback(
            binding.textInput.editText?.text.toString(),
            authCacheFacade.user.districtId,
            object : ApiCallback<Any?> {
                override fun onSuccess(response: Any?) {
                    dialogHelper.hideDialog()
                    // The response can arrive after the fragment has detached. UI work runs only
                    // when isAdded holds and an activity is attached.
                    if (isAdded && activity != null) {
                        // The length is taken before the clear on the next line, which would make
                        // it zero; a missing edit text reports 0.
                        val messageLength = binding.textInput.editText?.text?.toString()?.length ?: 0
                        binding.textInput.editText?.text?.clear()
                        ChatLogging.screenAnalytics.reportFeedbackSubmitted(
                            SupportEventType.DISTRICT_SUPPORT,
                            messageLength,
                            ZumApplication.getLocale()
                        )
                        // Its only action calls navigateBack, which pops this fragment off the
                        // back stack.
                        PromptBottomSheet(
                            requireContext(),
                            BottomSheetPromptUIModel(
                                title = TextUIModel(text = getString(R.string.contactSupportMessageSentTitle)),
                                content = ContentUIModel(
                                    text = TextUIModel(
                                        text =
                                            getString(R.string.districtRequestCompleteText)
                                    )
                                ),
                                actions = listOf(
                                    ActionUIModel(
                                        text = TextUIModel(text = getString(R.string.ok_button)),
                                        behavior = ActionBehavior.POSITIVE
                                    )
                                ),
                                onAction = ::navigateBack,
                                actionMode = BottomSheetPromptUIModel.ActionMode.BUTTONS
                            )
                        ).show()
                    }
                }

                override fun onError(exception: Exception) {
                    // The button is re-enabled only if the field still holds text, so the user can
                    // retry without retyping.
                    view.isEnabled = !binding.textInput.editText?.text.isNullOrEmpty()
                    dialogHelper.hideDialog()
                    ChatLogging.logger.warn("ContactZumFragment", "showMessageSendDialog: onCancelled: " + exception)
                }
            })
    }

    /**
     * The parameter is not read; any action pops the back stack.
     */
    private fun navigateBack(param: Any) {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun getScreenName() = "ContactZumFragment"

    companion object
}
