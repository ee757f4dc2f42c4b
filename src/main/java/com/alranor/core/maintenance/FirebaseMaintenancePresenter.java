/*
 * Decides from two live Firebase nodes whether the app must show a forced update, a maintenance
 * notice or nothing. subscribe combines the repository's version and maintenance streams, so a
 * result is built only after both have emitted, and again on every later change of either.
 * buildResult turns each pair of snapshots into one entity and prefers an update over maintenance.
 * Results and errors go to the attached UpdateView when there is one and are dropped otherwise.
 * The view and the disposable are held separately, so detaching the view leaves the Firebase
 * subscription running until unsubscribe.
 */
package com.alranor.core.maintenance;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Optional;
import java.util.regex.Pattern;

import com.google.firebase.database.DataSnapshot;
import com.alranor.core.util.AppVersionHelper;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import app.logging.ChatLogging;

public class FirebaseMaintenancePresenter implements MaintenancePresenter {

    private final Context context;
    private final MaintenanceRepository repository;
    @Nullable private Disposable disposable;
    @Nullable private UpdateView view;

    public FirebaseMaintenancePresenter(Context context, MaintenanceRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    /**
     * Callers must pass an UpdateView; any other BaseView makes this cast throw
     * ClassCastException.
     */
    @Override public void attach(BaseView view) {
        this.setView((UpdateView) view);
    }

    @Override public void unsubscribe() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override public void detach() {
        this.view = null;
    }

    /**
     * Disposing any earlier subscription first keeps repeated calls from stacking Firebase
     * listeners. An error from either stream, such as a cancelled read, reaches showError and ends
     * the combined subscription.
     */
    @Override public void subscribe() {
        unsubscribe();

        disposable = Flowable.combineLatest(repository.observeVersion(), repository.observeMaintenance(),
                        (version, maintenance) -> buildResult((DataSnapshot) version, (DataSnapshot) maintenance))
                .subscribe(entity -> showUpdate((MaintenanceEntity2)entity), error -> showError((Throwable) error));
    }

    private long readEndTime(DataSnapshot response) {
        return response.hasChild("end_time") ? response.child("end_time").getValue(Long.class) : 0;
    }

    private long readStartTime(DataSnapshot response) {
        return response.hasChild("start_time") ? response.child("start_time").getValue(Long.class) : 0;
    }

    /**
     * Each optional version field falls back to a default when it is absent or null: hard update
     * false, prompt interval 1, and link and message null, with blank strings also becoming null.
     * The start and end times read here are only passed into MaintenanceEntity; the active check
     * reads them again itself.
     */
    private MaintenanceEntity2 buildResult(DataSnapshot version, DataSnapshot maintenance) {
        boolean isNewVersion = isUpdateRequired(version);

        boolean isHardUpdate = false;
        if (version.hasChild("is_hard_update")) {
            Boolean hardValue = version.child("is_hard_update").getValue(Boolean.class);
            isHardUpdate = hardValue != null && hardValue;
        }

        int promptIntervalDays = 1;
        if (version.hasChild("prompt_interval_days")) {
            Integer intervalValue = version.child("prompt_interval_days").getValue(Integer.class);
            if (intervalValue != null) {
                promptIntervalDays = intervalValue;
            }
        }

        String updateLink = null;
        if (version.hasChild("update_link")) {
            String linkValue = version.child("update_link").getValue(String.class);
            if (linkValue != null && !linkValue.trim().isEmpty()) {
                updateLink = linkValue;
            }
        }

        String customMessage = null;
        if (version.hasChild("custom_message")) {
            String messageValue = version.child("custom_message").getValue(String.class);
            if (messageValue != null && !messageValue.trim().isEmpty()) {
                customMessage = messageValue;
            }
        }

        boolean isMaintenance = isMaintenanceActive(maintenance);
        long startTime = maintenance.hasChild("start_time") ?
                Optional.ofNullable(maintenance.child("start_time").getValue(Long.class)).orElse(0L) : 0L;
        long endTime = maintenance.hasChild("end_time") ? Optional.ofNullable(maintenance.child("end_time").getValue(Long.class)).orElse(0L) : 0L;

        // If both an update and an active maintenance window apply, only the AppUpdateEntity is
        // returned.
        if (isNewVersion) {
            return new AppUpdateEntity(isHardUpdate, promptIntervalDays, updateLink, customMessage);
        } else if (isMaintenance) {
            return new MaintenanceEntity(startTime, endTime);
        } else {
            return new NoActionEntity("No update or maintenance needed");
        }
    }

    /**
     * Returns false when the node is empty, there is no context, or the installed version string
     * is empty.
     */
    private boolean isUpdateRequired(DataSnapshot response) {
        ChatLogging.getLogger().log("MaintenancePresenter", "Version: " + response.toString());

        if (response.getValue() != null && context != null) {
            String appVersion = AppVersionHelper.INSTANCE.getAppVersion(context);
            if (appVersion.isEmpty()) { return false; }

            // A missing version_number becomes the string "null", which fails to parse and so
            // yields false through the catch below.
            String latestVersion = String.valueOf(response.child("version_number").getValue());
            Integer forceUpdate = response.child("force_update").getValue(Integer.class);

            // Both conditions are required: the remote version must be newer and force_update must
            // equal 1. A version that cannot be parsed reports no update.
            try {
                return isNewerVersion(latestVersion, appVersion) && forceUpdate != null && forceUpdate == 1;
            } catch (NumberFormatException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Compares dot-separated numeric versions, padding the shorter one with .0 parts until both
     * have the same number of parts. For "2.0" against "1.9.9", the first becomes "2.0.0" and 2 >
     * 1 returns true; for "1.2" against "1.2.1", the padded 0 < 1 returns false. Equal versions
     * return false. Non-numeric parts make Integer.valueOf throw NumberFormatException to the
     * caller.
     */
    private boolean isNewerVersion(String fVersion, String sVersion) {
        if (fVersion == null || sVersion == null) { return false; }

        String[] fSlice = fVersion.split(Pattern.quote("."));
        String[] sSlice = sVersion.split(Pattern.quote("."));

        if (fSlice.length > sSlice.length) {
            while (fSlice.length != sSlice.length) {
                sVersion += ".0";
                sSlice = sVersion.split(Pattern.quote("."));
            }
        } else if (fSlice.length < sSlice.length) {
            while (fSlice.length != sSlice.length) {
                fVersion += ".0";
                fSlice = fVersion.split(Pattern.quote("."));
            }
        }

        // Returns false if padding still left the part counts unequal.
        if (fSlice.length != sSlice.length) { return false; }

        for (int i = 0; i < fSlice.length; i++) {
            int fSlicePart = Integer.valueOf(fSlice[i]);
            int sSlicePart = Integer.valueOf(sSlice[i]);

            if (fSlicePart != sSlicePart) {
                return fSlicePart > sSlicePart;
            }
        }
        return false;
    }

    /**
     * Maintenance is active only when value is 1 and the current epoch-millisecond time lies
     * strictly between start_time and end_time. With start 1000, end 2000 and value 1, a time of
     * 1500 is active but 2000 is not.
     */
    private boolean isMaintenanceActive(DataSnapshot response)
    {
        ChatLogging.getLogger().log( "MaintenancePresenter", "isShowMaintenance: " + response.toString());
        if (response.getValue() == null) { return false; }

        long latestTimeMillis = Calendar.getInstance().getTimeInMillis();
        Long maintenanceStatus = 0L;
        long startTime = readStartTime(response);
        long endTime = readEndTime(response);

        // These reads replace the ones above; if one throws a cast or null error, the values
        // already assigned are kept.
        try {
            maintenanceStatus = response.hasChild("value") ? response.child("value").getValue(Long.class) : Long.valueOf(0L);
            startTime = response.hasChild("start_time") ? response.child("start_time").getValue(Long.class) : 0L;
            endTime = response.hasChild("end_time") ? response.child("end_time").getValue(Long.class) : 0L;
        } catch (ClassCastException | NullPointerException ignored) { }

        return latestTimeMillis > startTime && latestTimeMillis < endTime && maintenanceStatus == 1;
    }

    public void setView(UpdateView view) {
        this.view = view;
    }

    private void showUpdate(MaintenanceEntity2 entity) {
        if (this.view != null) {
            this.view.showUpdate(entity);
        }
    }

    /**
     * Errors other than MaintenanceException are wrapped with code -1 and the DEFAULT action.
     */
    private void showError(Throwable throwable) {
        if (this.view != null) {
            if (throwable instanceof MaintenanceException) {
                view.showError(((MaintenanceException) throwable).info);
            } else {
                view.showError(new MaintenanceMessage(-1, throwable.getMessage()));
            }
        }
    }
}
