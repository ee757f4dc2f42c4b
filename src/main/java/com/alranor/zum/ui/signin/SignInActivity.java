/*
 * Sign-in screen for the parent and kid app types, chosen by appType. onCreate injects
 * dependencies, binds views and builds a SignInPresenterImpl with an inner PresenterCallback as
 * its view. It then either leaves at once when a session is already active, or lays out the login
 * form for the app type. Button handlers validate the fields and ask the presenter to sign in or
 * send a password reset. The presenter answers through PresenterCallback, which hides the loading
 * dialog and then navigates, finishes, or shows an error or maintenance prompt.
 */
package com.alranor.zum.ui.signin;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alranor.core.maintenance.MaintenanceAction;
import com.alranor.core.type.AppType;
import com.alranor.ui_components.PromptBottomSheet;
import com.alranor.ui_components.ZumAlertModal;
import com.alranor.ui_components.ZumAlertModalFragment;
import com.alranor.ui_components.ZumEditText;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.presentation.logout.LogoutManager;
import com.alranor.zum.presentation.signin.SignInPresenter;
import com.alranor.zum.presentation.signin.SignInPresenterImpl;
import com.alranor.zum.presentation.signin.SignInView;
import com.alranor.zum.ui.base.DecorActivity;
import com.alranor.zum.ui.main.MainActivity;
import com.alranor.zum.util.EmailValidator;
import com.alranor.zum.util.KeyboardUtils;
import com.alranor.zum.util.ViewAnimations;

import java.nio.charset.StandardCharsets;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.JNCryptor;

public class SignInActivity extends DecorActivity {
    
    @BindView(value = 2131361968)
    protected ImageView backgroundLoginImageView;
    @BindView(value = 2131361967)
    protected ImageView arrowImageView;
    @BindView(value = 2131361974)
    protected LinearLayout loginContainer;
    @BindView(value = 2131361975)
    protected FrameLayout mainLoginContainer;
    @BindView(value = 2131361970)
    protected ZumEditText emailEditText;
    @BindView(value = 2131361977)
    protected Button signInButton;
    @BindView(value = 2131361978)
    protected Button signUnButton;
    @BindView(value = 2131361971)
    protected AppCompatButton emailLogInButton;
    @BindView(value = 2131361976)
    protected ZumEditText passwordEditText;
    @BindView(value = 2131361972)
    protected AppCompatButton forgotPasswordTextView;
    @BindView(value = 2131361979)
    ImageView zumLogoImageView;
    @BindView(value = 2131361969)
    TextView bannerTextView;
    protected datadog.AuthRepository tracker;
    protected LogoutManager logoutPresenter3;
    private boolean shouldAnimate;
    /**
     * True while the e-mail button requests a password reset instead of signing in;
     * onForgotPasswordClick flips it and onSignInButtonClick clears it.
     */
    private boolean isForgotPasswordMode;
    /**
     * Stays null unless showParentLayout ran, so onBackPressed and showPasswordResetSent check it
     * before use.
     */
    private CollapsiblePanel parentLoginFragment;
    /**
     * Set in onCreate from the intent's logout extra; when true the layout methods skip the
     * automatic jump to MainActivity.
     */
    private boolean isLogoutIntent;
    private SignInPresenter signInPresenter;

    @Override
    public void onForceLogout() {
    }

    // Decrypts the e-mail passed in by the admin app and loads that user.
    private void handleAdminInfo(byte[] adminInfo) {
        // Logout runs before decryption, so any current session ends even if the data cannot be
        // decrypted and no user is fetched.
        logoutPresenter3.performLogout();
        JNCryptor jnc = new AES256JNCryptor();
        String s = "";
        try {
            // Any exception from decryption is swallowed and leaves s empty, which the length
            // check below treats as nothing to load.
            byte[] bytes = jnc.decryptData(adminInfo, "YOUR_ADMIN_INFO_PASSWORD".toCharArray());
            s = new String(bytes, StandardCharsets.US_ASCII);
        } catch (Exception ignored) {
        }
        if (s.length() > 0) {
            loadingHelper.show();
            signInPresenter.fetchUserByEmail(s);
        }
    }

