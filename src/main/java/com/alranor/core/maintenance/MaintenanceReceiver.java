/*
 * Turns local broadcasts with the maintenance action into listener calls. onReceive reads the
 * StatusType from the type extra. For MAINTENANCE it takes the parcelable under updateEntity in
 * the args bundle and dispatches by its concrete type. The listener is optional: with none set,
 * broadcasts are dropped, and a force logout clears it after one delivery.
 */
package com.alranor.core.maintenance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class MaintenanceReceiver extends BroadcastReceiver {

    @Nullable private MaintenanceListener listener;

    public void setListener(@Nullable MaintenanceListener listener) {
        this.listener = listener;
    }

    @Override public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) { return; }
        if (!intent.getAction().equals("maintenance")) { return; }

        // A missing type extra is treated as ERROR, so the listener still hears about the
        // broadcast.
        StatusType gotStatus = (StatusType) intent.getSerializableExtra("type");
        if (gotStatus == null) {
            gotStatus = StatusType.ERROR;
        }
        // SUCCESS_NOT_VALIDATE has no case here and is ignored.
        switch (gotStatus)
        {
            case UNAUTH:
            case SUCCESS:
            case ERROR:
                if (listener != null) {
                    listener.onStatus(gotStatus);
                }
                break;

            case CLEAR:
                // Do nothing
                break;

            case MAINTENANCE:
            {
                if (listener == null) { return; }

                // Get maintenance details
                Bundle args = intent.getBundleExtra("args");
                if (args == null) { return; }

                // NoActionEntity becomes a CLEAR status; any other or missing parcelable is
                // ignored.
                Parcelable parcelable = args.getParcelable("updateEntity");
                if (parcelable instanceof AppUpdateEntity) {
                    listener.onUpdate((AppUpdateEntity) parcelable);
                } else if (parcelable instanceof MaintenanceEntity) {
                    listener.onMaintenance((MaintenanceEntity) parcelable);
                } else if (parcelable instanceof NoActionEntity){
                    listener.onStatus(StatusType.CLEAR);
                }
            }
            break;
            case FORCE_LOGOUT:
            {
                if (listener != null) {
                    listener.onForceLogout();
                    // Cleared so later broadcasts reach no listener until setListener is called
                    // again.
                    listener = null;
                }
            }
            break;
        }
    }

    public interface MaintenanceListener
    {
        void onStatus(StatusType type);
        void onForceLogout();
        void onUpdate(AppUpdateEntity entity);
        void onMaintenance(MaintenanceEntity entity);
    }
}
