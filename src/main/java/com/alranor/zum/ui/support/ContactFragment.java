/*
 * Shows the support contact screen and turns its buttons into actions: a phone call, a Salesforce
 * live chat, or a switch to the leave-message screen. ButterKnife fills the view fields in
 * onCreateView, and onViewCreated then wires the toolbar, the text links and the message field, so
 * clicks only arrive after both have run. The chat path reads the user and AppSettings from the
 * hosting ContactSupportActivity's authCacheFacade. It builds a ChatConfiguration and passes the
 * client, which is created asynchronously, to configureChatUi; failures go to logChatError.
 * Call-permission results are forwarded to the PhoneCallHelper made in onViewCreated.
 */
package com.alranor.zum.ui.support;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import basefragments.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alranor.ui_components.ZumEditText;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.AppSettings;
import com.alranor.zum.data.model.SalesforceChatConfig;
import com.alranor.zum.data.model.person.UserModel;
import com.alranor.zum.ui.PhoneCallHelper;
import com.alranor.zum.util.KeyboardUtils;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatEntityField;
import com.salesforce.android.chat.core.model.ChatUserData;
import com.salesforce.android.chat.ui.ChatUI;
import com.salesforce.android.chat.ui.ChatUIClient;
import com.salesforce.android.chat.ui.ChatUIConfiguration;
import com.salesforce.android.service.common.utilities.control.Async;

import app.logging.ChatLogging;
import app.logging.ChatStateListener;
import app.logging.SupportEventType;
import app.logging.SupportScreenAnalytics;

import app.session.SessionManager2;

