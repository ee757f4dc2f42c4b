/*
 * Base activity that wires shared dependencies, theme, toolbar and app-wide reactions into every
 * screen built on it. onCreate injects dependencies, creates the local broadcast manager and
 * progress dialog, and applies the theme. onStart and onStop register and unregister the
 * maintenance receiver, whose listener callbacks land in this class: forced logout, update
 * prompts, status changes and maintenance windows. onResume and onPause add and remove a database
 * connection listener that toggles a status text view. Forced logout runs startSession, which
 * clears ride state, waits for the logout call and then restarts at the login screen.
 */
package com.alranor.zum.ui.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.alranor.core.maintenance.AppUpdateEntity;
import com.alranor.core.maintenance.MaintenanceEntity;
import com.alranor.core.maintenance.MaintenanceReceiver;
import com.alranor.core.maintenance.SoftUpdateStore;
import com.alranor.core.maintenance.StatusType;
import com.alranor.core.type.AppType;
import com.alranor.core.util.AppVersionHelper;
import com.alranor.rides.RidesManagerBase;
import com.alranor.rides.RidesRequestCoordinator;
import com.alranor.ui_components.AlertModalDialogFragment;
import com.alranor.ui_components.ProgressDialogController;
import com.alranor.ui_components.dialog.ConfirmDialogFactory;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.repository.ride.RideStateSource;
import com.alranor.zum.feature.configuration.AppFlowManager;
import com.alranor.zum.presentation.logout.LogoutManager;
import com.alranor.zum.ui.dialogs.MaintenanceDialog;
import com.alranor.zum.util.DateHelper;

