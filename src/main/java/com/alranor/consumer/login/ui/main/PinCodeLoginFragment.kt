/*
 * Logs a user in either by a typed numeric PIN or by a scanned NFC tag, and sends both to a login
 * view model scoped to this fragment. The injected pin code configuration drives the header, the
 * buttons and the alternative login route; if it is missing, a non-cancelable alert pops this
 * screen instead. NFC tag intents arrive as events on an activity-scoped view model while
 * foreground dispatch is on, between onResume and onPause. Login state is collected only while
 * resumed: an error shows a snackbar, and success starts the target activity and finishes this
 * one.
 */
package com.alranor.consumer.login.ui.main

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.alranor.consumer.login.LoginActivity
import zensavia.InjectorProvider
import com.alranor.core.extensions.navigateSafe
import com.alranor.core.util.NfcUtils
import com.alranor.ui_components.AlertPresenter
import com.alranor.ui_components.data.model.ActionBehavior
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.AlertUIModel
import com.alranor.ui_components.data.model.TextIconID
import com.alranor.ui_components.data.model.TextUIModel
import base.BaseFragment
import event.EventObserver
import app.ui.binding.MainFormBinding
import app.login.config.LoginType
import app.login.config.LoginUIConfiguration
import app.login.config.PinCodeUIConfiguration
import app.login.config.bindActionButton
import app.login.config.bindHeader
import app.logging.ScreenNameProvider
import app.logging.ChatLogging
import login.R
import nfc.NfcReader
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PinCodeLoginFragment :
    BaseFragment(),
    ScreenNameProvider {

    /**
     * Factory for both view models; it is read only on first access of either view model, so the
     * injection in onCreate must already have run.
     */
    @Inject
lateinit var mvFactory: LoginViewModelFactory

@Inject
lateinit var loginUIConfiguration: LoginUIConfiguration

    /**
     * Set in onCreateView; contentView and toolbarView read it, so they throw if used before the
     * view exists.
     */
    private lateinit var binding: MainFormBinding

    /**
     * Owned by this fragment, so it lives on while the fragment sits on the back stack without a
     * view, which is why onDestroyView resets it.
     */
    private val loginViewModel: LoginViewModel2 by viewModels(
       ownerProducer = { this },
       factoryProducer = { mvFactory }
    )

    /**
     * Shared through the host activity; this fragment only uses its events, which it treats as NFC
     * tag intents.
     */
    private val nfcViewModel: LoginViewModel by activityViewModels(
        factoryProducer = { mvFactory }
    )

    /**
     * Null on devices without NFC hardware; every use goes through a null check, so NFC handling
     * is simply skipped there.
     */
    private val nfcAdapter: NfcAdapter? by lazy { NfcAdapter.getDefaultAdapter(context) }

    /**
     * Lazy so the context and activity exist when onResume first reads it; it relaunches the same
     * activity class with SINGLE_TOP, so a running top instance receives the tag intent instead of
     * a new instance being created.
     */
    private val pendingIntent: PendingIntent by lazy {
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, activity?.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            when {
                // From Android 12 a mutability flag is required, and a mutable intent lets the
                // system add the tag extras to it.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_MUTABLE
                else -> 0
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as InjectorProvider).injector().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainFormBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pinCodeUIConfig = loginUIConfiguration.pinCodeUIConfiguration
        // Without configuration no observers or bindings are set up; the alert's dismiss callback
        // pops the back stack.
        if (pinCodeUIConfig == null) {
            AlertPresenter.show(
                AlertUIModel(
                    title = TextUIModel(
                        getString(R.string.pin_code_configuration_error_title),
                        1,
                        alignment = 4,
                        icon = TextIconID.WARNING_CIRCULAR,
                    ),
                    message = TextUIModel(
                        getString(R.string.pin_code_configuration_error_message)
                    ),
                    actions = listOf(
                        ActionUIModel(
                            text = TextUIModel(
                                getString(R.string.ok)
                            ),
                            behavior = ActionBehavior.POSITIVE
                        )
                    ),
                    isCancelable = false,
                    onDismiss = {
                        navigateBack()
                    }
                ),
                requireActivity()
            )
            ChatLogging.logger.d(TAG, "PinCodeUIConfiguration is null, cannot proceed with Pin Code Login")
            return
        }

        // Each Intent from the shared view model's events is passed on to be read as a tag.
        nfcViewModel.events.observe(viewLifecycleOwner, EventObserver {
            onNfcIntent(it)
        })

        bindUiConfiguration(pinCodeUIConfig)

        // flowWithLifecycle stops collecting below RESUMED and restarts on resume;
        // distinctUntilChanged skips a repeated equal state, and filterNotNull drops null states.
        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .distinctUntilChanged()
                .filterNotNull()
                .collect { state ->
                    binding.primaryButton.isEnabled = true
                    // Every state re-enables the button that onNextClicked disabled, so the user
                    // can retry after an error.
                    when (state) {
                        is LoginEvent.Error -> {
                            Snackbar.make(view, state.msg, Snackbar.LENGTH_SHORT).show()
                            (requireActivity() as? LoginActivity)?.pauseLifecycleHelper()
                        }

                        is LoginEvent.LoginWithCustomTokenSuccess -> {
                            (requireActivity() as? LoginActivity)?.pauseLifecycleHelper()
                            // startActivity and requireActivity throw once the fragment is
                            // detached, so the hand-off is skipped then.
                            if (isAdded) {
                                val intent = Intent(requireActivity(), state.clazz)
                                // Both branches carry "login" set to true: with a bundle the flag
                                // is added to it and all its extras are copied, otherwise the flag
                                // is the only extra.
                                state.bundle?.let {
                                    it.putBoolean("login", true)
                                    intent.putExtras(it)
                                } ?: run { intent.putExtra("login", true) }
                                startActivity(intent)
                                // Finishing removes the login screen, so back from the new
                                // activity does not return here.
                                requireActivity().finish()
                            }
                        }

                        else -> {}
                    }
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the view model here so that a newly created view does not start from the state of
        // the destroyed one.
        loginViewModel.reset()
    }

    override fun onResume() {
        super.onResume()
        nfcAdapter?.let { adapter ->
            if (adapter.isEnabled) {
                // Null filters and tech lists send every discovered tag to this activity, ahead of
                // other apps, while it is resumed.
                adapter.enableForegroundDispatch(requireActivity(), pendingIntent, null, null)
            }
        }
    }

    /**
     * Dispatch is turned off before super.onPause, since the platform requires that foreground
     * dispatch be disabled before the activity leaves the resumed state.
     */
    override fun onPause() {
        nfcAdapter?.let { adapter ->
            if (adapter.isEnabled) {
                adapter.disableForegroundDispatch(requireActivity())
            }
        }
        super.onPause()
    }

    override fun getScreenName(): String = "PinCodeLoginFragment"

    override val contentView: View
        get() = binding.root

    override val toolbarView: View?
        get() = binding.toolbar.toolbar

    private fun onNfcIntent(intent: Intent) {
        val tag = NfcReader.readTag(intent, false)
        val rfid = tag?.rfid
        val uid = tag?.uid

        // Either value alone is enough: for example, a blank rfid with a non-empty uid is still
        // sent, and both are passed even when one is null.
        if ((!rfid.isNullOrBlank()) || (uid != null && uid.isNotEmpty())) {
            (requireActivity() as? LoginActivity)?.resumeLifecycleHelper()
            loginViewModel.onEvent(
                LoginAction.SendRfidCode(
                    rfid = rfid,
                    uid = uid
                )
            )
        } else {
            // With neither value, NFC availability is queried and a read error alert is shown.
            context?.let { context ->
                NfcUtils.queryNFCAvailability(context, false)
            }
            showNfcErrorAlert()
        }
    }

    private fun bindUiConfiguration(configuration: PinCodeUIConfiguration) {
        binding.bindHeader(configuration.headerUIConfiguration)
        // Hint and error texts are hidden, and the counter text is reused to show the PIN
        // instructions.
        binding.hintText.isGone = true
        binding.errorText.isGone = true
        binding.counterText.isVisible = true
        binding.counterText.text = getString(R.string.pin_code_instructions)

        binding.inputField.apply {
            textInputLayout?.let {
                it.hint = getString(R.string.pin_code_hint)
            }

            // Numeric keyboard with masked digits.
            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            setPasswordMode(true)
            setPasswordInputType(true)
        }

        binding.inputField.editText?.setOnEditorActionListener { _, actionId, _ ->
            onPinEditorAction(actionId)
        }

        binding.primaryButton.bindActionButton(configuration.nextButtonUIModel)
        binding.primaryButton.setOnClickListener { onNextClicked() }

        binding.secondaryButton.bindActionButton(configuration.alternativeLoginButtonUIModel)
        binding.secondaryButton.setOnClickListener {
            // Only email and phone destinations navigate; any other value leaves the button
            // without effect.
            when (configuration.alternativeLoginNavigationDestination) {
                LoginType.EMAIL_LOGIN -> findNavController().navigateSafe(R.id.action_to_email_login)
                LoginType.PHONE_LOGIN -> findNavController().navigateSafe(R.id.action_to_phone_login)
                else -> {}
            }
        }
    }

    private fun onPinEditorAction(actionId: Int): Boolean {
        return when (actionId) {
            // Done clicks the button only when it is enabled, so a PIN already in flight is not
            // sent twice; true marks the action handled, and other actions return false for
            // default handling.
            EditorInfo.IME_ACTION_DONE -> {
                if (binding.primaryButton.isEnabled) {
                    binding.primaryButton.callOnClick()
                }
                true
            }

            else -> false
        }
    }

    private fun onNextClicked() {
        // Surrounding whitespace is removed, so " 1234 " is sent as "1234", while an all-space
        // entry becomes empty and nothing is sent.
        val pinCode = binding.inputField.editText?.text?.trim().toString()
        if (pinCode.isNotEmpty()) {
            // Disabled until the state collector re-enables it, to block repeated submissions.
            binding.primaryButton.isEnabled = false
            (requireActivity() as? LoginActivity)?.resumeLifecycleHelper()
            loginViewModel.onEvent(LoginAction.SendPinCode(pinCode))
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun showNfcErrorAlert() {
        // Non-cancelable and without an onDismiss callback, so OK only closes it and the user
        // stays on this screen to scan again.
        AlertPresenter.show(
            AlertUIModel(
                title = TextUIModel(
                    text = getString(R.string.nfc_read_error_title),
                    typeface = 1,
                    alignment = 4,
                    icon = TextIconID.WARNING_CIRCULAR,
                ),
                message = TextUIModel(
                    text = getString(R.string.nfc_read_error_message),
                ),
                actions = listOf(
                    ActionUIModel(
                        text = TextUIModel(
                            getString(R.string.ok)
                        ),
                        behavior = ActionBehavior.POSITIVE
                    )
                ),
                isCancelable = false
            ),
            requireActivity()
        )
    }

    companion object {
        private const val TAG = "PinCodeLoginFragment"
    }
}
