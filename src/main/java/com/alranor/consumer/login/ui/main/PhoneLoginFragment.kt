/*
 * Shows the phone-number login screen: it fills a shared form layout from the injected login
 * configuration, limits and formats what the user types, and sends the number to the view model
 * when the primary button is tapped. The view model's state flow is collected while the view is
 * resumed, and its answer either navigates to the OTP screen or shows a snackbar. The primary
 * button is disabled between sending and that answer. The activity helper is resumed on send and
 * paused on either answer. If the configuration has no phone-number section, the screen only shows
 * a blocking alert that leads back.
 */
package com.alranor.consumer.login.ui.main

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.alranor.auth_module.data.model.PhoneOTPType
import com.alranor.consumer.login.LoginActivity
import zensavia.InjectorProvider
import com.alranor.core.extensions.navigateSafe
import com.alranor.ui_components.AlertPresenter
import com.alranor.ui_components.PromptBottomSheet
import com.alranor.ui_components.data.model.ActionBehavior
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.AlertUIModel
import com.alranor.ui_components.data.model.BottomSheetPromptUIModel
import com.alranor.ui_components.data.model.ContentUIModel
import com.alranor.ui_components.data.model.TextIconID
import com.alranor.ui_components.data.model.TextUIModel
import app.login.config.LoginType
import app.login.config.LoginUIConfiguration
import app.login.config.PhoneNumberUIConfiguration
import app.login.config.bindActionButton
import app.login.config.bindHeader
import app.ui.binding.MainFormBinding
import app.logging.ChatLogging
import app.logging.ScreenNameProvider
import resources.R
import base.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PhoneLoginFragment : BaseFragment(), ScreenNameProvider {

    @Inject
    lateinit var mvFactory: LoginViewModelFactory

    @Inject
    lateinit var loginUIConfiguration: LoginUIConfiguration

    /**
     * The factory is read lazily on first access, so injection in onCreate must happen before the
     * view model is first used in onViewCreated.
     */
    private val viewModel: LoginViewModel2 by viewModels { mvFactory }

    /**
     * This is set in onCreateView, so contentView, toolbarView and every handler below fail with
     * an uninitialized-property error if they run before it.
     */
    private lateinit var binding: MainFormBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as InjectorProvider).injector().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MainFormBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumberUIConfiguration = loginUIConfiguration.phoneNumberUIConfiguration
        if (phoneNumberUIConfiguration != null) {
            bindPhoneNumberUi(phoneNumberUIConfiguration)
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least RESUMED and restarts when it
                // returns there. distinctUntilChanged drops consecutive equal states, and
                // filterNotNull skips the empty state.
                viewModel.state.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                ).distinctUntilChanged().filterNotNull().collect { value ->
                    binding.primaryButton.isEnabled = true
                    when (value) {
                        is LoginEvent.ValidateOTP -> {
                            // The phone number travels to the OTP destination in a bundle built by
                            // value.toBundle with the key "phone".
                            findNavController().navigateSafe(R.id.otp, value.toBundle("phone"))
                            (requireActivity() as? LoginActivity)?.pauseLifecycleHelper()
                        }

                        is LoginEvent.Error -> {
                            Snackbar.make(view, value.msg, Snackbar.LENGTH_SHORT).show()
                            (requireActivity() as? LoginActivity)?.pauseLifecycleHelper()
                        }

                        else -> {}
                    }
                }
            }
        } else {    // without a phone number configuration show an error and go back
            // The alert cannot be dismissed by tapping outside it. Its only exit is the trailing
            // lambda, which navigates up.
            AlertPresenter.show(
                AlertUIModel(
                    title = TextUIModel(
                        text = getString(R.string.error_title),
                        typeface = 1,
                        alignment = 4,
                        icon = TextIconID.WARNING_CIRCULAR
                    ),
                    message = TextUIModel(getString(R.string.error_message)),
                    actions = listOf(
                        ActionUIModel(
                            text = TextUIModel(getString(R.string.action_label)),
                            behavior = ActionBehavior.POSITIVE
                        )
                    ),
                    isCancelable = false
                ) {
                    navigateBack()
                },
                activity = requireActivity()
            )

            ChatLogging.logger.debug(
                "PhoneLoginFragment",
                "PhoneNumberUIConfiguration is null, cannot proceed with Phone Number Login"
            )
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is scoped to the fragment and outlives its view, so its state is reset
        // whenever the view is torn down.
        viewModel.reset()
    }

    override fun getScreenName(): String = "PhoneLoginFragment"

    override val contentView: View get() = binding.root

    override val toolbarView: View get() = binding.toolbar.toolbar

    private fun bindPhoneNumberUi(phoneNumberUIConfiguration: PhoneNumberUIConfiguration) {

        binding.bindHeader(
            phoneNumberUIConfiguration.headerUIConfiguration,
        )

        binding.footerText.appendClickableLink(
            getString(R.string.input_help),
            requireContext()
        ) {
            showHelpSheet()
        }

        binding.inputField.textInputLayout?.hint = getString(R.string.phone_hint)

        // Each edit first passes the length filter and then this filter, in array order.
        val phoneFilter = InputFilter { source, start, end, dest, dstart, dend ->
            filterPhoneInput(source, start, end, dest, dstart, dend)
        }

        // The 14-character cap matches the minimum the click handler requires, so only a fully
        // formatted number is sent.
        binding.inputField.editText?.filters =
            arrayOf(
                InputFilter.LengthFilter(14),
                phoneFilter
            )

        binding.headerText.apply {
            // The legacy HTML mode turns the string into spans. The LinkMovementMethod below is
            // what makes those link spans respond to taps.
            text = HtmlCompat.fromHtml(
                getString(R.string.link_text),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Set input type for phone number field and add formatting TextWatcher
        binding.inputField.apply {
            setInputType(InputType.TYPE_CLASS_PHONE)
            // The watcher reformats digits as US numbers while typing. For example, 5555555555
            // becomes (555) 555-5555, which is exactly 14 characters.
            editText?.addTextChangedListener(PhoneNumberFormattingTextWatcher("US"))
            editText?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done only triggers the send when the button is enabled, so a request already
                    // in flight is not sent twice.
                    if (binding.primaryButton.isEnabled) {
                        binding.primaryButton.callOnClick()
                    }
                    // Returning true consumes Done even when nothing is sent, so TextView's
                    // default Done handling does not run.
                    true
                } else {
                    false
                }
            }
            // Move cursor to the end of the text when the field is clicked
            editText?.setOnClickListener {
                // Tapping the field puts the cursor after the last character, so further typing
                // appends to the formatted number.
                editText?.let { editText ->
                    val len = editText.length()
                    editText.setSelection(len)
                }
            }
        }

        binding.primaryButton.bindActionButton(phoneNumberUIConfiguration.nextButtonUIModel)
        binding.primaryButton.setOnClickListener {
            val pn = binding.inputField.editText?.text.toString().trim()
            // The number is trimmed first. A partial entry such as (555) 555-55 is 12 characters
            // and is ignored without feedback.
            if (pn.isNotEmpty() && pn.length >= 14) {
                // The button stays disabled until the state collector receives the next non-null
                // state.
                binding.primaryButton.isEnabled = false
                (requireActivity() as? LoginActivity)?.resumeLifecycleHelper()
                viewModel.onEvent(LoginAction.SendPhone(pn, PhoneOTPType.sms))
            }
        }

        binding.secondaryButton.bindActionButton(phoneNumberUIConfiguration.alternativeLoginButtonUIModel)
        binding.secondaryButton.setOnClickListener {
            // Only the PIN-code and email destinations navigate. Any other configured LoginType
            // leaves the tap with no effect.
            when (phoneNumberUIConfiguration.alternativeLoginNavigationDestination) {
                LoginType.PIN_CODE_LOGIN -> {
                    findNavController().navigateSafe(
                        actionId = R.id.pinCode,
                    )
                }

                LoginType.EMAIL_LOGIN -> {
                    findNavController().navigateSafe(
                        actionId = R.id.email,
                    )
                }

                else -> {
                    // Other destinations are not handled here
                }
            }
        }
    }

    private fun filterPhoneInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        // Every plus sign in the inserted text is removed, so pasting +15555555555 leaves
        // 15555555555. Returning a plain String drops any spans the pasted text carried.
        return Regex.fromLiteral("+").replace(source, "")
    }

    private fun showHelpSheet() {
        PromptBottomSheet(
            context = requireContext(),
            uiModel = BottomSheetPromptUIModel(
                title = TextUIModel(getString(R.string.title_text)),
                content = ContentUIModel(
                    text = TextUIModel(getString(R.string.description))
                ),
                actions = listOf(
                    ActionUIModel(
                        text = TextUIModel(getString(R.string.action_label)),
                        behavior = ActionBehavior.POSITIVE
                    )
                ),
                actionMode = BottomSheetPromptUIModel.ActionMode.BUTTONS
            )
        ).show()
    }

    private fun navigateBack() {
        // This pops back through the navigation graph. It is reached only from the alert shown
        // when the phone-number configuration is missing.
        findNavController().navigateUp()
    }

    companion object
}
