/*
 * Keeps a ride's events in step with a live database node of per-event statuses and reports each
 * change to a callback. startListening attaches a listener to the reference that
 * repository.activeRideEvents gives for the current ride. On each change the status map is
 * rebuilt, matching statuses are written into the EventModel objects, and the list plus the
 * in-progress event go to the callback. setRide swaps the data only, so startListening must run
 * again to follow a new ride.
 */
package com.alranor.zum.ui.ride;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.model.ride.EventModel;
import com.alranor.zum.data.model.ride.EventModel.EventStatus;
import com.alranor.zum.data.model.ride.EventStatusModel;
import com.alranor.zum.data.model.ride.RideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class RideEventTracker {

    /**
     * Rebuilt from scratch on each snapshot, so statuses deleted from the database do not linger
     * here.
     */
    private final HashMap<String, EventStatusModel> statusesByEventId;
    private final FirebaseDataSource repository;
    /**
     * May be null; updates arriving while it is null are dropped.
     */
    private RideEventCallback callback;
    private RideModel ride;

    private ArrayList<EventModel> events;

    /**
     * Kept with valueListener so stopListening can detach the exact pair that was attached.
     */
    private DatabaseReference query;
    private ValueEventListener valueListener;

    public RideEventTracker(RideModel ride) {
        this.statusesByEventId = new HashMap<>();
        this.repository = FirebaseDataSource.getInstance();
        this.ride = ride;
        this.events = ride.getEventModelArrayList();
    }

    public RideEventTracker(RideModel ride, RideEventCallback callback) {
        this.statusesByEventId = new HashMap<>();
        this.repository = FirebaseDataSource.getInstance();
        this.ride = ride;
        this.events = ride.getEventModelArrayList();
        this.callback = callback;
    }

    private void dispatchUpdate() {
        dispatchUpdate(null);
    }

    /**
     * The event list is always reported first; onActiveEventChanged fires only when an in-progress
     * event was found.
     */
    private void dispatchUpdate(EventModel activeEvent) {
        if (callback != null) {
            callback.onEventsChanged(events);

            if (activeEvent != null) {
                callback.onActiveEventChanged(activeEvent);
            }
        }
    }

    @Nullable
    private EventModel getActiveEvent() {
        // Events without a status entry keep their current status. If several are IN_PROGRESS, the
        // last one in list order is returned, e.g. events A and B both in progress gives B.
        EventModel activeEvent = null;
        for (EventModel event : events) {
            var eventStatus = statusesByEventId.get(event.getEventId());
            if (eventStatus != null) {
                event.setEventStatus(EventStatus.getStatusFromString(eventStatus.getCurrentEventStatus()));
                if (event.getEventStatus().equals(EventStatus.IN_PROGRESS)) {
                    activeEvent = event;
                }
            }
        }
        return activeEvent;
    }

    private void loadStatuses(DataSnapshot dataSnapshot) {
        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
            EventStatusModel eventStatusModel = postSnapshot.getValue(EventStatusModel.class);
            // A later child with the same event id replaces an earlier one.
            statusesByEventId.put(eventStatusModel.getEventId(), eventStatusModel);
        }
    }

    public void setCallback(RideEventCallback callback) {
        this.callback = callback;
    }

    public void startListening() {
        // Detaching first keeps repeated calls from stacking listeners on the reference.
        stopListening();
        valueListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // With an empty snapshot the map stays empty, but the events keep the statuses
                // last written into them and only the list is re-reported.
                statusesByEventId.clear();
                if (snapshot.getValue() != null) {
                    loadStatuses(snapshot);
                    EventModel activeEvent = getActiveEvent();
                    dispatchUpdate(activeEvent);
                } else {
                    dispatchUpdate();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {}
        };
        query = repository.activeRideEvents(ride);
        query.addValueEventListener(valueListener);
    }

    public void stopListening() {
        if (query != null && valueListener != null) {
            query.removeEventListener(valueListener);
        }
    }

    /**
     * The attached listener stays on the previous ride's reference until startListening runs
     * again.
     */
    public void setRide(RideModel rideModel) {
        this.ride = rideModel;
        this.events = rideModel.getEventModelArrayList();
    }

    public interface RideEventCallback {
        void onEventsChanged(ArrayList<EventModel> events);
        void onActiveEventChanged(EventModel event);
    }

}
