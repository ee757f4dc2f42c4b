package com.alranor.zum.ui.ride.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import flashmodel.RideChannelType;
import app.logging.ChatLogging;
import app.logging.SupportEventType;
import app.logging.SupportScreenAnalytics;
import app.rides.requests.RideRequests;
import app.session.SessionManager2;

import com.alranor.core.image.model.ImageType;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.core.type.AppType;
import com.alranor.rides.RideLoadingError;
import com.alranor.rides.data.model.RideData;
import com.alranor.rides.data.model.RideProjectionType;
import com.alranor.rides.data.model.RiderStatus;
import com.alranor.ui_components.ZumTextView;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.maps.MapboxRouteHandler;
import com.alranor.zum.ui.map.RideProjectionSets;
import com.alranor.zum.data.model.person.DriverModel;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.data.model.ride.EventModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.model.ride.RideStatus;
import com.alranor.zum.ui.PhoneCallHelper;
import com.alranor.zum.ui.base.DecorActivity;
import com.alranor.zum.ui.base.MapFragmentUtils;
import com.alranor.zum.ui.driver.DriverDetailActivity;
import com.alranor.zum.ui.main.SupportMapFragment;
import com.alranor.zum.ui.ride.RideCancelController;
import com.alranor.zum.util.ErrorPromptDisplayer;
import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Set;

/**
 * Screen for one ride: driver row, status label, event list and map. It refreshes rideModel on
 * start, on ride-change events and on a timer while the ride is unfinished.
 */
public class RidesDetailActivity extends DecorActivity implements RideDetailsCallback {

    /**
     * The label timer re-renders from the current rideModel every 5000 ms, and the fetch timer
     * re-requests the ride every 35000 ms. That gives seven label ticks per network refresh.
     */
    public static final Integer ETA_LABEL_INTERVAL_MS = Integer.valueOf(5000);
    public static final Integer etaFetchIntervalMs    = Integer.valueOf(35000);


    @BindView(R.id.driver_layout)
    protected ConstraintLayout driverLayout;
    @BindView(R.id.driver_image_view)
    protected CircleImageView driverImageView;
    @BindView(R.id.passwordLayout)
    protected LinearLayout passwordLayout;
    @BindView(R.id.passwordTextView)
    protected AppCompatTextView passwordTextView;
    @BindView(R.id.driver_name_text_view)
    protected AppCompatTextView driverNameTextView;
    @BindView(R.id.fragment_container)
    protected FrameLayout fragmentContainer;
    @BindView(R.id.rides_details_recycler_view)
    protected RecyclerView ridesDetailRecyclerView;
    @BindView(R.id.manage_attendance_white_view)
    protected View manageAttendanceWhiteView;
    @BindView(R.id.button_divider)
    View buttonDivider;
    @BindView(R.id.manage_ride_button)
    AppCompatButton manageRideButton;
    @BindView(R.id.ride_status_text_view)
    ZumTextView statusTextView;
    @BindView(R.id.btn_contact_us)
    AppCompatButton contactUsButton;
    protected ImageLoader imageLoader;
    protected SessionManager2 userManager;
    SupportMapFragment mapFragment;
    private PhoneCallHelper phoneContactHelper;

    private RideModel rideModel;
    private DriverModel driverModel;
    private RideModel.RideType rideType;

    private boolean isFirstLoad           = true;
    private Boolean canManageRide         = true;
    private final CompositeDisposable disposables         = new CompositeDisposable();
    private DetailsUpcomingRideAdapterNew upcomingAdapter;
    private boolean hasSubscriptionPrimed = false;
    private RideEventTimer etaLabelTimer  = null;
    private RideEventTimer etaFetchTimer  = null;

    // ── ETA / countdown tick ───────────────────────────────────────────────────

    private void startEtaTimers()
    {
        // Cancel any existing timers before creating new ones.
        if (etaLabelTimer != null) etaLabelTimer.cancel();
        if (etaFetchTimer != null) etaFetchTimer.cancel();

        // Each timer is handed the rideModel current at this moment. onRideLoaded replaces
        // rideModel and calls this again, so a new pair is built around the newest model.
        etaLabelTimer = new RideEventTimer(rideModel, () -> updateUpcomingAdapter(), ETA_LABEL_INTERVAL_MS, "ETA_LABEL_TIMER");

        etaFetchTimer = new RideEventTimer(rideModel, () -> refreshRideIfActive(), etaFetchIntervalMs, "ETA_FETCH_TIMER");
    }

