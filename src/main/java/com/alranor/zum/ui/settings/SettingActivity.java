/*
 * Settings screen with rows for editing the profile, notification settings, terms, privacy policy
 * and logout. ButterKnife binds the rows and routes their clicks to the @OnClick methods, each of
 * which starts another activity or shows a fragment. onPostCreate decides whether the notification
 * row is visible, using the session's app settings. The privacy row first shows a
 * DeleteParentAccountFragment, and the privacy page opens only when that fragment reports closing.
 */
package com.alranor.zum.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alranor.core.type.AppType;
import com.alranor.feature_account_deletion.ui.deleteaccount.DeleteParentAccountFragment;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.AppSettings;
import com.alranor.zum.data.model.ConfigParam;
import com.alranor.zum.feature.notification_settings.ui.NotificationSettingActivity;
import com.alranor.zum.ui.TermsPrivacyActivity;
import com.alranor.zum.ui.base.DecorActivity;

public class SettingActivity extends DecorActivity {

    @BindView(R.id.notification_layout)
    protected LinearLayout notificationTextView;

    @BindView(R.id.terms_condition_layout)
    LinearLayout termsLayout;

    @BindView(R.id.privacy_policy_layout)
    LinearLayout privacyLayout;

    protected app.session.SessionManager2 sessionStore;
    protected devmode.DevModeSettings settingsStore;

    /**
     * Adds rather than replaces, so the fragment is layered into container 2131362875 on top of
     * whatever is already there.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(2131362875, fragment, fragment.getTag()).commit();
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, TermsPrivacyActivity.class);
        // TermsPrivacyActivity gets type 2 here and type 1 from openTermsOfService. This path
        // plays no custom transition.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void openEditProfile() {
        Intent intent = new Intent(this, ProfileEditActivity.class);
        intent.putExtra("type", "edit");
        // Started for a result with request code 100. The "type" extra is the value
        // ProfileEditActivity saves and restores.
        startActivityForResult(intent, 100);
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(this, NotificationSettingActivity.class);
        startActivity(intent);
    }

    private void openTermsOfService() {
        Intent intent = new Intent(this, TermsPrivacyActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
        overridePendingTransition(com.alranor.ui_components.R.anim.enter_from_right, com.alranor.ui_components.R.anim.enter_to_left);
    }

    @Override
    public String getScreenName() {
        return "SettingActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Injection happens before the view bindings and before onPostCreate reads sessionStore.
        ZumApplication.getAppComponent().inject(this);

        ButterKnife.bind(this);

        setupToolbar(getResources().getString(com.alranor.ui_components.R.string.title_activity_settings));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.edit_profile_layout)
    protected void onEditProfileClick() {
        openEditProfile();
    }

    @OnClick(R.id.logout_layout)
    protected void onLogoutClick() {
        // startSession is inherited, and this class adds nothing around it.
        startSession();
    }

    @OnClick(R.id.notification_layout)
    protected void onNotificationClick() {
        openNotificationSettings();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes the activity for any menu item, including the up arrow.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        AppSettings appSettings = sessionStore.getAppSettings();

        // The row is shown only when settings exist, the display flag is on and the app is not the
        // KID type. A missing settings object hides it.
        notificationTextView.setVisibility(appSettings != null && appSettings.isDisplayNotificationSettings() && appType != AppType.KID ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.privacy_policy_layout)
    protected void onPrivacyClick() {
        AppSettings appSettings = sessionStore.getAppSettings();
        // The boolean is true only when settings and features are both present and account
        // deletion equals ConfigParam.ENABLED. Missing settings or features give false.
        DeleteParentAccountFragment fragment = DeleteParentAccountFragment.newInstance(
                2131362875,
                appSettings != null && appSettings.getFeatures() != null && appSettings.getFeatures().getAccountDeletion().equals(ConfigParam.ENABLED)
        );
        // The privacy page opens only after the fragment calls this listener.
        fragment.setOnCloseListener(this::openPrivacyPolicy);
        showFragment(fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @OnClick(R.id.terms_condition_layout)
    protected void onTermsClick() {
        openTermsOfService();
    }

}