import devmode.DevModeSettings;
import app.logging.ChatLogging;
import app.logging.ScreenNameProvider;
import ride.parser.RideDataParser;
import app.ui.BaseUiActivity;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public abstract class BaseActivity extends BaseUiActivity implements MaintenanceReceiver.MaintenanceListener, ScreenNameProvider {
    /**
     * Both are singletons obtained through getInstance when the activity object is constructed.
     */
    protected final FirebaseDataSource firebaseHelper = FirebaseDataSource.getInstance();
    protected final RideDataParser analytics = RideDataParser.getInstance();
    /**
     * These fields are set from outside the class, as BaseActivityInjector's setters do. onCreate
     * requests injection before this class uses them.
     */
    protected LogoutManager logoutPresenter;
    protected RideStateSource rideRepository;
    protected AppFlowManager configuration;
    protected DevModeSettings themeHelper;
    protected RidesManagerBase ridesController;
    protected final AppType appType = ZumApplication.APP_TYPE;
    protected Toolbar toolbar;
    protected RidesRequestCoordinator rideTracker;
    protected MaintenanceReceiver maintenanceMonitor = new MaintenanceReceiver();
    /**
     * Created in onCreate and used to show and hide the blocking progress dialog during logout.
     */
    public ProgressDialogController loadingHelper;
    protected TextView statusText;
    /**
     * Holds the logout subscription so onDestroy can dispose it if the activity goes away first.
     */
    private Disposable sessionSubscription;
    private LocalBroadcastManager broadcastManager;
    /**
     * Non-null only between onResume and onPause.
     */
    private ValueEventListener connectionListener;

    /**
     * Finds the maintenance and update dialogs by the tags they were shown with. Each is dismissed
     * only if it has the expected type and is currently added.
     */
    private void dismissDialogs() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment maintenanceFragment = fm.findFragmentByTag("MaintenanceDialog");
        if (maintenanceFragment instanceof MaintenanceDialog) {
            MaintenanceDialog dialog = (MaintenanceDialog) maintenanceFragment;
            if (dialog.isAdded()) {
                dialog.dismiss();
            }
        }

        Fragment updateFragment = fm.findFragmentByTag("AppUpdateDialog");
        if (updateFragment instanceof AlertModalDialogFragment) {
            AlertModalDialogFragment dialog = (AlertModalDialogFragment) updateFragment;
            if (dialog.isAdded()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Runs when the logout completes: hides the progress dialog, opens the login screen, and
     * finishes this activity together with the ones below it in the task.
     */
    private void logout() {
        loadingHelper.hideDialog();
        navigateToLogin();
        finishAffinity();
    }

    /**
     * The three Unit-returning helpers back Kotlin function-type callbacks for the update dialogs,
     * which must return Unit.INSTANCE when written in Java. The hard-update callback tolerates a
     * null URL, while the soft-update one passes the URL on as given.
     */
    private Unit openUpdateUrlIfPresent(String updateUrl) {
        if (updateUrl != null) {
            launchUpdateLink(updateUrl);
        }
        return Unit.INSTANCE;
    }

    private Unit openUpdateUrl(String updateUrl) {
        launchUpdateLink(updateUrl);
        return Unit.INSTANCE;
    }

    /**
     * Records the current version in SoftUpdateStore so later shouldUpdate checks can take the
     * skip into account.
     */
    private static Unit skipUpdate(String currentVersion) {
        SoftUpdateStore.INSTANCE.recordUpdate(currentVersion);
        return Unit.INSTANCE;
    }

    private void launchUpdateLink(String updateUrl) {
        // Any failure to start the view intent, such as no app able to open the link, is logged
        // with the URL instead of propagating.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
        } catch (Exception ex) {
            ChatLogging.getLogger().logError("BaseActivity", "Error in try to update app by link", ex, MapFactory.singletonMap("update_url", updateUrl));
        }
    }

    private void applyTheme() {
        // Called from onCreate after injection, since themeHelper is one of the injected fields.
        if (themeHelper.isSuperUser()) {
            setTheme(R.style.SuperUserTheme);
        }
    }

    @Override
    public void onForceLogout() {
        // Only a resumed activity runs the logout; a paused or stopped instance ignores the
        // callback.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            startSession();
        }
    }

    @Override
    public void onUpdate(AppUpdateEntity updateEntity) {
        // Shows at most one update dialog. It returns early if a dialog is already shown under the
        // tag. It also returns if SoftUpdateStore, given the version, hard flag and prompt
        // interval, says not to prompt. A hard update gets only an open-link action; a soft update
        // also gets a skip action that records the version. Both factories are told whether a link
        // exists.
        boolean isHardUpdate = updateEntity.isHardUpdate();
        String updateUrl = updateEntity.getUpdateUrl();
        String customMessage = updateEntity.getCustomMessage();
        int promptIntervalDays = updateEntity.getPromptIntervalDays();
        FragmentManager fm = getSupportFragmentManager();

        if (fm.findFragmentByTag("AppUpdateDialog") != null) {
            return;
        }

        String currentVersion = AppVersionHelper.INSTANCE.getVersionName(BaseActivity.this);
        boolean shouldUpdate = SoftUpdateStore.INSTANCE.shouldUpdate(currentVersion, isHardUpdate, promptIntervalDays);
        if (!shouldUpdate) {
            return;
        }

        DialogFragment dialog;
        if (isHardUpdate) {
            dialog = ConfirmDialogFactory.INSTANCE.createHardUpdateDialog(
                    this,
                    customMessage,
                    updateUrl != null,
                    () -> openUpdateUrlIfPresent(updateUrl)
            );
        } else {
            dialog = ConfirmDialogFactory.INSTANCE.createSoftUpdateDialog(
                    this,
                    customMessage,
                    updateUrl != null,
                    () -> openUpdateUrl(updateUrl),
                    () -> skipUpdate(currentVersion)
            );
        }
        dialog.show(fm, "AppUpdateDialog");
    }

    /**
     * Shows the progress dialog and clears ride state. It then subscribes to the logout call and
     * runs logout() only when that call completes.
     */
    protected void startSession() {
        loadingHelper.show();
        rideRepository.clear();
        sessionSubscription = logoutPresenter
                .logout()
                .doOnComplete(this::logout)
                .subscribe();
    }

    /**
     * Paired with unregisterMaintenanceReceiver through onStart and onStop, so maintenance
     * callbacks arrive only while the activity is started. The receiver sees only local broadcasts
     * with the action "maintenance".
     */
    protected void registerMaintenanceReceiver() {
        maintenanceMonitor.setListener(this);
        broadcastManager.registerReceiver(maintenanceMonitor, new IntentFilter("maintenance"));
    }

    // Shows the status text while the database reports no connection
    protected void observeConnection() {
        // ".info/connected" is the Firebase Realtime Database location that reports this client's
        // connection state. A listener is added on every onResume and removed in onPause.
        connectionListener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                boolean connected = snapshot.getValue(Boolean.class);

                if (connected) {
                    // The view is looked up on each change because the current layout may not
                    // contain it. Both branches touch it only when it is found.
                    statusText = findViewById(R.id.status_text_view);
                    if (statusText != null) {
                        statusText.setVisibility(View.GONE);
                    }
                } else {
                    statusText = findViewById(R.id.status_text_view);
                    if (statusText != null) {
                        statusText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        FirebaseDatabase.getInstance().getReference(".info/connected").addValueEventListener(connectionListener);
    }

    protected void setupToolbar(String toolbarTitle) {
        // Expects a Toolbar with id toolbarToolben in the content layout. It becomes the action
        // bar with the back icon and home button enabled, and a null title keeps the existing one.
        toolbar = findViewById(R.id.toolbarToolben);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_svg);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        if (toolbarTitle != null) {
            getSupportActionBar().setTitle(toolbarTitle);
        }
    }

    public void navigateToLogin() {
        Intent intent = new Intent(this, ZumApplication.getLoginActivityClass());
        intent.putExtra("logout", true);
        // NEW_TASK with CLEAR_TOP brings the login activity to the front, removing activities
        // above it if it is already in the task. The extra "logout" is set to true.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void openDeepLink(Uri deeplinkData) {
        // Hands the deep link URI to the login activity class as the intent data instead of
        // handling it here.
        Intent intent = new Intent(this, ZumApplication.getLoginActivityClass());
        intent.setData(deeplinkData);
        startActivity(intent);
    }

    protected void unregisterMaintenanceReceiver() {
        // The listener is cleared first so no callback reaches this activity once it is stopped.
        maintenanceMonitor.setListener(null);
        broadcastManager.unregisterReceiver(maintenanceMonitor);
    }

    /**
     * Needs an action bar, so call it after setupToolbar.
     */
    protected void setToolbarTitle(String title) {
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onStatus(StatusType statusType) {
        // UNAUTH returns to login and closes the task's activities. SUCCESS_NOT_VALIDATE only
        // closes them. CLEAR dismisses the maintenance and update dialogs. Any other value does
        // nothing.
        switch (statusType) {
            case UNAUTH:
                navigateToLogin();
                finishAffinity();
                break;
            case SUCCESS_NOT_VALIDATE:
                finishAffinity();
                break;
            case CLEAR:
                dismissDialogs();
        }
    }

    @Override
    public void onMaintenance(MaintenanceEntity entity) {
        long startTime = entity.getStartTime();
        long endTime = entity.getEndTime();
        FragmentManager fm = getSupportFragmentManager();

        Fragment maintenanceFragment = fm.findFragmentByTag("MaintenanceDialog");

        // Each text is built from four parts: the localized prefix, the day label from DateHelper,
        // a space, and the time formatted with the pattern h:mm aa.
        String startText = getString(R.string.maintenance_start_text) + DateHelper.formatDayLabel(this, startTime) + " "
                + DateHelper.formatMillis(startTime, "h:mm aa");
        String endText = getString(R.string.maintenance_end_text) + DateHelper.formatDayLabel(this, endTime) + " "
                + DateHelper.formatMillis(endTime, "h:mm aa");
        // Only one maintenance dialog is shown; a dialog already under the tag is left as it is.
        if (maintenanceFragment != null) {
            return;
        }

        MaintenanceDialog dialog = MaintenanceDialog.newInstance(startText, endText);
        dialog.show(fm, "MaintenanceDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the theme is applied, because applyTheme reads an injected field.
        ZumApplication.getAppComponent().inject(this);
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        loadingHelper = new ProgressDialogController(this);

        applyTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a logout still in progress from calling logout() on a destroyed
        // activity.
        if (sessionSubscription != null) {
            sessionSubscription.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new listener is added on each resume; onPause removes it.
        observeConnection();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (connectionListener != null) {
            // Removal uses the same listener reference so connection changes stop arriving while
            // paused. Clearing the field keeps a later pause from removing it again.
            FirebaseDatabase.getInstance().getReference(".info/connected").removeEventListener(connectionListener);
            connectionListener = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerMaintenanceReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterMaintenanceReceiver();
    }
}
