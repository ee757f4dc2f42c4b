/*
 * Shows a one-time code entry screen for the email address or phone number passed in the
 * "user_input" argument, sends the entered code to the view model for validation and reacts to the
 * result. bindContent reads "input_type" and wires either email resend or phone resend; a phone
 * resend goes through a bottom sheet whose choice comes back as an activity-level fragment result
 * keyed "sms_or_voice_selection". Submitting locks the input and resumes the activity's lifecycle
 * helper. While the view is resumed, each state emission unlocks the input; success starts the
 * activity named in the event and finishes this one, and an error shows its message.
 */
package com.alranor.consumer.login.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.Navigation
import base.BaseFragment
import com.alranor.auth_module.data.model.PhoneOTPType
import com.alranor.consumer.login.LoginActivity
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.BottomSheetPromptUIModel
import com.alranor.ui_components.data.model.ContentUIModel
import com.alranor.ui_components.data.model.TextIconID
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.ui_components.PromptBottomSheet
import com.alranor.ui_components.tools.hideKeyboard
import app.login.config.LoginUIConfiguration
import app.login.config.bindActionButton
import app.ui.binding.ValidationCodeBinding
import zensavia.InjectorProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import login.R
import app.logging.ScreenNameProvider

class CodeValidationFragment : BaseFragment(), ScreenNameProvider {

    @Inject
    lateinit var mvFactory: LoginViewModelFactory

    @Inject
    lateinit var loginUIConfiguration: LoginUIConfiguration

    /**
     * Created lazily on first access, which happens in onViewCreated after onCreate has injected
     * mvFactory; reading it any earlier would hit an uninitialised lateinit.
     */
    private val viewModel: LoginViewModel2 by viewModels {
        mvFactory
    }

