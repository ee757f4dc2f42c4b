/*
 * Background service that runs the maintenance presenter and rebroadcasts its results locally.
 * onCreate injects the presenter from the application's core component and attaches an inner
 * callback as the view. Each start command restarts the subscription, and onDestroy stops it
 * before detaching. Results go out as LocalBroadcastManager intents carrying the maintenance
 * action, the MAINTENANCE type and the entity in an args bundle, which are the keys
 * MaintenanceReceiver reads.
 */
package com.alranor.core.maintenance;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alranor.core.di.AppComponentProvider;

import javax.inject.Inject;

public class MaintenanceService extends Service {

    private final MaintenanceCallback callback = new MaintenanceCallback();

    @Inject protected MaintenancePresenter presenter;

    private LocalBroadcastManager broadcastManager;

    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();
        // The application must implement AppComponentProvider, or this cast throws.
        AppComponentProvider componentProvider = (AppComponentProvider) getApplication();
        componentProvider.getCoreComponent().inject(this);
        this.broadcastManager = LocalBroadcastManager.getInstance(this);
        this.presenter.attach(callback);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        this.presenter.unsubscribe();
        this.presenter.detach();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        presenter.subscribe();
        // The system does not recreate the service after killing it; a new start command is
        // needed.
        return START_NOT_STICKY;
    }

    private class MaintenanceCallback implements UpdateView
    {
        @Override public void showUpdate(MaintenanceEntity2 entity) {
            Bundle args = new Bundle();
            args.putParcelable("updateEntity", entity);
            broadcastStatus(StatusType.MAINTENANCE, args);
        }

        @Override public void showError(MaintenanceMessage info) {
            // Do nothing
        }
    }

    private void broadcastStatus(StatusType type, @Nullable Bundle args)
    {
        Intent statusIntent = new Intent("maintenance");
        statusIntent.putExtra("type", type);
        if (args != null) {
            statusIntent.putExtra("args", args);
        }
        broadcastManager.sendBroadcast(statusIntent);
    }
}