public class ContactFragment extends BaseFragment {
    @BindView(R.id.call_button)
    LinearLayout callButton;
    @BindView(R.id.chat_button)
    LinearLayout chatButton;
    @BindView(R.id.contact_us_info)
    TextView contactUsInfo;
    @BindView(R.id.message_text_view)
    ZumEditText messageTextView;
    @BindView(R.id.tolerance_text_view)
    TextView toleranceTextView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.webView)
    protected WebView webView;
    /**
     * Created in onViewCreated, so it is null until the view exists; both the call click and the
     * permission callback depend on it.
     */
    private PhoneCallHelper phoneCaller;
    /**
     * Filled by ContactFragmentPresenterInjector.injectPresenter.
     */
    protected SessionManager2 presenter;

    /**
     * Result callback of chat client creation; it gives the client a ChatStateListener built with
     * the current app locale, then the hosting activity.
     */
    private static void configureChatUi(ContactSupportActivity contactSupportActivity, Async async, ChatUIClient chatUIClient) {
        chatUIClient.j(new ChatStateListener(ZumApplication.getLocale()));
        chatUIClient.a(contactSupportActivity);
    }

    private void closeActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Error callback of chat client creation. It reports the outer Throwable only when that
     * Throwable has a cause and the cause has a message; errors without either are dropped with no
     * record.
     */
    private static void logChatError(Async async, Throwable th) {
        if (!(th.getCause() == null || th.getCause().getMessage() == null)) {
            ChatLogging.getScreenAnalytics().reportScsErrored(th, 0);
        }
    }

    private void onMessageClick(View view) {
        showLeaveMessage();
    }

    private void onNavigationClick(View view) {
        // While the web view shows, the navigation icon only hides it. Otherwise the keyboard is
        // hidden and focus cleared before the activity is finished.
        if (this.webView.getVisibility() == View.VISIBLE) {
            this.webView.setVisibility(View.GONE);
        } else {
            KeyboardUtils.clearFocusAndHide(this.messageTextView);
            closeActivity();
        }
    }

    private void showLeaveMessage() {
        // requireActivity throws IllegalStateException when the fragment is detached; a host other
        // than ContactSupportActivity makes this a no-op.
        FragmentActivity activity = requireActivity();
        if (activity instanceof ContactSupportActivity) {
            ((ContactSupportActivity) activity).showFragment(new LeaveMessageFragment(), "LeaveMessageFragment");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection runs before any view is created, so members set here are ready by the time
        // onViewCreated runs.
        ZumApplication.getAppComponent().inject(this);
    }

    @Override
    public Animation onCreateAnimation(int i, boolean z, int i2) {
        // z is the enter flag: an entering fragment slides up and a leaving one slides down; the
        // other arguments are ignored.
        return AnimationUtils.loadAnimation(getActivity(), z ? R.anim.slide_up : R.anim.slide_down);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Binding before returning means every @BindView field is set for
        // onViewCreated.
        View inflate = layoutInflater.inflate(R.layout.fragment_contact_us, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @OnClick(R.id.call_button)
    public void onCallButtonClick() {
        // Analytics is reported before dialing; callPhone goes through PhoneCallHelper, which may
        // first ask for the call permission.
        ChatLogging.getScreenAnalytics().reportCallButtonClicked(SupportEventType.SUPPORT, SupportScreenAnalytics.ParticipantType.ZUM, null, ZumApplication.getLocale());
        this.phoneCaller.callPhone("+1-555-010-0199");
    }

    @OnClick(R.id.chat_button)
    public void onChatButtonClick() {
        // When getActivity() returns null, neither the analytics event nor the chat runs.
        if (getActivity() != null) {
            ChatLogging.getScreenAnalytics().reportChatButtonClicked();
            startChat();
        }
    }

    @Override
    public String getScreenName() {
        return "ContactFragment";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call permission was asked for by phoneCaller, which dials once it is granted.
        phoneCaller.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.phoneCaller = new PhoneCallHelper(this);
        // Starting with the web view hidden means the first navigation click closes the screen
        // rather than hiding a view.
        this.webView.setVisibility(View.GONE);
        this.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        this.contactUsInfo.setText(HtmlCompat.fromHtml(getString(R.string.contact_us_phone_number,
                PhoneNumberUtils.formatNumber("(555)\u00a0010\u20110199", "US")), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Without LinkMovementMethod the links in the parsed HTML would be drawn but would not
        // respond to taps.
        this.contactUsInfo.setMovementMethod(LinkMovementMethod.getInstance());
        this.toleranceTextView.setText(HtmlCompat.fromHtml(getString(R.string.tolerance_link), HtmlCompat.FROM_HTML_MODE_LEGACY));
        this.toleranceTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Taps on the inner edit text open the leave-message screen through showLeaveMessage.
        this.messageTextView.getEditText().setOnClickListener(v -> onMessageClick(v));
    }

    public void startChat() {
        FragmentActivity activity = getActivity();
        // Chat needs a ContactSupportActivity host, both for the session data and as the activity
        // handed to the chat client; any other host returns silently.
        if (!(activity instanceof ContactSupportActivity)) {
            return;
        }
        ContactSupportActivity contactSupportActivity = (ContactSupportActivity) activity;
        UserModel user = contactSupportActivity.authCacheFacade.getUser();
        AppSettings appSettings = contactSupportActivity.authCacheFacade.getAppSettings();
        // Without AppSettings there is no chat config, so the attempt is logged and dropped. The
        // user was read before this check.
        if (appSettings == null) {
            ChatLogging.getLogger().d("ContactFragment", "AppSettings is empty at time to start chat!");
            return;
        }
        SalesforceChatConfig salesforceChatConfig = appSettings.getSalesforceChatConfig();
        ChatConfiguration chatConfiguration;
        // A user with a known Salesforce id is linked by that id, others by their name and e-mail
        if (user.getSalesforceId() != null && user.getSalesforceId().length() > 0) {
            // Example: a salesforceId of "" fails the length check and takes the name-and-email
            // branch. A non-empty id takes this branch and sends only ContactId and Subject as
            // user data.
            ChatUserData contactIdData = new ChatUserData("ContactId", user.getSalesforceId(), true, new String[0]);
            ChatUserData subjectData = new ChatUserData("Subject", "Chat Session", true, new String[0]);
            // Both branches build the same Case entity, whose Subject field is fed "Chat Session";
            // the Contact entity is then linked to it through ContactId.
            ChatEntity caseEntity = new ChatEntity.Builder()
                    .k(true).j("Case")
                    .addChatEntityField(new ChatEntityField.Builder().g(true).build("Subject", subjectData))
                    .h("Case");
            // Here the Contact is matched by its Id field alone, fed from contactIdData.
            ChatEntity contactEntity = new ChatEntity.Builder()
                    .k(true).j("Contact").linkToAnotherSalesforceObject(caseEntity, "ContactId")
                    .addChatEntityField(new ChatEntityField.Builder().h(true).i(true).g(true).build("Id", contactIdData))
                    .h("Contact");
            // The four SalesforceChatConfig values come from AppSettings; the user's first name
            // goes to the builder in both branches.
            chatConfiguration = new ChatConfiguration.Builder(salesforceChatConfig.getOrgId(), salesforceChatConfig.getButtonId(),
                    salesforceChatConfig.getDeploymentId(), salesforceChatConfig.getRendaVanPod())
                    .d(user.getFirstName())
                    .chatUserData(contactIdData, subjectData)
                    .chatEntities(caseEntity, contactEntity)
                    .build();
        } else {
            ChatUserData firstNameData = new ChatUserData("FirstName", user.getFirstName(), true, new String[0]);
            ChatUserData lastNameData = new ChatUserData("LastName", user.getLastName(), true, new String[0]);
            ChatUserData emailData = new ChatUserData("Email", user.getEmail(), true, new String[0]);
            ChatUserData subjectData = new ChatUserData("Subject", "Chat Session", true, new String[0]);
            ChatEntity caseEntity = new ChatEntity.Builder()
                    .k(true).j("Case")
                    .addChatEntityField(new ChatEntityField.Builder().g(true).build("Subject", subjectData))
                    .h("Case");
            // Here the Contact carries FirstName, LastName and Email fields, each fed from the
            // matching ChatUserData built above.
            ChatEntity contactEntity = new ChatEntity.Builder()
                    .k(true).j("Contact").linkToAnotherSalesforceObject(caseEntity, "ContactId")
                    .addChatEntityField(new ChatEntityField.Builder().h(true).i(true).g(true).build("FirstName", firstNameData))
                    .addChatEntityField(new ChatEntityField.Builder().h(true).i(true).g(true).build("LastName", lastNameData))
                    .addChatEntityField(new ChatEntityField.Builder().h(true).i(true).g(true).build("Email", emailData))
                    .h("Contact");
            chatConfiguration = new ChatConfiguration.Builder(salesforceChatConfig.getOrgId(), salesforceChatConfig.getButtonId(),
                    salesforceChatConfig.getDeploymentId(), salesforceChatConfig.getRendaVanPod())
                    .d(user.getFirstName())
                    .chatUserData(firstNameData, lastNameData, emailData, subjectData)
                    .chatEntities(caseEntity, contactEntity)
                    .build();
        }
        // The client is created asynchronously with the application context, and the callbacks run
        // later, possibly after this fragment is gone. Both handlers are static, so the lambdas
        // capture only the activity, never the fragment.
        ChatUI.configure(new ChatUIConfiguration.Builder().t(false).u(true).v(true).chatConfiguration(chatConfiguration).build())
                .createClient(contactSupportActivity.getApplicationContext())
                .onResult((async, chatUIClient) -> configureChatUi(contactSupportActivity, async, chatUIClient))
                .onError((async, th) -> logChatError(async, th));
    }
}