    private lateinit var binding: ValidationCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before any view work, so both injected fields are set by onViewCreated;
        // the cast throws if the application does not implement InjectorProvider.
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as InjectorProvider).injector().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the container to the fragment manager.
        binding = ValidationCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getScreenName(): String {
        return "CodeValidationFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindContent()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below; an emission equal to the previous one and null states are dropped before
            // OtpStateCollector sees them.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).distinctUntilChanged().filterNotNull().collect(OtpStateCollector(this@CodeValidationFragment))
        }
    }

    private fun setupEmailToolbar() {
        val toolbar = binding.toolbar.toolbar
        toolbar.setNavigationOnClickListener {
            Navigation.findNavController(toolbar).navigateUp()
        }

        if (loginUIConfiguration.codeValidationUIConfiguration.showToolbarTitle) {
            toolbar.setTitle(R.string.code_validation_email_title)
        } else {
            toolbar.title = ""
        }

        // The countdown restarts even when the "user_input" argument is missing and no email is
        // sent.
        binding.resendText.setOnClickListener {
            binding.codeInput.clear()
            arguments?.getString("user_input")?.let { email ->
                viewModel.onEvent(
                    LoginAction.SendEmail(email)
                )
            }
            binding.resendText.startCountDown()
        }
    }

    private fun setupPhoneMode() {
        val toolbar = binding.toolbar.toolbar
        toolbar.setNavigationOnClickListener {
            Navigation.findNavController(toolbar).navigateUp()
        }

        if (loginUIConfiguration.codeValidationUIConfiguration.showToolbarTitle) {
            toolbar.setTitle(R.string.code_validation_phone_title)
        } else {
            toolbar.title = ""
        }

        binding.resendText.setOnClickListener {
            binding.codeInput.clear()
            // The keyboard is hidden first so it does not cover the bottom sheet.
            it.hideKeyboard()
            showResendBottomSheet()
        }

        // Passing this fragment as lifecycle owner ties the listener to the fragment's lifecycle;
        // registering again for the same key replaces the earlier listener. The result is posted
        // by onOtpTypeSelected.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "sms_or_voice_selection",
            this
        ) { _, result ->
            arguments?.getString("user_input")?.let { number ->
                binding.resendText.startCountDown()
                val otpType = result["sms_or_voice_selection"]

                // Any value other than sms, null included, requests a voice message.
                if (otpType == PhoneOTPType.sms) {
                    viewModel.onEvent(
                        LoginAction.SendPhone(number, PhoneOTPType.sms)
                    )
                } else {
                    viewModel.onEvent(
                        LoginAction.SendPhone(number, PhoneOTPType.voiceMessage)
                    )
                }
            }
        }
    }

    private fun bindContent() {
        // config texts
        loginUIConfiguration.codeValidationUIConfiguration.description?.let { textRes ->
            binding.countDown.visibility = View.VISIBLE
            binding.countDown.text =
                getString(textRes, arguments?.getString("user_input"))
        } ?: run {
            binding.countDown.visibility = View.GONE
        }

        binding.subtitleText.text = getString(
            R.string.code_validation_subtitle,
            arguments?.getString("user_input")
        )

        // The same value is passed to submitCode; it is null when no arguments were given.
        val inputType = arguments?.getString("input_type")
        when (inputType) {
            "email" -> setupEmailToolbar()
            "phone" -> setupPhoneMode()
            else -> {
                // For any other type, neither the toolbar nor the resend text gets a click
                // listener.
                Log.e("CodeValidationFragment", "type not handled")
            }
        }

        binding.submitButton.bindActionButton(loginUIConfiguration.codeValidationUIConfiguration.nextButtonUIModel)
        // The submit button follows the input's completeness, so a partial code cannot be
        // submitted by tapping.
        binding.codeInput.setOnCompleteListener(::updateNextButton)
        binding.submitButton.setOnClickListener {
            val enteredCode: String? = binding.codeInput.getEnteredCode()
            enteredCode?.let {
                submitCode(it, inputType)
            }
        }
    }

    private fun updateNextButton(isComplete: Boolean, code: String?) {
        binding.submitButton.isEnabled = isComplete
    }

    private fun showResendBottomSheet() {
        val context = requireContext()
        val content = ContentUIModel()
        val options = listOf(
            ActionUIModel(
                model = PhoneOTPType.sms,
                text = TextUIModel(
                    text = getString(R.string.resend_code_sms),
                    icon = TextIconID.ROTATE_RIGHT
                )
            ),
            ActionUIModel(
                model = PhoneOTPType.voiceMessage,
                text = TextUIModel(
                    text = getString(R.string.resend_code_call),
                    icon = TextIconID.CALL
                )
            )
        )
        // onAction receives the model of the tapped option, which is the PhoneOTPType set in
        // options.
        val bottomSheetConfig = BottomSheetPromptUIModel(
            content = content,
            actions = options,
            onAction = { otpType -> onOtpTypeSelected(otpType) }
        )
        PromptBottomSheet(
            context,
            bottomSheetConfig
        ).show()
    }

    private fun onOtpTypeSelected(otpType: Any?) {
        // The cast holds because the only caller passes a model from the two options built in
        // showResendBottomSheet.
        requireActivity().supportFragmentManager.setFragmentResult(
            "sms_or_voice_selection",
            bundleOf("sms_or_voice_selection" to otpType as PhoneOTPType)
        )
    }

    private fun submitCode(code: String, inputType: String?) {
        // Both controls stay locked until the next state emission, when OtpStateCollector unlocks
        // the input.
        binding.codeInput.isEnabled = false
        binding.submitButton.isEnabled = false

        val activity = requireActivity()
        if (activity is LoginActivity) {
            activity.resumeLifecycleHelper()
        }

        // A missing otpId is sent as an empty string and a missing input type as "phone".
        viewModel.onEvent(
            LoginAction.ValidateEnteredOtp(arguments?.getString("otpId", "") ?: "", code, inputType ?: "phone")
        )
    }

    private class OtpStateCollector(private val fragment: CodeValidationFragment) : FlowCollector<LoginEvent> {
        override suspend fun emit(value: LoginEvent) {
            // Every emission resets the controls and clears the title before the event is handled,
            // so an error message from a previous emission is removed.
            fragment.binding.codeInput.isEnabled = true
            fragment.binding.submitButton.isEnabled = false
            fragment.binding.titleText.text = ""
            when (value) {
                is LoginEvent.LoginWithCustomTokenSuccess -> {
                    (fragment.requireActivity() as? LoginActivity)?.pauseLifecycleHelper()

                    // Skipped if the fragment was detached while collecting, since starting an
                    // activity needs an attached fragment.
                    if (fragment.isAdded) {
                        val i = Intent(fragment.activity, value.clazz)
                        // If the event carries a bundle, "login" is added to it and the whole
                        // bundle is copied into the intent; otherwise only the single "login"
                        // extra is set.
                        value.bundle?.apply {
                            putBoolean("login", true)
                            i.putExtras(this)
                        } ?: i.putExtra("login", true)
                        fragment.startActivity(i)
                        fragment.activity?.finish()
                    }
                }
                is LoginEvent.Error -> {
                    // The error text appears in the title view, which the reset above cleared
                    // first.
                    fragment.binding.titleText.text = value.msg
                    (fragment.requireActivity() as? LoginActivity)?.pauseLifecycleHelper()
                }
                else -> {}
            }
        }
    }

    companion object {}

    /**
     * Both overrides read binding, so they are valid only after onCreateView has run.
     */
    override val contentView: View
        get() = binding.root

    override val toolbarView: View
        get() = binding.toolbar.toolbar
}
