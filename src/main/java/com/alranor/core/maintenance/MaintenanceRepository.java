/*
 * Exposes two Firebase Realtime Database nodes for the current app type, version and maintenance
 * under app_config_db/android, as RxJava Flowables of DataSnapshot. Each subscription registers
 * its own ValueEventListener on the node. It forwards every data change as onNext and a cancelled
 * read as a MaintenanceException, and it removes that same listener when the subscription is
 * disposed. The remove helpers must build the same path as the add helpers, so that the listener
 * is removed from the node it was registered on.
 */
package com.alranor.core.maintenance;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.alranor.core.type.AppType;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class MaintenanceRepository {

    protected final FirebaseDatabase database;
    private final AppType appType;

    /**
     * Uses the default FirebaseDatabase instance; the id of appType selects the per-app subtree in
     * every path.
     */
    public MaintenanceRepository(AppType appType) {

        this.appType = appType;

        this.database = FirebaseDatabase.getInstance();
    }

    private void addVersionListener(ValueEventListener listener) {
        this.database.getReference()
                .child("/app_config_db/android/" + appType.getId() + "/version")
                .addValueEventListener(listener);
    }

    private void addMaintenanceListener(ValueEventListener listener) {
        this.database.getReference()
                .child("/app_config_db/android/" + appType.getId() + "/maintenance")
                .addValueEventListener(listener);
    }

    private void removeVersionListener(ValueEventListener listener) {
        this.database.getReference()
                .child("/app_config_db/android/" + appType.getId() + "/version")
                .removeEventListener(listener);
    }

    private void removeMaintenanceListener(ValueEventListener listener) {
        this.database.getReference()
                .child("/app_config_db/android/" + appType.getId() + "/maintenance")
                .removeEventListener(listener);
    }

    /**
     * Cold stream: each subscriber gets its own listener. Firebase delivers the node's current
     * value on registration and again on every change, so the first item arrives without waiting
     * for a change.
     */
    public Flowable observeVersion() {
        // LATEST keeps only the newest undelivered snapshot when the consumer is slower than
        // Firebase updates.
        Flowable flowable = Flowable.create(new FlowableOnSubscribe(){

            @Override public void subscribe(final FlowableEmitter emitter) {
                final ValueEventListener listener = new ValueEventListener() {
                        // A cancelled read, for example a permission denial, ends the stream with
                        // the Firebase error code and message wrapped in a MaintenanceException.
                        @Override public void onCancelled(DatabaseError error) {
                            if (!emitter.isCancelled()) {
                                MaintenanceMessage info = new MaintenanceMessage(error.getCode(), error.getMessage());
                                emitter.onError(new MaintenanceException(info));
                            }
                        }

                        @Override public void onDataChange(DataSnapshot snapshot) {
                            // The isCancelled check keeps snapshots from being emitted after the
                            // subscriber has disposed.
                            if (!emitter.isCancelled()) {
                                emitter.onNext(snapshot);
                            }
                        }
                    };
                addVersionListener(listener);
                // Disposing the subscription removes the listener, so no Firebase callbacks
                // outlive it.
                emitter.setCancellable(new Cancellable() {
                    @Override public void cancel() {
                        removeVersionListener(listener);
                    }
                });
            }
        }, BackpressureStrategy.LATEST);

        return flowable;
    }

    /**
     * Same pattern as observeVersion, applied to the maintenance node.
     */
    public Flowable observeMaintenance() {
        Flowable flowable = Flowable.create(new FlowableOnSubscribe(){

            @Override public void subscribe(final FlowableEmitter emitter) {
                final ValueEventListener listener = new ValueEventListener() {
                            @Override public void onCancelled(DatabaseError error) {
                                if (!emitter.isCancelled()) {
                                    MaintenanceMessage info = new MaintenanceMessage(error.getCode(), error.getMessage());
                                    emitter.onError(new MaintenanceException(info));
                                }
                            }

                            @Override public void onDataChange(DataSnapshot snapshot) {
                                if (!emitter.isCancelled()) {
                                    emitter.onNext(snapshot);
                                }
                            }
                        };
                addMaintenanceListener(listener);
                emitter.setCancellable(new Cancellable() {
                    @Override public void cancel() {
                        removeMaintenanceListener(listener);
                    }
                });
            }
        }, BackpressureStrategy.LATEST);

        return flowable;
    }
}