    /**
     * Runs from onStop so no refresh or rebind happens while hidden. Timers come back only after a
     * load that follows onStart.
     */
    private void stopEtaTimers()
    {
        if (etaLabelTimer != null) etaLabelTimer.cancel();
        if (etaFetchTimer != null) etaFetchTimer.cancel();
    }

    /**
     * The manage permission feeds updateManageRideButton. The divider is recomputed because it
     * depends on both buttons.
     */
    @Override public void onResult(Boolean canManage)
    {
        this.canManageRide = canManage;
        updateButtonDivider();
    }

    @OnClick void manageRideButton()
    {
        openRiderManagement();
    }

    @OnClick void contactUsButton()
    {
        contactSupport();
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rides_detail);

        ZumApplication.getAppComponent().inject(this);

        ButterKnife.bind(this);

        phoneContactHelper = new PhoneCallHelper(this);

        // Saved state wins over the launching intent. Both use the keys "ride_model", "type" and
        // "driver_model", which onSaveInstanceState must keep writing.
        rideModel = savedInstanceState == null
                    ? (RideModel) getIntent().getSerializableExtra("ride_model")
                    : (RideModel) savedInstanceState.getSerializable("ride_model");

        rideType = (RideModel.RideType) (savedInstanceState == null ? getIntent().getSerializableExtra("type")
                                                                    : savedInstanceState.getSerializable("type"));

        //noinspection ConstantConditions
        driverModel = savedInstanceState == null
                      ? (DriverModel) getIntent().getSerializableExtra("driver_model")
                      : (DriverModel) savedInstanceState.getSerializable("driver_model");

        // The overlay needs the "manage" extra and a ride. onRestart hides it, so it shows only
        // until the screen is first left and revisited.
        if(getIntent().getBooleanExtra("manage", false) && rideModel != null)
        {
            manageAttendanceWhiteView.setVisibility(View.VISIBLE);
        }
        else
        {
            manageAttendanceWhiteView.setVisibility(View.GONE);
        }

        setupToolbar(rideModel.getFullDate());

        ridesDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        manageRideButton.setText(getString(R.string.manage_ride));
        // The route handler gets the ride and type as they are now. Later fetches replace
        // rideModel, but this activity does not pass the new model on.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        MapboxRouteHandler routeHandlerSupportAct = MapboxRouteHandler
                .builder()
                .withMapFragment(mapFragment)
                .withRide(rideModel)
                .withRideType(rideType.getType())
                .build();
        getLifecycle().addObserver(routeHandlerSupportAct);
        if (mapFragment != null)
        {
            MapFragmentUtils.attachMap(mapFragment, routeHandlerSupportAct);
        }

        // Back presses go through finishWithResult so the caller receives the latest rideModel, as
        // with menu items.
        getOnBackPressedDispatcher().addCallback(new androidx.activity.OnBackPressedCallback(true) {

            @Override public void handleOnBackPressed()
            {
                finishWithResult();
            }
        });

        ChatLogging.getAnalytics().trackScreen("RidesDetailActivity");
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();

        // Stops the adapter's ride tracker so it does not keep listening after the screen is gone.
        if (upcomingAdapter != null && upcomingAdapter.getRideTracker() != null)
        {
            upcomingAdapter.getRideTracker().stopListening();
        }

