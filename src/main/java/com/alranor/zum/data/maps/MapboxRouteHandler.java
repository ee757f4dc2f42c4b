/*
 * Shows one ride's route on a map fragment. A builder supplies the ride, ride type, map fragment
 * and optional listeners. refresh either loads the whole trace for past or completed rides or asks
 * the map to navigate an upcoming ride. For upcoming rides that are not completed, the start
 * handler loads ride data and opens two Rx subscriptions. Later ride-list emissions reload ride
 * data, updating status and completion time. Route-trace emissions fetch only traces after
 * lastTimestamp, and those reach the fragment and the route listener as sorted points. The stop
 * handler clears the subscriptions; the shared state is lastTimestamp, completedTime and the
 * initialized flag.
 */
package com.alranor.zum.data.maps;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.logging.ChatLogging;
import app.rides.requests.RideRequests;
import com.alranor.rides.RideLoadingError;
import com.alranor.rides.RidesManagerBase;
import com.alranor.rides.RidesRequestCoordinator;
import com.alranor.rides.data.model.Event;
import com.alranor.rides.data.model.Ride;
import com.alranor.rides.data.model.RideData;
import com.alranor.rides.data.model.RideProjectionType;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.model.ResponseIndexOfTimestampModel;
import com.alranor.zum.data.model.ResponseRouteTracesModel;
import com.alranor.zum.data.model.Trace;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.model.ride.RideStatus;
import com.alranor.zum.data.model.ride.RideStatusExtKt;
import com.alranor.zum.data.model.route.RoutePointModel;
import com.alranor.zum.data.network.ApiCallback;
import com.alranor.zum.data.repository.network.RemoteRepository;
import com.alranor.zum.ui.base.LocationCallbacks;
import com.alranor.zum.ui.base.MapHost;
import com.alranor.zum.ui.main.SupportMapFragment;
import com.alranor.zum.util.DateHelper;