    /**
     * Fills the given modal from the maintenance action: each switch case picks the message,
     * confirm text, store URL and package of the app to switch to, and the driver case also picks
     * its message by app type. DEFAULT blanks the message and confirm text and leaves package and
     * URL empty.
     */
    private void showMaintenanceDialog(Boolean isKidApp, MaintenanceAction status, ZumAlertModalFragment zumAlertModal) {
        if (isKidApp)
            zumAlertModal.setIconRes(2131231039);
        else
            zumAlertModal.setIconRes(2131231059);
        String TWIN_APP_PACKAGE_NAME = "";
        String TWIN_APP_STORE_URL = "";
        // A switch on an enum throws NullPointerException for null, which is why showError routes
        // a null action away from this method.
        switch (status) {
            case SWITCH_TO_PARENT:
                zumAlertModal.setMessage(getString(2132017983));
                zumAlertModal.setConfirmText(getString(2132017808));
                TWIN_APP_STORE_URL = getString(2132017488);
                TWIN_APP_PACKAGE_NAME = "com.alranor.zum";
                break;
            case SWITCH_TO_RIDER:
                zumAlertModal.setMessage(getString(2132017982));
                zumAlertModal.setConfirmText(getString(2132017807));
                TWIN_APP_STORE_URL = getString(2132017487);
                TWIN_APP_PACKAGE_NAME = "com.alranor.zumkid";
                break;
            case SWITCH_TO_DRIVER:
                if (isKidApp)
                    zumAlertModal.setMessage(getString(2132017980));
                else
                    zumAlertModal.setMessage(getString(2132017981));
                zumAlertModal.setConfirmText(getString(2132017806));
                TWIN_APP_STORE_URL = getString(2132017486);
                TWIN_APP_PACKAGE_NAME = "com.alranor.zumdriver";
                break;
            case DEFAULT:
                zumAlertModal.setMessage("");
                zumAlertModal.setConfirmText("");
                break;
        }
        zumAlertModal.setCancelText(getString(2132017231));
        // Copies go into new locals because the anonymous listener may only capture effectively
        // final variables, and the switch assigns the originals.
        String finalTWIN_APP_PACKAGE_NAME = TWIN_APP_PACKAGE_NAME;
        String finalTWIN_APP_STORE_URL = TWIN_APP_STORE_URL;
        zumAlertModal.setListener(new ZumAlertModal.ClickListener() {
            @Override
            public void onConfirm() {
                launchOtherApp(finalTWIN_APP_PACKAGE_NAME, finalTWIN_APP_STORE_URL);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void logoutIfSessionExpired() {
        // Only a user who is authenticated without an active session is logged out;
        // unauthenticated users and active sessions are left alone.
        if (signInPresenter.isAuthenticated() && !signInPresenter.hasActiveSession()) {
            logoutPresenter3.performLogout();
        }
    }

    private void applyLoginLayout() {
        switch (appType) {
            case PARENT:
                showParentLayout();
                break;
            case KID:
                showKidLayout();
                break;
        }
    }

    private void showKidLayout() {
        backgroundLoginImageView.setVisibility(View.VISIBLE);
        backgroundLoginImageView.setAlpha(1f);
        loginContainer.setVisibility(View.VISIBLE);
        zumLogoImageView.setVisibility(View.VISIBLE);
        bannerTextView.setVisibility(View.VISIBLE);
        arrowImageView.setVisibility(View.GONE);
        // autoLoginIfSaved still checks the session itself; this only suppresses the attempt after
        // a logout request.
        if (!isLogoutIntent) {
            autoLoginIfSaved();
        }
    }

    private void showParentLayout() {
        // The panel gets the arrow as its handle and the two containers it moves; expanding
        // focuses the e-mail field and hiding clears the form.
        parentLoginFragment = CollapsiblePanel.builder()
            .withHandleAndContainers(arrowImageView, mainLoginContainer, loginContainer)
            .withTopAndBottomViews(passwordEditText, forgotPasswordTextView)
            .withIconView(backgroundLoginImageView)
            .withListener(new CollapsiblePanel.PanelCallback() {
                @Override
                public void onExpanded() {
                    focusEmailField();
                }

                @Override
                public void onHidden() {
                    resetLoginForm();
                }
            }).build();
        // The method reference is handed to initialize as its callback, so the auto-login check is
        // left to the panel to run.
        parentLoginFragment.initialize(this::proceedIfNotLogout);
    }

    private void proceedIfNotLogout() {
        if (!isLogoutIntent) {
            autoLoginIfSaved();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean onTouchOutside(View view, MotionEvent event) {
        // The background reacts to every touch action but the login container only to ACTION_UP,
        // so inside the form the keyboard is hidden only when the finger lifts.
        if (view.getId() == backgroundLoginImageView.getId() ||
            (view.getId() == loginContainer.getId() && event.getAction() == MotionEvent.ACTION_UP)) {
            KeyboardUtils.clearFocusAndHide(emailEditText);
        }
        return false;
    }

    public void loginWithCredentials(String email, String password) {
        loadingHelper.show();
        signInPresenter.signIn(email, password, true);
    }

    public void autoLoginIfSaved() {
        // Same test as in onCreate: an authenticated user with an active session goes straight to
        // MainActivity, which also finishes this screen.
        if (signInPresenter.isAuthenticated() && signInPresenter.hasActiveSession()) {
            openMainActivity();
        }
    }

    /**
     * Runs when the parent panel is hidden: clears both fields, makes the password field visible
     * again, restores the login label and fades the sign-in and sign-up buttons with the flag
     * opposite to the one onSignInButtonClick uses.
     */
    private void resetLoginForm() {
        KeyboardUtils.clearFocusAndHide(emailEditText);
        emailEditText.getEditText().setText(null);
        passwordEditText.getEditText().setText(null);
        passwordEditText.setVisibility(View.VISIBLE);
        emailLogInButton.setText(getString(2132017551));
        ViewAnimations.fadeViews(150, false, null, signInButton, signUnButton);
    }

    private void focusEmailField() {
        KeyboardUtils.showKeyboard(emailEditText);
        emailEditText.requestFocus();
    }

    @Override
    public void onBackPressed() {
        switch (appType) {
            case PARENT:
                // The panel is null when onCreate left early for an active session, hence the
                // check; an expanded panel is collapsed instead of leaving the screen.
                if (this.parentLoginFragment != null && this.parentLoginFragment.isExpanded()) {
                    this.parentLoginFragment.collapse();
                } else {
                    super.onBackPressed();
                }
                break;
            case KID:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views created afterwards.
        setTheme(2132083314);
        super.onCreate(savedInstanceState);
        setContentView(2131558443);
        // Injection and view binding come before the presenter and the session checks, which use
        // injected fields such as logoutPresenter3 and the bound views.
        ZumApplication.getAppComponent().inject(this);
        ButterKnife.bind(this);
        signInPresenter = new SignInPresenterImpl(new PresenterCallback());
        // The presenter must exist before this call, which queries it for the session state.
        logoutIfSessionExpired();
        byte[] adminInfo = getIntent().getByteArrayExtra("app_admin_info");
        if (adminInfo != null) {
            handleAdminInfo(adminInfo);
        }
        // With an active session the kid app updates the user traits and opens MainActivity, while
        // the parent app just finishes; either way no layout, panel or touch listener is set up.
        if (signInPresenter.isAuthenticated() && signInPresenter.hasActiveSession()) {
            if (appType.equals(AppType.KID)) {
                ZumApplication.instance.updateUserTraits(signInPresenter.getCurrentUser());
                openMainActivity();
            } else {
                finish();
            }
        } else {
            // A saved state wins over the intent, so recreation keeps the stored value; both
            // default to true.
            shouldAnimate = (savedInstanceState == null) ? getIntent().getBooleanExtra("anim", true) :
                savedInstanceState.getBoolean("anim", true);
            // isLogoutIntent must be set before applyLoginLayout, since both layout paths read it
            // to decide on auto-login.
            isLogoutIntent = getIntent() != null && getIntent().getBooleanExtra("logout", false);
            applyLoginLayout();
            registerTouchListeners();
        }
    }

    private void registerTouchListeners() {
        View.OnTouchListener touchListener = this::onTouchOutside;
        backgroundLoginImageView.setOnTouchListener(touchListener);
        loginContainer.setOnTouchListener(touchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        signInPresenter.cancelRequests();
    }

    @OnClick(value = 2131361977)
    protected void onSignInButtonClick() {
        // Only the parent app reacts; KID has no case here, so the click does nothing.
        switch (appType) {
            case PARENT:
                emailEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
                passwordEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
                emailLogInButton.setText(getString(2132017551));
                // The panel is shown only in onAnimationEnd, after the sign-in and sign-up buttons
                // have finished fading.
                ViewAnimations.fadeViews(150, true, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        parentLoginFragment.show();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }, signInButton, signUnButton);
                isForgotPasswordMode = false;
                break;
        }
    }

    @OnClick(value = 2131361972)
    protected void onForgotPasswordClick() {
        // The flag is flipped first, so everything below, including togglePasswordVisibility, sees
        // the new mode. Example: from false it becomes true, the e-mail keyboard action turns to
        // DONE and the button shows the reset label.
        isForgotPasswordMode = !isForgotPasswordMode;
        switch (appType) {
            case PARENT:
                parentLoginFragment.expand();
                break;
            case KID:
                togglePasswordVisibility();
                break;
        }
        emailEditText.getEditText().setImeOptions(isForgotPasswordMode ? EditorInfo.IME_ACTION_DONE :
            EditorInfo.IME_ACTION_NEXT);
        emailLogInButton.setText(isForgotPasswordMode ? getString(2132017869) :
            getString(2132017551));
    }

    @OnClick(value = 2131361971)
    protected void onLoginButtonClick() {
        if (validateInput()) {
            if (isForgotPasswordMode) {
                loadingHelper.show();
                String email = emailEditText.getEditText().getText().toString();
                signInPresenter.sendPasswordReset(email);
            } else {
                loginWithCredentials(
                    emailEditText.getEditText().getText().toString().trim(),
                    passwordEditText.getEditText().getText().toString());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("anim", shouldAnimate);
    }

    private void showError(String errorMessage) {
        PromptBottomSheet.Companion.show(this, null, errorMessage, getString(2132017802), () -> null, () -> null);
    }

    private void togglePasswordVisibility() {
        // Reads the already flipped flag: forgot-password mode collapses the password field and
        // switches the link text, otherwise the field expands back.
        if (isForgotPasswordMode) {
            ViewAnimations.collapse(passwordEditText);
        } else {
            ViewAnimations.expand(passwordEditText);
        }
        forgotPasswordTextView.setText(getString(isForgotPasswordMode ? 2132017551 : 2132017481));
    }

    private void showMaintenanceAlert(MaintenanceAction status) {
        ZumAlertModalFragment zumAlertModal = ZumAlertModalFragment.Companion.create();
        // Builds the modal, fills it by app type and action, then shows it in main_container
        // through showFragment.
        showMaintenanceDialog(ZumApplication.APP_TYPE.equals(AppType.KID), status, zumAlertModal);
        showFragment(zumAlertModal, "ZumAlertModalFragment");
    }

    private void launchOtherApp(String appPackage, String storeUrl) {
        // getLaunchIntentForPackage returns null for an app that is not installed; any exception
        // from startActivity then falls back to the store listing.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appPackage);
        try {
            startActivity(launchIntent);
        } catch (Exception ex) {
            openStoreListing(appPackage);
        }
    }

    private void openStoreListing(String appPackage) {
        // Tries the store app's market scheme first and, when no activity handles it, the store's
        // web page for the same package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }

    private void openMainActivity() {
        // finish removes this screen, so Back from MainActivity does not return to sign-in.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void openMainActivityWithLogin() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("login", true);
        startActivity(intent);
        finish();
    }

    private boolean validateInput() {
        // A password length above 5 means at least 6 characters. The e-mail error wins: with a bad
        // e-mail and a 3-character password only the e-mail message shows. In forgot-password mode
        // the password is not checked, so a valid e-mail alone returns true.
        boolean isEmailValid = EmailValidator.isValidEmail(emailEditText.getEditText().getEditableText().toString().trim());
        boolean isPasswordValid = passwordEditText.getEditText().getText().length() > 5;
        if (!isEmailValid) {
            showError(getString(2132017454));
            return false;
        }
        if (!isPasswordValid && !isForgotPasswordMode) {
            showError(getString(2132017457));
            return false;
        }
        return isEmailValid && (isPasswordValid || isForgotPasswordMode);

    }

    @Override
    public String getScreenName() {
        return "SignInActivity";
    }

    /**
     * commit throws IllegalStateException once the state has been saved; the exception is
     * swallowed, so the fragment is then simply not shown.
     */
    public void showFragment(Fragment fragment, String tag) {
        try {
            getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.main_container, fragment, tag)
                .commit();
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * The SignInView the presenter reports to; as an inner class it uses the activity's fields and
     * methods directly, and every callback first hides the loading dialog.
     */
    class PresenterCallback implements SignInView {
        @Override
        public void showSignInFailed() {
            loadingHelper.hideDialog();
            // A failed sign-in finishes the parent screen but sends the kid app on to
            // MainActivity.
            switch (appType) {
                case PARENT:
                    finish();
                    break;
                case KID:
                    openMainActivity();
                    break;
            }
        }

        @Override
        public void showPasswordResetFailed() {
            loadingHelper.hideDialog();
            String errorMessage = getString(2132017870);
            SignInActivity.this.showError(errorMessage);
        }

        @Override
        public void showPasswordResetSent() {
            loadingHelper.hideDialog();
            String successMessage = getString(2132017814);
            // The success message goes through the same bottom sheet as errors; the panel exists
            // only in the parent app, hence the null check.
            SignInActivity.this.showError(successMessage);
            if (parentLoginFragment != null) {
                parentLoginFragment.collapse();
            }
        }

        @Override
        public void showLoading(boolean fromLogin) {
            loadingHelper.hideDialog();
            // Navigates to MainActivity, adding the login extra when fromLogin is true.
            if (fromLogin) {
                openMainActivityWithLogin();
            } else {
                openMainActivity();
            }
        }

        @Override
        public void showError(int errorCode, String errorMessage, boolean requiresAction, MaintenanceAction action) {
            loadingHelper.hideDialog();
            // Sign-out happens before the requiresAction check, so firebaseHelper is signed out
            // even for errors that show nothing.
            firebaseHelper.signOut();
            if (!requiresAction) {
                return;
            }
            // A null or DEFAULT action gets a message sheet and any other action the maintenance
            // modal. Codes -100 and 400 replace the given message with a fixed one; for example,
            // code 500 shows errorMessage as received.
            if (action == null || action == MaintenanceAction.DEFAULT) {
                String errorMessage2;
                if (errorCode == -100 || errorCode == 400) {
                    errorMessage2 = getString(2132017513);
                } else {
                    errorMessage2 = errorMessage;
                }
                SignInActivity.this.showError(errorMessage2);
            } else {
                showMaintenanceAlert(action);
            }
        }
    }
}