        if (!disposables.isDisposed())
        {
            // After this screen's subscriptions are dropped, the ride list is requested again. Any
            // exception is only logged because the activity is already being destroyed.
            disposables.clear();
            try
            {
                RideRequests.requestRideList();
            }
            catch (Exception e)
            {
                ChatLogging.getLogger().logException("RidesDetailActivity", "Probably the subscriptionManager static value" + " has already been unloaded " + "from memory", e);
            }
        }
    }

    /**
     * Every menu item, including the toolbar up arrow, finishes with the current ride as result.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        finishWithResult();
        return super.onOptionsItemSelected(item);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission answer to the helper that started a support call.
        phoneContactHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override protected void onRestart()
    {
        super.onRestart();
        manageAttendanceWhiteView.setVisibility(View.GONE);
    }

    @Override protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The ride is written only when non-null; type and driver are written even when null.
        if (rideModel != null)
        {
            outState.putSerializable("ride_model", rideModel);
        }

        outState.putSerializable("type", rideType);
        outState.putSerializable("driver_model", driverModel);
    }

    /**
     * Order matters. The fetch starts first, showing the loading view on the first load. The
     * subscription comes after, and its first event is skipped in onRideChangedFlash because this
     * fetch already covers it.
     */
    @Override protected void onStart()
    {
        super.onStart();

        refreshRideIfActive();

        subscribeToRideChanges(rideModel.getRideId());

        refreshDriverSection();

        hidePasswordLayout();

        setToolbarTitle(rideModel != null ? rideModel.getFullDate() : "");
    }

    @Override protected void onStop()
    {

        stopEtaTimers();
        // onStart subscribes again, so ride changes are followed only while the screen is shown.
        disposables.clear();

        super.onStop();
    }


    @Override public String getScreenName()
    {
        return "RidesDetailActivity";
    }

    /**
     * RESULT_OK and the ride extra are set only when a ride exists; otherwise the caller gets the
     * default result.
     */
    public void finishWithResult()
    {
        Intent returnIntent = new Intent();
        if (rideModel != null)
        {
            returnIntent.putExtra("ride_model", rideModel);
            setResult(Activity.RESULT_OK, returnIntent);
        }
        finish();
    }

    protected void updateStatusLabel()
    {
        RideStatusLabelBinder.bind(this, rideModel, statusTextView);
    }

    /**
     * With null data the loading view hides and the previous rideModel stays. The response is
     * always mapped as UPCOMING_RIDES, whatever rideType the screen was opened with.
     */
    private Unit onRideLoaded(RideData rideData)
    {
        loadingHelper.hideDialog();

        if (rideData == null)
        {
            return Unit.INSTANCE;
        }

        // Map the fetched data to the UI-specific RideModel
        RideModel parsedRide = analytics.parseRide(RideModel.RideType.UPCOMING_RIDES, rideData);

        if (parsedRide == null)
        {
            ChatLogging.getLogger().logError("RidesDetailActivity", "Error in parsing response API getRide");
            reportError("error-getRide-parsing");
            return Unit.INSTANCE;
        }
        rideModel = parsedRide;

        // driverModel must be taken from the new ride before refreshDriverSection reads it.
        driverModel = rideModel.getDriverModel();

        refreshDriverSection();
        updateStatusLabel();
        // The synthetic drop-off event must be added before the adapter reads the ride's events.
        addPendingDropOffEvent();
        updateUpcomingAdapter();
        updateButtonDivider();

        boolean isFinished = rideModel.getRideStatus() == RideStatus.COMPLETED || rideModel.getRideStatus() == RideStatus.CANCELLED;
        // Overrides what refreshDriverSection set: completed or cancelled rides hide the driver
        // row even on an upcoming screen.
        driverLayout.setVisibility(driverModel == null || isFinished ? View.GONE : View.VISIBLE);

        // A load that finishes after onStop starts no timers; the load after onStart does.
        if (!isFinished && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
        {
            startEtaTimers();
        }

        return Unit.INSTANCE;
    }

    /**
     * Adds one SCHEDULED PENDING_DROP_OFF event listing every ON_HOLD rider. It is skipped when
     * the ride has no on-hold riders or already reports such an event.
     */
    private void addPendingDropOffEvent()
    {
        if (rideModel.hasOnHoldRiders() && !rideModel.isRideHavePendingDropoffEvent())
        {
            EventModel eventModel = new EventModel();
            eventModel.setType(EventModel.EventType.PENDING_DROP_OFF);
            eventModel.setEventStatus(EventModel.EventStatus.SCHEDULED);
            ArrayList<RiderModel> riderModels = new ArrayList<RiderModel>();
            rideModel.getRiders().forEach((items) -> addOnHoldRider(riderModels, items));
            eventModel.setRiderModelArrayList(riderModels);
            rideModel.getEventModelArrayList().add(eventModel);
        }
    }

    /**
     * Failure leaves rideModel untouched, then logs the reason and shows the "error-getRide"
     * prompt.
     */
    private Unit onRideLoadError(RideLoadingError e)
    {
        loadingHelper.hideDialog();
        ChatLogging.getLogger().logException("RidesDetailActivity", "Error in API getRide =", e.getReason());
        reportError("error-getRide");
        return Unit.INSTANCE;
    }

    @OnClick protected void onViewProfileClick()
    {
        openDriverDetails();
    }

    /**
     * The user's district number is preferred. Only when it is null does the call go to the fixed
     * number, reported as ZUM. Analytics, tagged with the ride id, is sent before dialing.
     */
    @SuppressWarnings("ConstantConditions") private void contactSupport()
    {
        String contactNumber     = userManager.getUser().getDistrictNumber();
        SupportScreenAnalytics.ParticipantType userType = SupportScreenAnalytics.ParticipantType.DISTRICT;

        if (contactNumber == null)
        {
            userType = SupportScreenAnalytics.ParticipantType.ZUM;
            contactNumber = "+1-555-555-0100";
        }

        HashMap<SupportScreenAnalytics.AnalyticsAttribute, String> attributes = new HashMap<>();
        attributes.put(SupportScreenAnalytics.AnalyticsAttribute.RIDE_ID, rideModel.getRideId());
        ChatLogging.getScreenAnalytics().reportCallButtonClicked(SupportEventType.RIDE_DETAILS, userType, attributes, ZumApplication.getLocale());

        phoneContactHelper.callPhone(contactNumber);
    }

    /**
     * Only upcoming rides open cancellation; other types ignore the button. The callback receives
     * the removed rider, or null.
     */
    private void openRiderManagement()
    {
        if (rideType == RideModel.RideType.UPCOMING_RIDES)
        {
            new RideCancelController(this,
                                     RideCancelController.OriginContext.RIDE_DETAILS,
                                     rideModel,
                                     firebaseHelper,
                                     loadingHelper).beginCancellation(model -> removeRider(model));
        }
    }

    /**
     * A null rider closes the screen with the current ride. Otherwise every rider with a matching
     * id is removed, then the ride is re-fetched. Iterating a copy lets the live list shrink
     * inside the loop.
     */
    private Unit removeRider(RiderModel riderModel)
    {
        if (riderModel == null)
        {
            finishWithResult();
            return null;
        }

        loadingHelper.show();
        try
        {
            for (RiderModel rider : new ArrayList<>(rideModel.getRiders()))
            {
                if (rider.getRiderId().equals(riderModel.getRiderId()))
                {
                    rideModel.getRiders().remove(rider);
                }
            }
        }
        catch (ConcurrentModificationException e)
        {
            ChatLogging.getLogger().logException("RidesDetailActivity", "ConcurrentModificationException in try to remove riders from rideModel", e);
        }
        refreshRideIfActive();
        refreshDriverSection();
        return null;
    }

    /**
     * Both update methods must run every time because they set their button's visibility.
     * Combining them in the condition with || would skip the second.
     */
    private void updateButtonDivider()
    {
        boolean hasManageButton = updateManageRideButton();
        boolean hasContactUs    = updateContactUsButton();

        if (hasManageButton || hasContactUs)
        {
            buttonDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            buttonDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden in the KID app and for completed or cancelled rides; otherwise shown only when an
     * event has on-hold riders.
     */
    private boolean updateContactUsButton()
    {
        boolean isKid       = ZumApplication.APP_TYPE.equals(AppType.KID);
        boolean isCompleted = rideModel.getRideStatus() == RideStatus.COMPLETED || rideModel.getRideStatus() == RideStatus.CANCELLED;
        boolean hasRiders   = rideModel.hasEventWithOnHoldRiders();

        if (isKid || isCompleted)
        {
            contactUsButton.setVisibility(View.GONE);
            return false;
        }

        if (hasRiders)
        {
            contactUsButton.setVisibility(View.VISIBLE);
            return true;
        }
        else
        {
            contactUsButton.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Hidden in the KID app; shown for any type but PAST_RIDES while canManageRide is true.
     */
    private boolean updateManageRideButton()
    {
        boolean isKid = ZumApplication.APP_TYPE.equals(AppType.KID);

        boolean isUpcoming = (rideType != RideModel.RideType.PAST_RIDES);

        if (isKid)
        {
            manageRideButton.setVisibility(View.GONE);
            return false;
        }

        if (isUpcoming && canManageRide)
        {
            manageRideButton.setVisibility(View.VISIBLE);
            return true;
        }
        else
        {
            manageRideButton.setVisibility(View.GONE);
            return false;
        }
    }

    private void hidePasswordLayout()
    {
        passwordLayout.setVisibility(View.GONE);
    }

    /**
     * The row needs a driver and a non-past type. With no driver the loader gets a null path and
     * falls back to the avatar drawable, and the name is blanked.
     */
    private void refreshDriverSection()
    {
        driverLayout.setVisibility(driverModel != null && !rideType.equals(RideModel.RideType.PAST_RIDES) ? View.VISIBLE : View.GONE);
        imageLoader.loadImage(ImageType.DRIVER, driverModel != null ? driverModel.getImagePath() : null, driverImageView, null, R.drawable.avatar_img);
        driverNameTextView.setText(driverModel != null ? driverModel.getFirstName() : "");

        if (driverModel != null && ridesDetailRecyclerView != null)
        {
            // Programmatically scroll the RecyclerView to the top
            ridesDetailRecyclerView.scrollToPosition(0);
        }
    }

    private void openDriverDetails()
    {
        Intent intent = new Intent(this, DriverDetailActivity.class);
        intent.putExtra("driver_model", driverModel);
        intent.putExtra("rideId", rideModel.getRideId());
        startActivity(intent);
    }

    /**
     * Resets the flag so the first event of this new subscription is skipped again. The
     * subscription joins disposables, which onStop and onDestroy clear.
     */
    private void subscribeToRideChanges(String rideId)
    {
        hasSubscriptionPrimed = false;
        disposables.add(RideRequests
                              .observeRoute(rideId, id -> toSingleList((String) id), RideChannelType.RIDE_LIST_PRIMARY)
                              .subscribe(id -> onRideChangedFlash((String) id), error -> logSubscriptionError((Throwable) error)));
    }

    private void fetchRide()
    {
        String rideId = rideModel.getRideId();
        // A ride without an id is never fetched, so the loading view refreshRideIfActive showed is hidden.
        if (rideId == null)
        {
            loadingHelper.hideDialog();
            return;
        }
        // onRideLoaded depends on these fields: driver for the driver row, riders for on-hold
        // handling, and userLabels for the status label.
        Set<RideProjectionType> fields = RideProjectionSets.of(RideProjectionType.userLabels,
                                                           RideProjectionType.driver,
                                                           RideProjectionType.riders,
                                                           RideProjectionType.userEventsEstimate,
                                                           RideProjectionType.campuses,
                                                           RideProjectionType.riderTags,
                                                           RideProjectionType.config,
                                                           RideProjectionType.vehicle,
                                                           RideProjectionType.driverRating);

        rideTracker.fetchRide(rideId, fields, this::onRideLoaded, this::onRideLoadError);
    }

    /**
     * Only fetches before the first adapter update show the loading view.
     */
    private void refreshRideIfActive()
    {
        if (rideModel != null)
        {
            if (isFirstLoad)
            {
                loadingHelper.show();
            }
            fetchRide();
        }
    }

    private void updateUpcomingAdapter()
    {
        // Cleared before the null check, so even a failed update stops later loading overlays.
        isFirstLoad = false;

        invalidateOptionsMenu();

        if (rideModel == null)
        {
            ChatLogging.getLogger().logError("RidesDetailActivity", "Error updating Upcoming Adapter, rideModel is null");
            return;
        }

        // The adapter is created once; later loads push the new model into it.
        if (upcomingAdapter == null)
        {
            upcomingAdapter = new DetailsUpcomingRideAdapterNew(this, rideModel, imageLoader);
            ridesDetailRecyclerView.setAdapter(upcomingAdapter);
        }
        else
        {
            upcomingAdapter.updateRide(rideModel);
        }
    }

    private void reportError(String errorCode)
    {
        new ErrorPromptDisplayer().showErrorPrompt(errorCode, this);
    }

    private static void addOnHoldRider(ArrayList<RiderModel> riders, RiderModel riderModel)
    {
        if (riderModel.getStatus().equals(RiderStatus.ON_HOLD))
        {
            riders.add(riderModel);
        }
    }

    private static Observable toSingleList(String rideid)
    {
        // Emits the single ride id out of a one-element mutable list.
        return Observable.fromIterable(new ArrayList<>(Collections.singletonList(rideid)));
    }

    private void onRideChangedFlash(String rideId)
    {
        if (!hasSubscriptionPrimed)
        {
            hasSubscriptionPrimed = true;
            // Initial buffered event — data already loaded via refreshRideIfActive() in onStart()
            return;
        }
        // Later change events trigger a full re-fetch rather than applying the change locally.
        refreshRideIfActive();
    }

    private static void logSubscriptionError(Throwable throwable)
    {
        ChatLogging.getLogger().logException("RidesDetailActivity", "Exception in subscribeToRideChangeByFlash", throwable);
    }
}
