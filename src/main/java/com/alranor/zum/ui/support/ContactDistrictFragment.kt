/*
 * Builds the support screen: a district contact row, an app support contact row, a feedback
 * section and policy text. Each text and action comes from the session user's support screen
 * config, with string resources as fallback. A row tap goes through handleSupportAction. A CALL
 * action logs analytics and then either asks for CALL_PHONE or dials through PhoneCallHelper. A
 * LINK action opens the link in app or with a view intent. onCreate must inject before
 * onViewCreated reads authCacheFacade, and onCreateView must set binding before onViewCreated uses
 * it.
 */
package com.alranor.zum.ui.support

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.logging.ChatLogging
import app.logging.SupportEventType.DISTRICT_SUPPORT
import app.logging.SupportScreenAnalytics.AnalyticsAttribute.DISTRICT_ID
import app.logging.SupportScreenAnalytics.AnalyticsAttribute.DISTRICT_NAME
import app.logging.SupportScreenAnalytics.ParticipantType
import app.session.SessionManager2
import basefragments.BaseFragment
import com.alranor.core.network.UrlHandlerManager
import com.alranor.core.network.model.RichText
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.ui_components.data.model.applyTextUIModel
import com.alranor.ui_components.data.model.toUIModel
import com.alranor.ui_components.tools.ZumLinkMovementMethod
import com.alranor.zum.R
import com.alranor.zum.aplication.ZumApplication
import com.alranor.zum.databinding.ToolbarLayoutBinding
import com.alranor.zum.ui.PhoneCallHelper
import javax.inject.Inject

class ContactDistrictFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarLayoutBinding

    /**
     * Filled by the app component in onCreate; onViewCreated and callSupportNumber read the user
     * from it.
     */
    @Inject
    lateinit var authCacheFacade: SessionManager2

    /**
     * Lazy, so the helper is built on the first call, when the fragment is already attached.
     */
    private val callHelper: PhoneCallHelper by lazy {
        PhoneCallHelper(this)
    }

    private fun closeActivity() {
        requireActivity().finish()
    }

    private fun onBackClicked(view: View) {
        closeActivity()
    }

    private fun onCallDistrictClicked(supportAction: SupportAction, view: View) {
        handleSupportAction(supportAction, isDistrict = true)
    }

    private fun onCallZumClicked(supportAction: SupportAction, view: View) {
        handleSupportAction(supportAction, isDistrict = false)
    }

    private fun handleFeedbackUri(uri: Uri): Boolean {
        return when {
            uri.scheme == "zum" && uri.host == "feedback" -> {
                (requireActivity() as? ContactSupportActivity)?.run {
                    showFragment(ContactZumFragment(), "ContactZumFragment")
                }
                return true
            }

            else -> false
        }
    }

    /**
     * UrlHandlerManager gets the first chance; only an unhandled URI becomes an ACTION_VIEW
     * intent. Any exception, for example no activity able to open the link, is logged and
     * swallowed so the tap cannot crash the screen.
     */
    private fun openLink(link: String) {
        try {
            val uri = link.toUri()
            val handled = UrlHandlerManager.instance.handleUri(uri)
            if (!handled) {
                val viewIntent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(viewIntent)
            }
        } catch (e: Exception) {
            ChatLogging.getLogger()
                .error(TAG, "Exception in handling support link", e)
        }
    }

    /**
     * isDistrict matters only for CALL, where it picks the analytics participant type; LINK
     * ignores it.
     */
    private fun handleSupportAction(supportAction: SupportAction, isDistrict: Boolean) {
        when (supportAction.mode) {
            ContactMethod.CALL -> callSupportNumber(supportAction.value, isDistrict)
            ContactMethod.LINK -> openLink(supportAction.value)
        }
    }

    /**
     * The analytics event is sent before the permission check, so a tap is logged even when no
     * call follows.
     */
    private fun callSupportNumber(phoneNumber: String, isDistrict: Boolean) {
        (if (isDistrict) ParticipantType.DISTRICT else ParticipantType.ZUM)
            .let { participant ->
                ChatLogging.getScreenAnalytics()
                    .reportCallButtonClicked(
                        DISTRICT_SUPPORT,
                        participant,
                        mapOf(
                            DISTRICT_ID to "${authCacheFacade.user.districtId}",
                            DISTRICT_NAME to "${authCacheFacade.user.districtName}"
                        ),
                        ZumApplication.getLocale()
                    )
            }

        // Without CALL_PHONE this branch only requests it with request code 1 and places no call
        // on this tap.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CALL_PHONE),
                1
            )
        } else {
            callHelper.callPhone(phoneNumber)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZumApplication.getAppComponent().inject(this)
    }

    /**
     * enter picks slide_in_right and exit picks slide_out_left; transit and nextAnim are not used.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.slide_out_left)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ToolbarLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getScreenName(): String {
        return TAG
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }

        // User fields are read here, so injection in onCreate must already have run.
        val districtName = authCacheFacade.user.districtName

        // formatNumber returns null when it cannot format, so the Elvis fallback covers both a
        // missing and an unformattable number.
        val districtNumber = authCacheFacade.user.districtNumber?.let {
            PhoneNumberUtils.formatNumber(it, "US")
        } ?: "(xxx) xxx-xxxx"

        // Non-breaking space and hyphen keep the number on one line
        val description = getString(
            R.string.support_weekday_district_time,
            districtName,
            districtNumber.replace(" ", "\u00A0").replace("-", "\u2011"),
        )

        val supportScreenConfig = authCacheFacade.user.supportScreenConfig

        val districtSupport = supportScreenConfig?.districtSupport

        // Each config field falls back on its own, so a config with a title but no description
        // still gets the default description.
        val districtTitleUIModel =
            districtSupport?.title?.toUIModel() ?: TextUIModel(getString(R.string.support_weekday))
        val districtDescriptionUIModel =
            districtSupport?.description?.toUIModel() ?: TextUIModel(description)
        // The default action dials the raw, unformatted district number, or an empty string when
        // there is none, which disables the row below.
        val districtSupportAction = districtSupport?.action
            ?: SupportAction(
                mode = ContactMethod.CALL,
                label = RichText(getString(R.string.support_call_dispatch_center_label)),
                value = authCacheFacade.user.districtNumber ?: "",
            )

        val appSupport = supportScreenConfig?.appSupport
        val appSupportTitleUIModel =
            appSupport?.title?.toUIModel() ?: TextUIModel(getString(R.string.support_weekend))
        // The default text formats its own fixed number; the default action below dials its value
        // directly.
        val appSupportDescriptionUIModel = appSupport?.description?.toUIModel()
            ?: TextUIModel(
                getString(
                    R.string.support_weekend_time,
                    PhoneNumberUtils.formatNumber("(555)\u00A0555\u20110100", "US")
                )
            )

        val appSupportAction = appSupport?.action
            ?: SupportAction(
                mode = ContactMethod.CALL,
                label = RichText(getString(R.string.support_call_zum_care)),
                value = "+1-555-555-0100",
            )

        val feedbackConfig = supportScreenConfig?.feedback

        // Defaults apply only when there is no screen config at all
        val feedbackTitle = if (supportScreenConfig != null) {
            // With a config present but no feedback entry, this yields null instead of a default.
            feedbackConfig?.title?.toUIModel()
        } else {
            TextUIModel(getString(R.string.support_have_an_idea))
        }

        val feedbackDescription = if (supportScreenConfig != null) {
            feedbackConfig?.description?.toUIModel()
        } else {
            TextUIModel(getString(R.string.send_your_ideas_to_us))
        }

        // Same rule as feedback: a config without a policy gives null, which bindHtml turns into
        // GONE.
        val policyTextUIModel = if (supportScreenConfig != null) {
            supportScreenConfig.policy?.toUIModel()
        } else {
            TextUIModel(getString(R.string.basics_cancellation_policy))
        }

        with(binding) {
            timeText.applyTextUIModel(districtTitleUIModel, true, true)
            dateText.applyTextUIModel(districtDescriptionUIModel, true, true)

            // A disabled layout delivers no taps, so the listener set below never fires for an
            // empty number.
            if (districtSupportAction.value.isEmpty()) {
                headerLayout.isEnabled = false
            }

            // The phone icon shows only for CALL actions; LINK rows hide it.
            headerIcon.isVisible = districtSupportAction.mode == ContactMethod.CALL
            headerTitle.applyTextUIModel(districtSupportAction.label.toUIModel())
            headerLayout.setOnClickListener { onCallDistrictClicked(districtSupportAction, it) }

            labelText.applyTextUIModel(appSupportTitleUIModel, true, true)
            statusText.applyTextUIModel(appSupportDescriptionUIModel, true, true)

            footerIcon.isVisible = appSupportAction.mode == ContactMethod.CALL
            footerTitle.applyTextUIModel(appSupportAction.label.toUIModel())
            footerLayout.setOnClickListener { onCallZumClicked(appSupportAction, it) }

            actionText.applyTextUIModel(feedbackTitle, true, true)
            noteText.applyTextUIModel(feedbackDescription, true)
            noteText.movementMethod = ZumLinkMovementMethod.withUrlHandler { uri -> handleFeedbackUri(uri) }
            bindHtml(amountText, policyTextUIModel)
        }
    }

    /**
     * Newlines become <br/> before parsing, because HTML drops plain line breaks. For example,
     * "A\nB" becomes "A<br/>B" and shows on two lines. The whole text takes the link color, and
     * LinkMovementMethod makes its links tappable. A null model hides the view with GONE, so it
     * takes no space.
     */
    private fun bindHtml(textView: TextView, text: TextUIModel?) {
        if (text != null) {
            textView.text = HtmlCompat.fromHtml(text.text.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_LEGACY)

            val linkColor: Int =
                ContextCompat.getColor(requireContext(), R.color.basics_color_link)
            textView.setTextColor(linkColor)
            textView.movementMethod = LinkMovementMethod.getInstance()

            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Serves both as the log tag and as the screen name returned to BaseFragment.
         */
        private const val TAG = "ContactDistrictFragment"
    }
}
