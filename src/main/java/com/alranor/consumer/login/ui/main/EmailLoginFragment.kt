/*
 * Runs the email step of a login flow. It binds the configured header, help footer, terms text and
 * two buttons onto a shared form layout, then checks the typed address and sends it to the view
 * model. Replies arrive through the view model's state flow, which is collected only while the
 * view is resumed. Each reply re-enables the button and then either opens OTP validation or shows
 * a snackbar. While resumed, the fragment also claims NFC foreground dispatch so that tag intents
 * come back to its hosting activity.
 */
package com.alranor.consumer.login.ui.main

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.util.Patterns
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
import base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.alranor.consumer.login.LoginActivity
import com.alranor.core.extensions.navigateSafe
import com.alranor.ui_components.PromptBottomSheet
import com.alranor.ui_components.data.model.ActionBehavior
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.BottomSheetPromptUIModel
import com.alranor.ui_components.data.model.ContentUIModel
import com.alranor.ui_components.data.model.TextUIModel
import app.login.config.LoginType
import app.login.config.LoginUIConfiguration
import app.login.config.bindActionButton
import app.login.config.bindHeader
import app.ui.binding.MainFormBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.logging.ScreenNameProvider
import zensavia.InjectorProvider
import resources.NavDestinations
import resources.R

class EmailLoginFragment : BaseFragment(), ScreenNameProvider {
    private lateinit var binding: MainFormBinding

    @Inject
    lateinit var mvFactory: LoginViewModelFactory

    @Inject
    lateinit var loginUIConfiguration: LoginUIConfiguration

    /**
     * Built lazily from mvFactory, so the first access must come after onCreate has injected it,
     * or the lateinit throws.
     */
    private val viewModel by viewModels<LoginViewModel2> { mvFactory }

    /**
     * NFC
     */

    private val nfcAdapter by lazy {
        // Null on devices without NFC, which is why onPause and onResume reach it only through
        // ?.let.
        NfcAdapter.getDefaultAdapter(context)
    }

