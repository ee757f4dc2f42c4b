package com.alranor.zum.service.push;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.network.ApiCallback;
import devmode.DevModeSettings;

import app.logging.ChatLogging;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

/**
 * A service that registers the device's firebase cloud messaging token
 * with the backend to receive push notifications.
 */
public class RegistrationIntentService extends JobIntentService {
    // Checks the login state and stores the device token through FirebaseDataSource
    private FirebaseDataSource dataSource;

    // Stores the device token in the cache of the device
    @Inject
    protected DevModeSettings preferences;

    // Forces the token update, even when the token has not changed
    private boolean forceUpdate;

    // Schedules a work for the service
    public static void start(@NonNull Context context, @NonNull Intent intent) {
        // JobIntentService expects one job id per service class, so every enqueue for this service
        // must use 1000.
        JobIntentService.enqueueWork(context, RegistrationIntentService.class, 1000, intent);
    }

    // Delegates create token call to the backend with a single firebase device token.
    private void createToken(final String token) {
        dataSource.createDeviceToken(token, new ApiCallback<Object>() {
            @Override
            public void onSuccess(@NonNull Object response) {
                // The token is stored locally only after the backend accepts it. After a failure,
                // the next run still sees the old value and tries again.
                preferences.setDeviceToken(token);
                ChatLogging.getLogger().info("RegistrationIntentService", "Notification token created");
            }

            @Override
            public void onError(Exception e) {
                ChatLogging.getLogger().error("RegistrationIntentService", "Notification token creation failed");
            }
        });
    }

    // Delegates update token call to the backend with a single firebase device token.
    // Replaces a previous token with a new one.
    private void updateToken(String oldToken, final String newToken) {
        dataSource.updateDeviceToken(oldToken, newToken, new ApiCallback<Object>() {
            @Override
            public void onSuccess(@NonNull Object response) {
                preferences.setDeviceToken(newToken);
                ChatLogging.getLogger().info("RegistrationIntentService", "Notification token updated");
            }

            @Override
            public void onError(Exception e) {
                ChatLogging.getLogger().error("RegistrationIntentService", "Notification token update failed");
            }
        });
    }

    // Compares an old and a new token and updates the token when it changed or when an update is forced.
    private void updateTokenIfChanged(String oldToken, String newToken) {
        // Tokens are compared ignoring case, so "ABC" and "abc" count as equal and no call is made
        // unless forceUpdate is set.
        if (oldToken != null && newToken != null) {
            if (!oldToken.equalsIgnoreCase(newToken) || forceUpdate) {
                updateToken(oldToken, newToken);
            }
        }
    }

    // JobIntentService lifecycle
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // No token is registered while logged out or for a super user.
        if (!dataSource.isLoggedIn() || preferences.isSuperUser()) {
            return;
        }

        // A null intent, or "isUpdate" set to true, forces the backend update even when the token
        // is unchanged.
        forceUpdate = (intent == null) || intent.getBooleanExtra("isUpdate", false);

        final CountDownLatch tokenHandled = new CountDownLatch(1);
        try {
            // Exceptions thrown while requesting the token are swallowed here. Asynchronous
            // failures arrive through the listener as an unsuccessful task.
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // No stored token with a new token present creates it. Both present
                            // updates it when changed or forced. A failed task leaves newToken
                            // null, and nothing is sent.
                            String oldToken = preferences.getDeviceToken();
                            String newToken = null;

                            if (task.isSuccessful()) {
                                newToken = task.getResult();
                            }

                            if (oldToken != null && newToken != null) {
                                RegistrationIntentService.this.updateTokenIfChanged(oldToken, newToken);
                            } else if (oldToken == null && newToken != null) {
                                RegistrationIntentService.this.createToken(newToken);
                            }
                            tokenHandled.countDown();
                        }
                    });
            tokenHandled.await();
        } catch (Exception ignored) {
        }
    }

    // JobIntentService lifecycle
    @Override
    public void onCreate() {
        super.onCreate();
        // Injection and the data source must be set here, before onHandleWork reads preferences
        // and dataSource.
        ZumApplication.getAppComponent().injectRegistrationIntentService(this);
        dataSource = FirebaseDataSource.getInstance();
    }
}