import flashmodel.RideChannelType;
import io.reactivex.Observable;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MapboxRouteHandler implements MapHost, LifecycleObserver {

    /**
     * Package-private so MapboxRouteHandlerInjector can assign it.
     */
    RemoteRepository apiClient;
    protected RidesRequestCoordinator rideDataSource;
    protected RidesManagerBase rideService;
    private RideModel ride;
    private String rideType;
    private FirebaseDataSource firebaseSession;
    private SupportMapFragment mapFragment;
    /**
     * Ride completion time after conversion with the ride's timezone; it stays 0 until ride data
     * with a completed event arrives, and it is passed to the fragment with every trace display.
     */
    private long completedTime = 0L;
    /**
     * Timestamp of the last point in the most recent non-empty trace response; 0 means nothing has
     * been received, so fetchRoutes starts from index 0.
     */
    private long lastTimestamp = 0L;
    private RouteListener routeListener;
    /**
     * Set only by loadInitialRoute; the live trace path uses local lists instead.
     */
    private ArrayList routePoints;
    private RideStatusListener statusListener;
    /**
     * Reset to false by each subscribeToRideList so that the first emission of a new subscription
     * is ignored.
     */
    private boolean initialized = false;
    /**
     * Emptied with clear, not dispose, so the same container can take new subscriptions after a
     * stop and start.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Private so that instances come only from builder(); dependencies are injected before the
     * Firebase session is read.
     */
    private MapboxRouteHandler() {
        ZumApplication.getAppComponent().inject(this);
        firebaseSession = FirebaseDataSource.getInstance();
    }
    
    /**
     * Intentionally empty; the given callbacks are not stored or called.
     */
    @Override
    public void attachMapCallback(LocationCallbacks callbacks) {
    }

    /**
     * Needs rideType, ride and mapFragment set through the builder. Past rides and completed rides
     * reload the full trace. Upcoming rides that are not completed go to navigateRouteTo. Any
     * other type does nothing.
     */
    public void refresh() {
        if (rideType.equalsIgnoreCase(RideModel.RideType.PAST_RIDES.getType()) || isCompleted()) {
            loadInitialRoute();
        } else if (isUpcoming()) {
            mapFragment.navigateRouteTo(ride);
        }
    }

    /**
     * Payload shape is {api, reqObj{owner_id, rideId, timestamp}}, the same envelope
     * buildRouteRequest uses.
     */
    private HashMap buildIndexRequest(long timestamp) {
        String API_NAME = "getIndexOfTimestamp";
        HashMap requestData = new HashMap();
        HashMap reqObj = new HashMap();
        reqObj.put("owner_id", firebaseSession.getUid());
        reqObj.put("rideId", ride.getRideId());
        reqObj.put("timestamp", timestamp);
        requestData.put("api", API_NAME);
        requestData.put("reqObj", reqObj);
        return requestData;
    }

    /**
     * Resolves the server-side index of a timestamp and asks for traces after it. For example, an
     * index of 41 gives skip 42. On error it falls back to skip 0, which redraws the full trace
     * through showRideWithTrace.
     */
    private void fetchIndexOfTimestamp(long timestamp) {
        apiClient.fetchSettings(buildIndexRequest(timestamp), new ApiCallback<ResponseIndexOfTimestampModel>() {
            @Override
            public void onSuccess(ResponseIndexOfTimestampModel responseSettingsModel) {
                onIndexLoaded(responseSettingsModel);
            }

            @Override
            public void onError(Exception exception) {
                requestRouteTraces(0);
            }
            public void onIndexLoaded(ResponseIndexOfTimestampModel responseIndexOfTimestampModel) {
                int index = responseIndexOfTimestampModel.getData();
                requestRouteTraces(index + 1);
            }
        });
    }

    private void fetchRoutes() {
        if (lastTimestamp == 0) {
            requestRouteTraces(0);
        } else {
            fetchIndexOfTimestamp(lastTimestamp);
        }
    }

    /**
     * Sorts by RoutePointModel's natural ordering; callers take the last element after sorting as
     * the latest point, so the sort must stay.
     */
    private ArrayList toRoutePoints(ResponseRouteTracesModel responseRouteTracesModel) {
        ArrayList routePoints = new ArrayList();
        java.util.List<Trace> traces = responseRouteTracesModel.getData().getTraces();
        for (Trace trace : traces) {
            RoutePointModel routePoint = new RoutePointModel();
            routePoint.setTimestamp(trace.getTimestamp());
            routePoint.setCollectedTimestamp(trace.getCollectedTimestamp());
            routePoint.setLatitude(trace.getLat());
            routePoint.setLongitude(trace.getLng());
            routePoints.add(routePoint);
        }
        Collections.sort(routePoints);
        return routePoints;
    }

    /**
     * Uses the index as the skip value. A positive index means an incremental update, so
     * onTraceUpdated is used; 0 draws the whole ride. An empty response leaves lastTimestamp, the
     * map and the listener untouched. Errors are only logged.
     */
    private void requestRouteTraces(int index) {
        apiClient.fetchNotices(this.buildRouteRequest(index), new ApiCallback<ResponseRouteTracesModel>() {
            @Override
            public void onSuccess(ResponseRouteTracesModel responseRouteTracesModel) {
                handleRouteTraces(responseRouteTracesModel);
            }

            @Override
            public void onError(Exception exception) {
                ChatLogging.getLogger().d("MapboxRouteHandler", "Error in getRouteTraces =" + exception);
            }

            public void handleRouteTraces(ResponseRouteTracesModel responseRouteTracesModel) {
                ArrayList<RoutePointModel> routePoints = toRoutePoints(responseRouteTracesModel);
                if (!routePoints.isEmpty()) {
                    RoutePointModel lastRoute = routePoints.get(routePoints.size() - 1);
                    lastTimestamp = lastRoute.getTimestamp();
                    if (index > 0) {
                        mapFragment.onTraceUpdated(routePoints, completedTime, lastRoute.getCollectedTimestamp());
                    } else {
                        mapFragment.showRideWithTrace(ride, routePoints, completedTime, lastRoute.getCollectedTimestamp());
                    }
                    notifyRoutesLoaded(routePoints);
                }
            }
        });
    }


    private HashMap buildRouteRequest(int index) {
        String API_NAME = "getRouteTraces";
        HashMap requestData = new HashMap();
        HashMap reqObj = new HashMap();
        reqObj.put("owner_id", firebaseSession.getUid());
        reqObj.put("rideId", ride.getRideId());
        reqObj.put("skip", index);
        // The limit key is sent with a null value rather than left out.
        reqObj.put("limit", null);
        requestData.put("api", API_NAME);
        requestData.put("reqObj", reqObj);
        return requestData;
    }

    private boolean isCompleted() {
        // A null status counts as not completed.
        return ride.getRideStatus() != null && ride.getRideStatus().isEquals(RideStatus.COMPLETED);
    }

    private boolean isUpcoming() {
        return rideType.equalsIgnoreCase(RideModel.RideType.UPCOMING_RIDES.getType());
    }

    /**
     * Only failures from subscribeToRideChanges are caught; an exception from subscribeToRideList
     * propagates to the caller.
     */
    private void subscribeRouteTrace2() {
        subscribeToRideList(ride.getRideId());
        try {
            subscribeToRideChanges();
        } catch (Exception e) {
            ChatLogging.getLogger().error("MapboxRouteHandler", "Exception in subscribeRouteTrace()", e);
        }
    }

    /**
     * Each emitted ride id leads to onRideChanged; the mapping function wraps the id into a
     * one-item observable.
     */
    private void subscribeToRideChanges() {
        subscriptions.add(RideRequests.observeRouteTrace(ride.getRideId(), rideId -> singleRideId((String) rideId))
                .subscribe(rideId -> onRideChanged((String) rideId),
                        error -> logRouteError((Throwable) error)));
    }

    private static Observable singleRideId(String rideId) {
        return Observable.fromIterable(new ArrayList<>(Collections.singletonList(rideId)));
    }

    /**
     * The emitted id is ignored. Routes are fetched only while the fragment is still added.
     */
    private void onRideChanged(String rideId) {
        if (mapFragment.isAdded()) {
            fetchRoutes();
        }
    }

    private static void logRouteError(Throwable error) {
        ChatLogging.getLogger().error("MapboxRouteHandler", "Exception in subscribeRouteTrace", error);
    }

    /**
     * Clears initialized before subscribing so that onRideListChanged skips this subscription's
     * first emission.
     */
    private void subscribeToRideList(String rideId) {
        initialized = false;
        subscriptions.add(RideRequests.observeRoute(
                        rideId,
                        rideIdInner -> singleRideList((String) rideIdInner),
                        RideChannelType.RIDE_LIST_SECONDARY
                ).subscribe(listedRideId -> onRideListChanged((String) listedRideId),
                        error -> logFlashError((Throwable) error))
        );
    }

    private static Observable singleRideList(String rideId) {
        return Observable.fromIterable(new ArrayList<>(Collections.singletonList(rideId)));
    }

    private void onRideListChanged(String listedRideId) {
        // The first emission only marks the subscription as set up.
        if (!initialized) {
            initialized = true;
        } else if (mapFragment.isAdded()) {
            // Emissions after the first reload ride data, which may change status and completion
            // time.
            subscribeRideData();
        }
    }

    private static void logFlashError(Throwable error) {
        ChatLogging.getLogger().error("MapboxRouteHandler", "Exception in subscribeToRideChangeByFlash", error);
    }

    private void releaseStaticSubscriptions() {
        RideRequests.requestRouteTrace();
    }

    /**
     * clear disposes the held subscriptions but keeps the container usable. Failures from
     * RideRequests.requestRideList are logged, not thrown.
     */
    private void releaseSubscriptions() {
        if (!subscriptions.isDisposed()) {
            subscriptions.clear();
            try {
                RideRequests.requestRideList();
            } catch (Exception e) {
                ChatLogging.getLogger().error("MapboxRouteHandler", "Probably the subscriptionManager static value has already been unloaded from memory", e);
            }
        }
    }

    /**
     * Requests only the config projection. Sets.singleton builds an unmodifiable one-element set.
     * A ride without an id is skipped.
     */
    private void subscribeRideData() {
        String rideId = ride.getRideId();
        if (rideId == null) {
            return;
        }

        rideDataSource.fetchRide(
                rideId,
                Sets.singleton(RideProjectionType.config),
                rideData -> onRideDataLoaded(rideData),
                error -> logRideError(error)
        );
    }

    /**
     * Returns Unit to satisfy the Kotlin callback. completedTime is updated before the status
     * check. A completed ride drops its subscriptions and has its route display reset. The status
     * is then stored on the ride and sent to the listener. Live polling restarts only for rides
     * that are not completed. A null rideData does nothing.
     */
    private Unit onRideDataLoaded(RideData rideData) {
        if (rideData == null) {
            return Unit.INSTANCE;
        }
        RideStatus rideStatus = RideStatusExtKt.toLegacy(rideData.getRide().getStatus());
        updateCompletedTime(rideData.getRide());
        if (rideStatus.equals(RideStatus.COMPLETED)) {
            releaseStaticSubscriptions();
            releaseSubscriptions();
            if (mapFragment != null) {
                mapFragment.resetRouteDisplay();
            }
        }
        ride.setStatus(rideStatus);
        if (statusListener != null) {
            statusListener.onStatusChanged(ride.getRideStatus());
        }
        if (mapFragment != null && !rideStatus.equals(RideStatus.COMPLETED)) {
            mapFragment.restartLivePolling();
        }
        return Unit.INSTANCE;
    }

    private void updateCompletedTime(Ride ride) {
        // Assumes the events list is non-empty and reads only its first entry. Without that event
        // or a completed time, the previous completedTime is kept.
        Event firstEvent = ride.getEvents().get(0);
        Event.LocationTimestamp completedTimes = firstEvent != null ? firstEvent.getCompleted() : null;
        if (completedTimes != null) {
            String timezone = ride.getTimezone();
            // Converts the completion timestamp with the ride's timezone through DateHelper.
            completedTime = DateHelper.adjustToZone(completedTimes.getTimestamp(), timezone);
        }
    }

    /**
     * Logs only the error's reason and returns Unit for the Kotlin callback.
     */
    private static Unit logRideError(RideLoadingError error) {
        ChatLogging.getLogger().error("MapboxRouteHandler", "Error in API getRide =", error.getReason());
        return Unit.INSTANCE;
    }


    /**
     * Always requests from skip 0 and stores the result in the routePoints field. It does not set
     * lastTimestamp or notify the route listener, and an empty list is still passed to showRide.
     */
    private void loadInitialRoute() {
        apiClient.fetchNotices(this.buildRouteRequest(0), new ApiCallback<ResponseRouteTracesModel>() {
            @Override
            public void onSuccess(ResponseRouteTracesModel responseRouteTracesModel) {
                handleInitialRoute(responseRouteTracesModel);
            }

            @Override
            public void onError(Exception exception) {
                ChatLogging.getLogger().d("MapboxRouteHandler",
                        "Error in getRouteTraces =" + exception);
            }

            public void handleInitialRoute(ResponseRouteTracesModel responseRouteTracesModel) {
                MapboxRouteHandler.this.routePoints = MapboxRouteHandler.this.toRoutePoints(responseRouteTracesModel);
                mapFragment.showRide(ride, routePoints);
            }
        });
    }

    private void notifyRoutesLoaded(ArrayList routePoints) {
        if (routeListener != null) {
            routeListener.onRoutesLoaded(routePoints);
        }
    }

    /**
     * Creates a fresh handler and returns a builder bound to it. The setters write straight into
     * that handler, and build returns the same instance.
     */
    public static MapboxRouteHandlerBuilder builder() {
        return new MapboxRouteHandler().new MapboxRouteHandlerBuilder();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onActivityStart() {
        // Only upcoming rides that are not completed get the ride data load and both
        // subscriptions.
        if (isUpcoming() && !isCompleted()) {
            subscribeRideData();
            subscribeRouteTrace2();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onActivityStop() {
        if (isUpcoming()) {
            try {
                releaseStaticSubscriptions();
                releaseSubscriptions();
            } catch (Exception e) {
                ChatLogging.getLogger().error("MapboxRouteHandler", "Probably the subscriptionManager static value has already been unloaded from memory", e);
            }
        }
        // Runs for every ride type, even when nothing was subscribed.
        subscriptions.clear();
    }

    /**
     * Does no validation; any field that is not set stays null, and refresh will then fail on
     * rideType, ride or mapFragment.
     */
    public class MapboxRouteHandlerBuilder {
        public MapboxRouteHandler build() {
            return MapboxRouteHandler.this;
        }

        public MapboxRouteHandlerBuilder withMapFragment(SupportMapFragment mapFragment) {
            MapboxRouteHandler.this.mapFragment = mapFragment;
            return this;
        }

        public MapboxRouteHandlerBuilder withRouteListener(RouteListener routeListener) {
            MapboxRouteHandler.this.routeListener = routeListener;
            return this;
        }

        public MapboxRouteHandlerBuilder withStatusListener(RideStatusListener statusListener) {
            MapboxRouteHandler.this.statusListener = statusListener;
            return this;
        }

        public MapboxRouteHandlerBuilder withRide(RideModel ride) {
            MapboxRouteHandler.this.ride = ride;
            return this;
        }

        public MapboxRouteHandlerBuilder withRideType(String rideType) {
            MapboxRouteHandler.this.rideType = rideType;
            return this;
        }
    }
}
