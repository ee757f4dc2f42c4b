/*
 * Shows one ride on a map with a bottom panel for its current stop, the riders at that stop and
 * any on-hold riders awaiting drop-off. onCreate restores the ride and its type, strips
 * placeholder events, connects a route handler to the map fragment and works out which event is
 * active. For rides that are not past rides, onStart fetches fresh data, subscribes to ride
 * updates and starts two timers, one that redraws the panel and one that refetches; onStop stops
 * all three. Each successful fetch replaces the shared ride field, recomputes activeEvent and
 * pendingDropOffEvent, and redraws through updateUi.
 */
package com.alranor.zum.ui.map;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rides.requests.RideRequests;
import flashmodel.RideChannelType;
import app.logging.ChatLogging;

import com.alranor.core.image.util.ImageLoader;
import com.alranor.rides.RideLoadingError;
import com.alranor.rides.data.model.RideData;
import com.alranor.rides.data.model.RideProjectionType;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.maps.MapboxRouteHandler;
import com.alranor.zum.data.maps.RideStatusListener;
import com.alranor.zum.data.maps.RouteListener;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.data.model.ride.EventModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.model.ride.RideStatus;
import com.alranor.zum.ui.adapters.riders.RiderAdapter;
import com.alranor.zum.ui.base.BaseActivity;
import com.alranor.zum.ui.base.MapFragmentUtils;
import com.alranor.zum.ui.main.SupportMapFragment;
import com.alranor.zum.ui.ride.details.RideDescriptionBinder;
import com.alranor.zum.ui.ride.details.RideEventTimer;
import com.alranor.zum.ui.ride.details.RideStatusLabelBinder;
import com.alranor.zum.ui.ride.details.RideTextColors;
import com.alranor.zum.util.DateHelper;
import com.alranor.zum.util.ErrorPromptDisplayer;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class MapRidesRouteActivity extends BaseActivity implements RideStatusListener {

    /**
     * Period in milliseconds of the timer that redraws the panel, so the ETA text is refreshed
     * every 5 seconds without a network call.
     */
    public static final Integer LABEL_REFRESH_MS = 5000;
    /**
     * Period in milliseconds of the timer that refetches the ride from the server, so the model is
     * reloaded every 35 seconds while the screen is started.
     */
    public static final Integer FETCH_REFRESH_MS = 35000;

    private LinearLayout eventLayout, pendingLayout, contentLayout, etaLayout;
    private View divider;

    /**
     * Assigned from outside through RouteComponent.setImageLoader, which is why it is not private;
     * both rider adapters receive whatever value it holds when setupRiders and setupPendingRiders
     * run.
     */
    protected ImageLoader imageLoader;

    private AppCompatTextView addressView, titleView, statusView, eventNameView, campusView, timeView;
    private AppCompatTextView etaLabelView, etaValueView;

    private SupportMapFragment mapFragment;

    private RecyclerView ridersRecycler, pendingRidersRecycler;
    private RiderAdapter riderAdapter, pendingRiderAdapter;

    private ImageView eventIconView;
    /**
     * The ride being shown. onRideLoaded replaces it on every successful fetch, updateUi reads all
     * its views from it, and onSaveInstanceState stores it so a recreated screen starts from the
     * latest copy.
     */
    private RideModel ride;
    private RideModel.RideType rideType;
    /**
     * activeEvent is the first in-progress or scheduled event, or null. pendingDropOffEvent is a
     * synthetic event that holds only the on-hold riders; it exists only while such riders exist
     * and the ride is not completed.
     */
    private EventModel activeEvent, pendingDropOffEvent;

    /**
     * Both timers stay null until scheduleEtaTimers first runs. That method recreates them, and
     * onStop cancels them.
     */
    private RideEventTimer etaLabelTimer = null;
    private RideEventTimer etaFetchTimer = null;

    private TextView estimateView;

    /**
     * Holds the live ride-update subscription. onStop clears it rather than disposing it, so the
     * same container can take a new subscription on the next onStart.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Reset to false on every subscribe; onRideUpdate uses it so that the first emission does not
     * trigger a fetch.
     */
    private boolean rideUpdatePending = false;

    /**
     * Views are bound first because later steps read them. The ride and its type come from the
     * saved bundle when one exists, otherwise from the intent extras under the same keys, so a
     * recreated screen keeps the last loaded ride rather than the one it was opened with. The ride
     * must be restored before the placeholders are removed and before the route handler is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZumApplication.getAppComponent().inject(this);
        setContentView(R.layout.activity_map_ride_route);
        ZumApplication.getAppComponent().inject(this);

        bindViews();

        ride = (RideModel) (savedInstanceState == null
                ? getIntent().getSerializableExtra("ride_model")
                : savedInstanceState.getSerializable("ride_model"));
        rideType = (RideModel.RideType) (savedInstanceState == null
                ? getIntent().getSerializableExtra("type")
                : savedInstanceState.getSerializable("type"));

        // Removes any PENDING_DROP_OFF events from the incoming list so it holds only real events;
        // computeActiveEvents builds the pending event separately and never adds it to the list.
        removeDropOffPlaceholders();

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frgMap);

        MapboxRouteHandler routeHandler = MapboxRouteHandler.builder()
                .withMapFragment(mapFragment)
                .withRide(ride)
                .withRideType(rideType.getType())
                .withStatusListener(this)
                .withRouteListener(new NoOpRouteListener())
                .build();

        // Registering the handler as a lifecycle observer lets it follow the screen's lifecycle.
        // Gestures and the map attachment are applied only when the layout actually contains the
        // fragment.
        getLifecycle().addObserver(routeHandler);
        if (mapFragment != null) {
            mapFragment.enableMapGestures();
            MapFragmentUtils.attachMap(mapFragment, routeHandler);
        }

        // Past rides, and rides that have no id, skip this step, so activeEvent and
        // pendingDropOffEvent stay null until a load sets them.
        if (!rideType.equals(RideModel.RideType.PAST_RIDES) &&
                ride.getRideId() != null) {
            computeActiveEvents();
        }

        setupRiders();
        setupPendingRiders();

        // A start date of 0 or less gives an empty toolbar title instead of the formatted full
        // date.
        if (ride.getStartDateWithoutTimezone() > 0) {
            setupToolbar(ride.getFullDate());
        } else {
            setupToolbar("");
        }
    }

    /**
     * Any menu item, including the toolbar's up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ride_model", ride);
        outState.putSerializable("type", rideType);
    }

    /**
     * Callback passed to rideTracker.fetchRide; it returns Unit because it is used as a Kotlin
     * function. Both null data and data that analytics.parseRide cannot turn into a model show the
     * invalid-ride prompt and keep the previous model. The data is parsed as UPCOMING_RIDES, and
     * rideType is then taken from the parsed ride, so a reload can change whether onStart and
     * onStop treat the ride as a past ride.
     */
    private Unit onRideLoaded(RideData rideData) {
        loadingHelper.hideDialog();
        if (rideData == null) {
            reportInvalidRide();
            return Unit.INSTANCE;
        }

        RideModel partial = analytics.parseRide(RideModel.RideType.UPCOMING_RIDES, rideData);

        if (partial == null) {
            reportInvalidRide();
            return Unit.INSTANCE;
        }

        ride = partial;
        rideType = ride.getRideType();

        computeActiveEvents();
        updateUi();
        // The timers hold the ride they were built with, so they are rebuilt around each newly
        // loaded model; a load that finishes after onStop starts none, onStart schedules them.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) scheduleEtaTimers();
        return Unit.INSTANCE;
    }

    /**
     * A failed load only closes the loading dialog; the previous model and the views stay as they
     * were.
     */
    private Unit onRideLoadFailed(RideLoadingError error) {
        loadingHelper.hideDialog();
        return Unit.INSTANCE;
    }

    /**
     * Runs only for rides that are not past rides. The fetch comes before the subscription, and
     * onRideUpdate relies on that order when it skips the first emission. Because onStop undoes
     * all three steps, each start and stop cycle restarts them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!rideType.equals(RideModel.RideType.PAST_RIDES)) {
            fetchRide();
            subscribeToRide(ride.getRideId());
            scheduleEtaTimers();
        }
    }

    @Override
    protected void onStop() {
        // Clearing the subscriptions stops the updates. RideRequests.requestRideList is then
        // called, and any exception it throws is logged rather than allowed to escape onStop. The
        // timers are cancelled for every ride type, past rides included.
        if (!rideType.equals(RideModel.RideType.PAST_RIDES)) {
            if (!subscriptions.isDisposed()) {
                subscriptions.clear();
                try {
                    RideRequests.requestRideList();
                } catch (Exception e) {
                    ChatLogging.errors().logError("MapRidesRouteActivity", "Probably the subscriptionManager static value has already been unloaded from memory", e);
                }
            }
        }
        cancelEtaTimers();
        super.onStop();
    }

    /**
     * Status changes reported by the route handler are not used on this screen.
     */
    @Override
    public void onStatusChanged(RideStatus status) {
    }

    @Override
    public String getScreenName() {
        return "MapRidesRouteActivity";
    }

    /**
     * Cancels any running timers before building new ones, so at most one of each is alive. Each
     * new timer captures the current ride model. With 5000 and 35000 ms, the panel is redrawn
     * seven times for every refetch.
     */
    private void scheduleEtaTimers() {
        if (etaLabelTimer != null) etaLabelTimer.cancel();
        if (etaFetchTimer != null) etaFetchTimer.cancel();

        etaLabelTimer = new RideEventTimer(ride, this::updateUi, LABEL_REFRESH_MS, "ETA_LABEL_TIMER");
        etaFetchTimer = new RideEventTimer(ride, this::fetchRide, FETCH_REFRESH_MS, "ETA_FETCH_TIMER");
    }

    private void cancelEtaTimers() {
        if (etaLabelTimer != null) etaLabelTimer.cancel();
        if (etaFetchTimer != null) etaFetchTimer.cancel();
    }

    /**
     * True for every event except the synthetic pending drop-off.
     */
    private static boolean isNotDropOffPlaceholder(EventModel event) {
        return event.getType() != EventModel.EventType.PENDING_DROP_OFF;
    }

    /**
     * Filters into a separate list first, because the stream reads the same list that is cleared
     * next. The list is then refilled in place, so the ride keeps the same list object. For
     * example, [PICK_UP, PENDING_DROP_OFF, DROP_OFF] becomes [PICK_UP, DROP_OFF].
     */
    private void removeDropOffPlaceholders() {
        List<EventModel> realEvents = ride.getEventModelArrayList().stream()
                .filter(MapRidesRouteActivity::isNotDropOffPlaceholder)
                .collect(Collectors.toList());

        ride.getEventModelArrayList().clear();
        ride.getEventModelArrayList().addAll(realEvents);
    }

    /**
     * Walks the events in list order and stops at the first IN_PROGRESS or SCHEDULED one. On a
     * completed ride, a completed event met first ends the search with null. For example, events
     * [COMPLETED, SCHEDULED] make the scheduled one active on a running ride, but give null on a
     * completed ride.
     */
    private void computeActiveEvents() {
        boolean isRidePrimed = ride.hasOnHoldRiders();
        activeEvent = null;

        for (EventModel event : ride.getEventModelArrayList()) {
            if (event.getEventStatus() == EventModel.EventStatus.IN_PROGRESS) {
                activeEvent = event;
                break;
            }
            if (event.getEventStatus() == EventModel.EventStatus.SCHEDULED) {
                activeEvent = event;
                break;
            }
            if (ride.getRideStatus() == RideStatus.COMPLETED &&
                    event.getEventStatus() == EventModel.EventStatus.COMPLETED) {
                activeEvent = null;
                break;
            }
        }

        // The pending event is marked SCHEDULED and carries only the riders whose isOnHoldStatus
        // is true, taken from the full rider list.
        if (isRidePrimed && ride.getRideStatus() != RideStatus.COMPLETED) {
            pendingDropOffEvent = new EventModel();
            pendingDropOffEvent.setType(EventModel.EventType.PENDING_DROP_OFF);
            pendingDropOffEvent.setEventStatus(EventModel.EventStatus.SCHEDULED);
            ArrayList<RiderModel> primedRiders = ride.getAllRidersList().stream()
                    .filter(RiderModel::isOnHoldStatus)
                    .collect(Collectors.toCollection(ArrayList::new));
            pendingDropOffEvent.setRiderModelArrayList(primedRiders);
        } else {
            pendingDropOffEvent = null;
        }
    }

    /**
     * The title and ride details are bound in every case. A completed ride hides the whole content
     * block and returns. Otherwise the divider shows only when both the pending section and the
     * event section are visible. With no active event the method returns after handling the
     * pending riders, so the event views keep their last values while hidden.
     */
    private void updateUi() {
        RideStatusLabelBinder.bind(this, ride, titleView);
        bindRideDetails();

        boolean isCompleted = ride.getRideStatus() == RideStatus.COMPLETED;
        int visibility = isCompleted ? View.GONE : View.VISIBLE;
        contentLayout.setVisibility(visibility);

        if (visibility == View.GONE) {
            return;
        }

        int pendingVisibility = pendingDropOffEvent != null ? View.VISIBLE : View.GONE;
        int eventVisibility = activeEvent != null ? View.VISIBLE : View.GONE;
        int dividerVisibility = pendingVisibility == View.VISIBLE && eventVisibility == View.VISIBLE
                ? View.VISIBLE : View.GONE;

        eventLayout.setVisibility(eventVisibility);
        pendingLayout.setVisibility(pendingVisibility);
        divider.setVisibility(dividerVisibility);

        if (pendingVisibility == View.VISIBLE) {
            updatePendingRiders();
        }

        if (eventVisibility == View.GONE) {
            return;
        }

        // An event type other than PICK_UP or DROP_OFF leaves the previous icon in place.
        EventModel.EventType eventType = activeEvent.getType();
        switch (eventType) {
            case PICK_UP:
                eventIconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rider_pickup));
                break;
            case DROP_OFF:
                eventIconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rider_dropoff));
                break;
        }

        String eventName = activeEvent.getDisplayEventName(this);
        eventNameView.setText(eventName);

        // A null or empty campus name hides the campus line instead of showing blank text.
        if (activeEvent.getCampusName() == null || activeEvent.getCampusName().isEmpty()) {
            campusView.setVisibility(View.GONE);
        } else {
            campusView.setVisibility(View.VISIBLE);
            campusView.setText(activeEvent.getCampusName());
        }

        addressView.setText(activeEvent.getFormattedAddress());

        riderAdapter.setEvent(activeEvent, ride.getRideStatus());
        // hideTimes is true only when the whole chain of projections, config and user interface is
        // present and getHideScheduledTimes is Boolean.TRUE; any missing link or null flag leaves
        // the times shown.
        boolean hideTimes = ride != null && ride.getProjections() != null &&
                ride.getProjections().getConfig() != null &&
                ride.getProjections().getConfig().getUserInterface() != null &&
                Boolean.TRUE.equals(ride.getProjections().getConfig().getUserInterface().getHideScheduledTimes());

        // The scheduled time is formatted in the ride's time zone and upper-cased with the app
        // locale; when times are hidden or no start time exists, the empty-string resource is
        // shown instead.
        if (!hideTimes && activeEvent.getStartTime() != null) {
            String dateString = DateHelper.formatTime(activeEvent.getStartTime(), ride.getRideTimeZone())
                    .toUpperCase(ZumApplication.getLocale());
            if (timeView != null) {
                timeView.setText(dateString);
            }
        } else {
            if (timeView != null) {
                timeView.setText(getString(R.string.zum_string_gen_empty));
            }
        }

        updateEtaViews(etaLabelView, etaValueView, hideTimes);

        // The padding is computed in a posted runnable so that it reads contentLayout's height
        // after the visibility changes above have been laid out.
        if (mapFragment != null) {
            contentLayout.post(this::updateMapPadding);
        }
    }

    /**
     * Called from onStart, from the fetch timer and from the second and later update emissions. It
     * shows the loading dialog, which onRideLoaded or onRideLoadFailed hides again.
     */
    private void fetchRide() {
        String rideId = ride.getRideId();
        // A ride without an id sends no request and shows no loading dialog.
        if (rideId == null) {
            return;
        }
        loadingHelper.show();

        // RideProjectionSets.of throws on a null or repeated element, so each projection may
        // appear only once in this list.
        Set<RideProjectionType> projections = RideProjectionSets.of(
                RideProjectionType.userLabels,
                RideProjectionType.driver,
                RideProjectionType.riders,
                RideProjectionType.userEventsEstimate,
                RideProjectionType.campuses,
                RideProjectionType.eventTags,
                RideProjectionType.config);

        rideTracker.fetchRide(
                rideId,
                projections,
                this::onRideLoaded,
                this::onRideLoadFailed);
    }

    private void bindRideDetails() {
        RideDescriptionBinder.bind(this, ride, statusView, estimateView, etaLayout);
    }

    /**
     * Three-column grid. The main and pending sections use separate adapter instances, so each can
     * be given a different event.
     */
    private void setupRiders() {
        ridersRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        riderAdapter = new RiderAdapter(this, false, imageLoader);
        ridersRecycler.setAdapter(riderAdapter);
    }

    private void setupPendingRiders() {
        pendingRidersRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        pendingRiderAdapter = new RiderAdapter(this, false, imageLoader);
        pendingRidersRecycler.setAdapter(pendingRiderAdapter);
    }

    /**
     * Creates the adapter if it is missing, then shows the riders of the synthetic pending event.
     */
    private void updatePendingRiders() {
        if (pendingRiderAdapter == null) {
            pendingRiderAdapter = new RiderAdapter(this, false, imageLoader);
            pendingRidersRecycler.setAdapter(pendingRiderAdapter);
        }
        pendingRiderAdapter.setEvent(pendingDropOffEvent, ride.getRideStatus());
    }

    /**
     * Called only when activeEvent is set. A completed event gets a label by type and the first
     * nonzero of the completed, arrived and estimated-start timestamps; for example completed 0
     * and arrived 1000 uses 1000, and all zeros hide both views. An event that is not completed
     * but has an estimate shows the ETA label; with no estimate, both views are hidden.
     */
    private void updateEtaViews(TextView etaLabel, TextView eta, boolean hideTimes) {
        String etaText;
        String labelText;
        int labelVisibility;
        int etaVisibility;

        // A completed drop-off on a completed or cancelled ride is labelled as skipped; on an
        // active ride it is labelled as dropped off.
        boolean isRideInactive = ride.getRideStatus().isEquals(RideStatus.COMPLETED) ||
                ride.getRideStatus().isEquals(RideStatus.CANCELLED);

        if (activeEvent.getEventStatus().isEquals(EventModel.EventStatus.COMPLETED)) {
            long atTime = 0;
            if (activeEvent.getType().equals(EventModel.EventType.PICK_UP)) {
                labelText = getString(R.string.zum_string_eta_picked_up);
            } else if (activeEvent.getType().equals(EventModel.EventType.DROP_OFF)) {
                labelText = isRideInactive
                        ? getString(R.string.zum_string_eta_skipped)
                        : getString(R.string.zum_string_eta_dropped_off);
            } else {
                labelText = getString(R.string.zum_string_gen_eta);
            }

            if (activeEvent.getCompletedTimestamp() != 0) {
                atTime = activeEvent.getCompletedTimestamp();
            } else if (activeEvent.getArrivedTimestamp() != 0) {
                atTime = activeEvent.getArrivedTimestamp();
            } else if (activeEvent.getStartTimeEstimated() != 0) {
                atTime = activeEvent.getStartTimeEstimated();
            }

            if (atTime != 0) {
                etaText = DateHelper.formatTime(atTime, ride.getRideTimeZone())
                        .toUpperCase(ZumApplication.getLocale());
                labelVisibility = View.VISIBLE;
                etaVisibility = View.VISIBLE;
            } else {
                etaText = "";
                labelVisibility = View.GONE;
                etaVisibility = View.GONE;
            }
        } else if (activeEvent.getStartTimeEstimated() != 0) {
            labelText = getString(R.string.zum_string_gen_eta);
            // When formatEstimate returns the unavailable text, that text is logged with the event
            // and ride ids and left as it is; any other result is upper-cased.
            etaText = DateHelper.formatEstimate(
                    activeEvent.getStartTimeEstimated(),
                    ride.getRideTimeZone(),
                    getString(R.string.zum_string_gen_unavailable),
                    5000L
            );
            if (etaText.equals(getString(R.string.zum_string_gen_unavailable))) {
                ChatLogging.events().logEvent("ETA_UNAVAILABLE_SHOWN",
                        RouteMaps.of("event_id", activeEvent.getEventId(),
                                "ride_id", ride.getRideId()));
            } else {
                etaText = etaText.toUpperCase(ZumApplication.getLocale());
            }
            labelVisibility = View.VISIBLE;
            etaVisibility = View.VISIBLE;
        } else {
            labelText = "";
            etaText = "";
            labelVisibility = View.GONE;
            etaVisibility = View.GONE;
        }

        etaLabel.setVisibility(labelVisibility);
        etaLabel.setText(labelText);
        eta.setVisibility(etaVisibility);
        eta.setText(etaText);

        // The colours depend on two things: whether the unavailable text is shown, and whether the
        // event has a warning sign. The warning sign counts only while times are not hidden.
        boolean isUnavailable = etaText.equals(getString(R.string.zum_string_gen_unavailable));
        boolean isRouteOnWarningSign = activeEvent.isHasWarningSign() && !hideTimes;
        RideTextColors.INSTANCE.applyTextColors(this, isUnavailable, isRouteOnWarningSign, etaLabel, eta);
    }

    /**
     * Must run after setContentView. Some ids do not match their fields: tv_pickup holds the ETA
     * label and tv_ride_subtitle holds the title.
     */
    private void bindViews() {
        eventLayout = findViewById(R.id.ll_event);
        pendingLayout = findViewById(R.id.ll_pending);
        divider = findViewById(R.id.divider);
        contentLayout = findViewById(R.id.ll_content);

        addressView = findViewById(R.id.tv_location_address);
        titleView = findViewById(R.id.tv_ride_subtitle);
        statusView = findViewById(R.id.tv_ride_status);
        eventNameView = findViewById(R.id.tv_name);
        campusView = findViewById(R.id.tv_location_name);
        timeView = findViewById(R.id.tv_time);
        etaLabelView = findViewById(R.id.tv_pickup);
        etaValueView = findViewById(R.id.tv_eta);
        eventIconView = findViewById(R.id.iv_pickup);

        ridersRecycler = findViewById(R.id.recycler_riders);
        pendingRidersRecycler = findViewById(R.id.recycler_stationary_riders);
        etaLayout = findViewById(R.id.ll_eta_section);
        estimateView = findViewById(R.id.tv_estimate);
    }

    /**
     * Resets the flag, then listens on the primary ride-list channel for this ride id. Each update
     * goes to onRideUpdate and each error goes to logSubscriptionError. The subscription is added
     * to subscriptions so that onStop can clear it.
     */
    private void subscribeToRide(String rideId) {
        rideUpdatePending = false;
        subscriptions.add(RideRequests.observeRoute(rideId,
                        id -> singleStringObservable((String) id), RideChannelType.RIDE_LIST_PRIMARY)
                .subscribe(update -> onRideUpdate((String) update),
                        error -> logSubscriptionError((Throwable) error)));
    }

    /**
     * Returns an Observable that emits the single id and then completes.
     */
    private static io.reactivex.Observable singleStringObservable(String value) {
        // Emits the id out of a one-element list.
        return io.reactivex.Observable.fromIterable(new ArrayList<>(Collections.singletonList(value)));
    }

    // The first emission only arms the flag; later ones trigger a reload.
    private void onRideUpdate(String rideId) {
        // With emissions A, B and C, A only sets the flag, while B and C each call fetchRide; when
        // A arrives, onStart has already fetched.
        if (!rideUpdatePending) {
            rideUpdatePending = true;
        } else {
            fetchRide();
        }
    }

    private static void logSubscriptionError(Throwable throwable) {
        ChatLogging.errors().logError("MapRidesRouteActivity", "Exception in subscribeToRideChangeByFlash", throwable);
    }

    // Uses the bottom panel's height in dp as map padding.
    private void updateMapPadding() {
        // Uses the system display density. For example, a panel 600 px high at density 2.0 gives
        // 300 dp of bottom padding, which keeps the route clear of the panel.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        double contentHeightDp = contentLayout.getHeight() / scale;
        mapFragment.setCameraPadding(0.0, 0.0, contentHeightDp, 0.0);
    }

    /**
     * Shows the error prompt under the key "invalid-getRide".
     */
    private void reportInvalidRide() {
        new ErrorPromptDisplayer().showErrorPrompt("invalid-" + "getRide", this);
    }

    // Ignores the loaded routes.
    static class NoOpRouteListener implements com.alranor.zum.data.maps.RouteListener {

        @Override
        public void onRoutesLoaded(List routes) {
        }
    }
}