    private val pendingIntent: PendingIntent by lazy {
        // From Android 12 a PendingIntent must declare its mutability; it is mutable there so the
        // system can add the tag extras when it dispatches. Older versions pass 0.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else 0
        // Targets the host activity's own class with SINGLE_TOP, so a tag scanned while that
        // activity is on top goes to the existing instance instead of starting a new one.
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, activity?.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            flag
        )
    }


    private fun setupViews() {
        binding.bindHeader(loginUIConfiguration.emailAddressUIConfiguration.headerUIConfiguration)
        if (loginUIConfiguration.emailAddressUIConfiguration.showHelpText) {
            binding.footerText.visibility = View.VISIBLE
            binding.footerText.appendClickableLink(
                getString(R.string.email_help_link),
                requireContext()
            ) { showHelpSheet() }
        } else {
            binding.footerText.visibility = View.GONE
        }

        binding.inputField.apply {
            textInputLayout?.hint = getString(R.string.email_hint)
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        }
        if (loginUIConfiguration.emailAddressUIConfiguration.showTOSText) {
            binding.headerText.visibility = View.VISIBLE
            binding.headerText.text =
                HtmlCompat.fromHtml(getString(R.string.email_login_link_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.headerText.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.headerText.visibility = View.GONE
        }

        // The keyboard's Done key acts like a tap on the primary button, but only while it is
        // enabled, so a request already in flight is not sent twice. Done is consumed in both
        // cases; other actions fall through.
        binding.inputField.editText?.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (binding.primaryButton.isEnabled) {
                        binding.primaryButton.callOnClick()
                    }
                    true
                }

                else -> {
                    false
                }
            }
        }
        binding.primaryButton.bindActionButton(loginUIConfiguration.emailAddressUIConfiguration.nextButtonUIModel)
        binding.primaryButton.setOnClickListener {
            onNextClicked(it)
        }

        binding.secondaryButton.bindActionButton(loginUIConfiguration.emailAddressUIConfiguration.alternativeLoginButtonUIModel)
        binding.secondaryButton.setOnClickListener {
            onAlternativeClicked(it)
        }
    }

    private fun onNextClicked(it: View) {
        val email = binding.inputField.editText?.text?.trim()
        // Empty or malformed input is ignored without feedback; the button stays enabled and no
        // event is sent.
        if (!email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Stays disabled until the state collector in onViewCreated receives a non-null state.
            binding.primaryButton.isEnabled = false
            (requireActivity() as? LoginActivity)?.resumeLifecycleHelper()
            viewModel.onEvent(LoginAction.SendEmail(email.toString()))
        }

    }

    private fun onAlternativeClicked(it: View) {
        // Only PIN code and phone types navigate; with any other configured type the secondary
        // button does nothing.
        when (loginUIConfiguration.emailAddressUIConfiguration.alternativeLoginNavigationDestination) {
            LoginType.PIN_CODE_LOGIN ->
                findNavController().navigateSafe(NavDestinations.pinCodeLogin)

            LoginType.PHONE_LOGIN -> {
                findNavController().navigateSafe(NavDestinations.phoneLogin)
            }

            else -> {
                // do nothing
            }
        }
    }

    private fun showHelpSheet() {
        // A help sheet with a single positive button that confirms and dismisses it.
        PromptBottomSheet(
            requireContext(), uiModel = BottomSheetPromptUIModel(
                title = TextUIModel(getString(R.string.email_help_title)),
                content = ContentUIModel(
                    text = TextUIModel(getString(R.string.email_help_description)),
                ),
                actions = listOf(
                    ActionUIModel(
                        text = TextUIModel(getString(R.string.email_help_confirm)),
                        behavior = ActionBehavior.POSITIVE
                    )
                ),
                actionMode = BottomSheetPromptUIModel.ActionMode.BUTTONS
            ),
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as InjectorProvider).injector().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MainFormBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so it is reset whenever the view is torn down.
        viewModel.reset()
    }

    override fun onPause() {
        // Mirrors onResume and runs before super.onPause. If NFC was switched off meanwhile, the
        // isEnabled check skips the call.
        nfcAdapter?.let { adapter ->
            if (adapter.isEnabled) {
                adapter.disableForegroundDispatch(requireActivity())
            }
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        nfcAdapter?.let { adapter ->
            if (adapter.isEnabled) {
                // With null filters and tech lists, every discovered tag is routed to
                // pendingIntent while this screen is resumed.
                adapter.enableForegroundDispatch(requireActivity(), pendingIntent, null, null)
            }
        }
    }

    override fun getScreenName(): String {
        return "EmailLoginFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below RESUMED and restarts on resume. distinctUntilChanged stops
            // an unchanged state from being handled again after a restart, which would repeat
            // navigation. filterNotNull drops null states.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .distinctUntilChanged()
                .filterNotNull()
                .collect {
                    // Runs for every non-null state, including those that fall to the else branch,
                    // undoing the disable done in onNextClicked.
                    binding.primaryButton.isEnabled = true
                    when (it) {
                        is LoginEvent.ValidateOTP -> {
                            // Passes "email" as the input kind so the OTP screen knows which
                            // identifier was used. pauseLifecycleHelper here and in the error
                            // branch pairs with resumeLifecycleHelper in onNextClicked; other
                            // states leave it resumed.
                            findNavController().navigateSafe(
                                NavDestinations.validateOtp,
                                it.toBundle(input = "email")
                            )
                            (requireActivity() as? LoginActivity)?.pauseLifecycleHelper()
                        }

                        is LoginEvent.Error -> {
                            Snackbar.make(
                                view, it.msg, Snackbar.LENGTH_SHORT
                            ).show()
                            (requireActivity() as? LoginActivity)?.pauseLifecycleHelper()
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Reads binding, so it is valid only between onCreateView and the end of the view's life.
     */
    override val contentView: View get() = binding.root

    override val toolbarView: View get() = binding.toolbar.toolbar

    companion object
}
