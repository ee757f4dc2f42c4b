/*
 * Drives the home screen: a map that follows the device location, a card for the user's current
 * ride, and a strip shown only to super users. onCreate injects dependencies and builds a
 * RideStatusViewModel around a RideRepositoryImpl. onResume resets the card, attaches a
 * RideStateObserver to the view model's LiveData and restarts its subscriptions; onPause stops
 * them and location updates. The observer picks the card's layout from the ride status, and for
 * statuses it does not handle it falls back to the ride's date bucket. Location updates start only
 * with fine-location permission and move the map camera on each fix. onStart logs out and leaves
 * when the session is not logged in.
 */
package com.alranor.zum.ui.main.menu.home;

import devmode.DevModeSettings;

import app.logging.ChatLogging;
import app.session.SessionManager2;


import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.alranor.core.image.model.ImageType;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.core.util.ActivityHelper;
import com.alranor.rides.RidesManagerBase;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.model.person.DriverModel;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.data.model.ride.EventModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.model.ride.RideStatus;
import com.alranor.zum.data.repository.ride.RideRepositoryImpl;
import com.alranor.zum.presentation.logout.LogoutManager;
import com.alranor.zum.ui.base.BaseActivity;
import com.alranor.zum.ui.base.BaseMapFragment;
import com.alranor.zum.ui.base.LocationCallbacks;
import com.alranor.zum.ui.base.MapDecorationFactory;
import com.alranor.zum.ui.base.MapViewDelegate;
import com.alranor.zum.ui.driver.DriverDetailActivity;
import com.alranor.zum.ui.ride.RideEventTracker;
import com.alranor.zum.ui.ride.details.RidesDetailActivity;
import com.alranor.zum.util.DateHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import ride.parser.RideDataParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Optional;

import javax.inject.Inject;

public class HomeFragment extends BaseMapFragment {

    /**
     * Set together with locationCallback in startLocationUpdates; both stay null until updates
     * first start.
     */
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Non-null only once updates have been started, which onResume uses to decide whether to
     * restart them.
     */
    private LocationCallback locationCallback;

    @BindView(R.id.includeEventsLinkedUpperView)
    protected View hsLinkedUpperView;

    @BindView(R.id.includeEventsLinkedLowerDoteView)
    protected View hsLinkedLowerDoteView;

    @BindView(R.id.includeEventsTimeTextView)
    protected AppCompatTextView hsEventTimeTextView;

    @BindView(R.id.includeEventsNoRideStatusTextView)
    protected AppCompatTextView hsRideStatusTextView;

    @BindView(R.id.includeEventsIndicatorContainer)
    protected ViewGroup hsEventsIndicatorContainer;

    @BindView(R.id.includeEventsDriverAvatarImageView)
    protected CircleImageView hsDriverProfileImageView;

    @BindView(R.id.includeEventsAdressTextView)
    protected AppCompatTextView hsEventAddressTextView;

    @BindView(R.id.includeEventsMessageTextView)
    protected AppCompatTextView hsEventMessageTextView;

    @BindView(R.id.includeEventsPinMapImageView)
    protected AppCompatImageView hsPinMapImageView;

    @BindView(R.id.includeEventsPinAnimationImageView)
    protected AppCompatImageView hsPinAnimationImageView;

    @BindView(R.id.fragmentHomeAdminContainer)
    protected ViewGroup adminContainer;

    @BindView(R.id.fragmentHomeAdminProfileEmail)
    protected TextView adminEmailTextView;

    @Inject
    protected SessionManager2 userSession;

    @Inject
    protected DevModeSettings adminChecker;

    @Inject
    protected RidesManagerBase rideService;

    @Inject
    protected LogoutManager logoutManager;

    @BindView(R.id.fragmentHomeRideStatusContainer)
    protected ViewGroup rideStatusContainer;

    /**
     * Tracks events of the current active ride; stopped in resetViews and before being replaced.
     */
    private RideEventTracker rideDetailsPresenter;

    /**
     * Holds the logout subscription from onStart, disposed in onDestroy.
     */
    private io.reactivex.disposables.Disposable disposable;

    @Inject
    protected ImageLoader imageLoader;

    /**
     * Null means no pulse is running. startPinAnimation does nothing while it is set, and the end
     * listener restarts the set only while it is set.
     */
    private AnimatorSet pinAnimator;

    private RideStatusViewModel viewModel;

    /**
     * Registered as a field initializer, before the fragment is created, as
     * registerForActivityResult requires; the result goes to onLocationPermissionResult.
     */
    private androidx.activity.result.ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
            granted -> onLocationPermissionResult(granted)
    );

    /**
     * Returns true when the permission is already granted; otherwise it launches the system prompt
     * and returns false, and a grant later restarts updates through onLocationPermissionResult.
     */
    private boolean hasLocationPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) return true;
        permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
        return false;
    }

    class RideStateObserver implements Observer {

        /**
         * Returns the first match in list order, or an empty Optional.
         */
        private Optional findFirstWithStatus(ArrayList<EventModel> list, EventModel.EventStatus status) {
            return list.stream()
                    .filter(model -> matchesStatus(status, model))
                    .findFirst();
        }

        private static boolean matchesStatus(EventModel.EventStatus status, EventModel model) {
            return model.getEventStatus().isEquals(status);
        }

        // Keeps the later of two events, so a reduce yields the last one.
        private static EventModel selectLast(EventModel first, EventModel second) {
            return second;
        }

        /**
         * The six listed date categories show the plain ride card; any other category clears it.
         */
        private void dispatchBucket(HomeRideState rideState) {
            RideDateCategory category = rideState.getRideDateState();
            switch (category) {
                case BEFORE_THREE_DAY:
                case BEFORE_DAY_BEFORE_5:
                case BEFORE_DAY_AFTER_5:
                case TODAY:
                case AFTER_RIDE_DATE:
                case AFTER_THREE_DAY:
                    showRideInfo();
                    break;
                default:
                    clearRideState();
                    break;
            }
        }

        /**
         * Status wins over date: DRIVER_ASSIGNED and the three tracked statuses return early.
         * COMPLETED clears the card and then, after its break, still falls through to
         * dispatchBucket, as do a null status and any unlisted status.
         */
        public void handleRideState(HomeRideState rideState) {
            RideModel ride = rideState.getRide();
            DriverModel driver = rideState.getDriver();
            RideStatus status = rideState.getRideStatus();

            if (status != null) {
                switch (status) {
                    case COMPLETED:
                        clearRideState();
                        break;
                    case DRIVER_ASSIGNED:
                        showDriverAssigned(ride, driver);
                        return;
                    case SCHEDULED:
                    case IN_PROGRESS:
                    case DRIVER_ENROUTE:
                        // A fresh tracker is made for each emission in this group. The one
                        // currently held in this field is stopped before it is replaced.
                        if (rideDetailsPresenter != null)
                            rideDetailsPresenter.stopListening();
                        rideDetailsPresenter = new RideEventTracker(ride);
                        rideDetailsPresenter.setCallback(new RideEventTracker.RideEventCallback() {
                            @Override
                            public void onEventsChanged(ArrayList events) {
                            }

                            @Override
                            public void onActiveEventChanged(EventModel activeEvent) {
                                // The tracker may report after the fragment is detached, so view
                                // updates run only while it is added.
                                if (HomeFragment.this.isAdded()) {
                                    ArrayList<EventModel> events = ride.getEventModelArrayList();
                                    // Uses the event list of the ride captured for this emission,
                                    // not the view model's current ride.
                                    bindEventState(ride, activeEvent, events.size());
                                    HomeFragment.this.startPinAnimation();
                                }
                            }
                        });
                        rideDetailsPresenter.startListening();
                        // The tracker keeps running even when the fragment is no longer added;
                        // only the immediate card update is skipped.
                        if (!HomeFragment.this.isAdded()) return;
                        ArrayList<EventModel> events = ride.getEventModelArrayList();
                        // Preference order: first IN_PROGRESS event, then first SCHEDULED event,
                        // then the last event when nobody is on hold. For example, events
                        // [completed, completed] with no on-hold riders bind the second; an empty
                        // list yields nothing.
                        Optional target = findFirstWithStatus(events, EventModel.EventStatus.IN_PROGRESS);
                        if (!target.isPresent()) {
                            target = findFirstWithStatus(events, EventModel.EventStatus.SCHEDULED);
                        }
                        if (!target.isPresent() && !ride.hasOnHoldRiders()) {
                            target = events.stream().reduce((first, second) -> selectLast(first, second));
                        }

                        if (target.isPresent()) {
                            bindEventState(ride, (EventModel) target.get(), events.size());
                            startPinAnimation();
                        } else if (ride.hasOnHoldRiders()) {
                            showOnHoldRiders(ride.onHoldRidersSize());
                        } else {
                            clearRideState();
                        }
                        return;
                }
            }

            dispatchBucket(rideState);
        }

        @Override
        public void onChanged(Object state) {
            // The cast assumes the LiveData only emits HomeRideState values.
            handleRideState((HomeRideState) state);
        }
    }

    /**
     * Clears the view model's state before the views so both agree the card is empty.
     */
    private void clearRideState() {
        viewModel.clearRideState();
        resetViews();
    }

    /**
     * PARENT: with two or more riders returns the your/their string; with exactly one returns that
     * rider's first name plus "'s"; with none returns "". KID returns the I/my string; any other
     * app type returns "".
     */
    private String getRiderLabel(RideModel ride, Boolean isMyRide) {
        switch (appType) {
            case PARENT:
                RiderModel rider = null;
                if (ride.getRiders() != null && ride.getRiders().size() > 0) {
                    rider = ride.getRiders().get(0);
                }

                String life = isMyRide
                        ? getString(R.string.your)
                        : getString(R.string.their);

                if (ride.getRiders() != null && ride.getRiders().size() > 1)
                    return life;
                else if (rider != null) {
                    life = rider.getFirstName() + "'s";
                    return life;
                }
                return "";

            case KID:
                return isMyRide
                        ? getString(R.string.i)
                        : getString(R.string.my);

            default:
                return "";
        }
    }

    /**
     * Requires at least one event, since the first event is read. Formats the start date as
     * MM/dd/yyyy in the ride's time zone, returns it alone when hideScheduledTimes is TRUE, and
     * otherwise appends the pickup label, only for a PICK_UP first event, and the start time.
     */
    private String formatEventTime(RideModel ride) {
        EventModel event = ride.getEventModelArrayList().get(0);
        Date date = new Date(ride.getStartDate());
        SimpleDateFormat fm = new SimpleDateFormat("MM/dd/yyyy", ZumApplication.getLocale());
        String datec = DateHelper.formatDate(getActivity().getApplicationContext(), date, fm, ride.getRideTimeZone());

        if (ride.getProjections() != null && ride.getProjections().getConfig() != null
                && ride.getProjections().getConfig().getUserInterface() != null
                && Boolean.TRUE.equals(ride.getProjections().getConfig().getUserInterface().getHideScheduledTimes()))
            return datec;
        return datec + ", " + (event.getType() != null && event.getType().equals(EventModel.EventType.PICK_UP) ? getString(R.string.txt_pickup) : "") + " " + ride.getStartDateWithTimeZoneString();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Always labels the rider as the user's own ride; a null ride gives "".
     */
    private String formatRideStatus(RideModel ride) {
        if (ride != null) {
            Object[] args = new Object[1];
            args[0] = getRiderLabel(ride, Boolean.valueOf(true));
            return String.format(getString(R.string.ride_item_ride_details_txt), args);
        }
        return "";
    }

    private void resetViews() {
        rideStatusContainer.setVisibility(View.GONE);
        hsEventAddressTextView.setText("--");
        hsEventTimeTextView.setText("--");
        hsRideStatusTextView.setText("--");
        hsDriverProfileImageView.setImageResource(R.drawable.ic_driver);

        // The field is cleared before cancel because cancel also fires onAnimationEnd, and that
        // listener restarts the set whenever the field is still set.
        if (pinAnimator != null) {
            AnimatorSet animator = pinAnimator;
            pinAnimator = null;
            animator.cancel();
        }

        if (rideDetailsPresenter != null)
            rideDetailsPresenter.stopListening();
    }

    private void onLocationPermissionResult(Boolean granted) {
        if (granted) startLocationUpdates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen first: rideService is used in the next statement.
        ZumApplication.getAppComponent().inject(this);

        RideRepositoryImpl rideRepository = new RideRepositoryImpl(
                rideService,
                FirebaseDataSource.getInstance(),
                RideDataParser.getInstance()
        );

        // The view model is scoped to this fragment, so the factory only runs when no instance
        // exists yet for it.
        viewModel = new ViewModelProvider(this, new HomeViewModelFactory(rideRepository)).get(RideStatusViewModel.class);
    }

    public void observeRideState() {
        // Removing first keeps a single observer when onResume runs more than once on the same
        // view.
        viewModel.getRideStateLiveData().removeObservers(getViewLifecycleOwner());
        viewModel.getRideStateLiveData().observe(getViewLifecycleOwner(), new RideStateObserver());
    }

    /**
     * Needs a live activity; finishAffinity then closes this activity and those below it in the
     * task after navigation to login starts.
     */
    private void logoutAndFinish() {
        if (getActivity() != null) {
            dialogHelper.hideDialog();
            ((BaseActivity) getActivity()).navigateToLogin();
            getActivity().finishAffinity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void openDriverDetail(DriverModel driver, RideModel ride, View v) {
        Intent intent = new Intent(getActivity(), DriverDetailActivity.class);
        // DriverDetailActivity reads the driver under "driver_model" and the ride id under
        // "rideId".
        intent.putExtra("driver_model", driver);
        intent.putExtra("rideId", ride.getRideId());
        startActivity(intent);
    }

    /**
     * Builds the pulse once: fade from 1 to 0 while scaling from 0.45 to 1, all over 700 ms. Each
     * end restarts it with a 600 ms start delay, so after the first pulse each cycle is 600 ms
     * wait plus 700 ms pulse, looping until resetViews clears the field.
     */
    public void startPinAnimation() {
        if (pinAnimator == null) {
            pinAnimator = new AnimatorSet();
            ObjectAnimator fade = ObjectAnimator.ofFloat(hsPinAnimationImageView, "alpha", 1f, 0f);
            fade.setDuration(700);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(hsPinAnimationImageView, "scaleX", 0.45f, 1f);
            scaleX.setDuration(700);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(hsPinAnimationImageView, "scaleY", 0.45f, 1f);
            scaleY.setDuration(700);

            pinAnimator.play(fade).with(scaleX).with(scaleY);
            pinAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (pinAnimator != null) {
                        if (pinAnimator.getStartDelay() < 600) {
                            pinAnimator.setStartDelay(600);
                        }
                        pinAnimator.start();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The pin may start hidden, so each pulse makes it visible.
                    if (hsPinAnimationImageView.getVisibility() == View.INVISIBLE || hsPinAnimationImageView.getVisibility() == View.GONE) {
                        hsPinAnimationImageView.setVisibility(View.VISIBLE);
                    }
                }
            });
            pinAnimator.start();
        }
    }

    @Override
    public void onPause() {
        // Subscriptions stop here and restart in onResume, so the two must stay paired.
        viewModel.stopRideSubscriptions();
        stopLocationUpdates();
        super.onPause();
    }

    @Override
    protected void configureMap(LocationCallbacks callbacks) {
        // The map is set before updates start, because each fix moves its camera.
        setMap(callbacks);
        startLocationUpdates();
    }

    /**
     * Order matters. resetViews clears the old card first, then the observer is attached, then
     * subscriptions restart, so new emissions reach it. Each pass here replaces the previous
     * RideStateObserver.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetViews();

        updateAdminVisibility();
        observeRideState();
        viewModel.restartRideSubscriptions();
        // Only restarts updates that were started before; the first start comes from configureMap.
        if (locationCallback != null) startLocationUpdates();
    }

    @Override
    protected MapViewDelegate hostOrNull() {
        // Returns null when getView() is null.
        return getView() != null ? MapDecorationFactory.attachDecoration(getView().findViewById(R.id.mapContainer), this) : null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @OnClick(R.id.fragmentHomeRideStatusContainer)
    public void onRideStatusContainerClick() {
        // Details open only when the view model holds a ride.
        if (viewModel.getRide() != null) {
            openRideDetails();
        }
    }

    @Override
    public String getScreenName() {
        return "HomeFragment";
    }

    @Override
    public void onStart() {
        super.onStart();
        // A logged-out session shows the loading dialog and runs logout, and the activity is left
        // only after logout completes.
        if (!userSession.isLoggedIn()) {
            ChatLogging.getLogger().log("HomeFragment", "Logout user via cache error");
            dialogHelper.show();
            disposable = logoutManager.logout()
                    .doOnComplete(() -> logoutAndFinish())
                    .subscribe();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Also run on every onResume, so a change in super-user status shows when the screen
        // returns.
        updateAdminVisibility();
    }

    private void stopLocationUpdates() {
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Removes any previous callback before replacing it, so at most one callback is registered
     * through this field.
     */
    private void startLocationUpdates() {
        if (!hasLocationPermission()) return;
        stopLocationUpdates();

        fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(requireContext());
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                moveCameraTo(locationResult.getLastLocation());
            }
        };

        LocationRequest.Builder locationBuilder =
                new LocationRequest.Builder(102, 5000L);
        locationBuilder.setWaitForAccurateLocation(false);
        LocationRequest location = locationBuilder.build();

        // Callbacks run on the main looper, so moveCameraTo can touch the map directly.
        fusedLocationClient.requestLocationUpdates(location, locationCallback, Looper.getMainLooper());
    }

    private void updateAdminVisibility() {
        if (adminChecker.isSuperUser()) {
            adminContainer.setVisibility(View.VISIBLE);
            if (getActivity() != null) ActivityHelper.INSTANCE.styleStatusBar(getActivity());
            // The email comes from the session, but only while Firebase reports a signed-in user.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                adminEmailTextView.setText(userSession.getUser().getEmail());
            }
        } else {
            adminContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the ride from the view model, not from the emitted state; with no ride the card is
     * left as it was.
     */
    private void showRideInfo() {
        RideModel ride = viewModel.getRide();
        String rideStatus = formatRideStatus(ride);

        if (ride != null) {
            EventModel event = ride.getEventModelArrayList().get(0);
            String time = formatEventTime(ride);

            hsEventAddressTextView.setText(event.getFormattedAddress());
            hsEventTimeTextView.setVisibility(View.VISIBLE);
            hsEventAddressTextView.setVisibility(View.VISIBLE);
            hsEventTimeTextView.setText(time);
            hsRideStatusTextView.setText(rideStatus);
            hsDriverProfileImageView.setImageResource(R.drawable.ic_driver_not_assigned);
            hsDriverProfileImageView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the indicator's space in the layout.
            hsEventsIndicatorContainer.setVisibility(View.INVISIBLE);
            rideStatusContainer.setVisibility(View.VISIBLE);
            hsEventMessageTextView.setVisibility(View.GONE);
        }
    }

    private void openRideDetails() {
        RideModel ride = viewModel.getRide();
        Intent intent = new Intent(getActivity(), RidesDetailActivity.class);
        intent.putExtra("ride_model", ride);
        intent.putExtra("type", RideModel.RideType.UPCOMING_RIDES);
        // Request code 11 identifies this launch when a result comes back.
        startActivityForResult(intent, 11);
    }

    private void showOnHoldRiders(int onHoldRiders) {
        String title = getString(R.string.txt_on_hold_riders);
        // The plural form is chosen by count, so 1 and 3 can select different wording.
        String message = getResources().getQuantityString(R.plurals.on_hold_riders_txt, onHoldRiders);

        hsRideStatusTextView.setText(title);
        hsEventMessageTextView.setVisibility(View.VISIBLE);
        hsEventMessageTextView.setText(message);
        hsDriverProfileImageView.setVisibility(View.INVISIBLE);
        hsEventsIndicatorContainer.setVisibility(View.VISIBLE);
        hsPinMapImageView.setImageResource(R.drawable.hs_pin_dropoff);
        hsEventTimeTextView.setVisibility(View.GONE);
        hsEventAddressTextView.setVisibility(View.GONE);
        hsLinkedLowerDoteView.setVisibility(View.INVISIBLE);
        hsLinkedUpperView.setVisibility(View.VISIBLE);
        rideStatusContainer.setVisibility(View.VISIBLE);
    }

    private void showDriverAssigned(RideModel ride, DriverModel driver) {
        String rider = getRiderLabel(ride, false);
        String startDateTime = formatEventTime(ride).toString();
        EventModel event = ride.getEventModelArrayList().get(0);
        // A missing driver shows "--" in the header and keeps the default avatar.
        String title = String.format(getString(R.string.ride_item_detail_header_text), driver != null ? driver.getFirstName() : "--", rider);

        hsEventTimeTextView.setText(startDateTime);
        hsEventAddressTextView.setText(event.getFormattedAddress());
        hsDriverProfileImageView.setImageResource(R.drawable.ic_driver);

        if (driver != null) {
            // Loads a 60 by 60 avatar, keeping ic_driver as the placeholder.
            imageLoader.loadImage(
                    ImageType.DRIVER,
                    driver.getImagePath(),
                    hsDriverProfileImageView,
                    new Size(60, 60),
                    R.drawable.ic_driver
            );
        }

        hsDriverProfileImageView.setVisibility(View.VISIBLE);
        hsDriverProfileImageView.setOnClickListener(v -> openDriverDetail(driver, ride, v));
        hsEventMessageTextView.setVisibility(View.GONE);
        hsEventsIndicatorContainer.setVisibility(View.INVISIBLE);
        // PICK_UP is the receiver of equals, so a null event type picks the drop-off pin.
        int pinImage = EventModel.EventType.PICK_UP.equals(event.getType())
                ? R.drawable.hs_pin_pickup
                : R.drawable.hs_pin_dropoff;
        hsPinMapImageView.setImageResource(pinImage);
        hsRideStatusTextView.setText(title);
        hsLinkedLowerDoteView.setVisibility(View.INVISIBLE);
        hsLinkedUpperView.setVisibility(View.INVISIBLE);
        rideStatusContainer.setVisibility(View.VISIBLE);
    }

    private void bindEventState(RideModel ride, EventModel event, int totalEvents) {
        // The driver comes from the view model, not from the emitted state.
        DriverModel driver = viewModel.getDriver();

        String statusTxt;
        // One-based position. With 3 events, sequence 0 gives 1 and hides the upper link; sequence
        // 2 gives 3 and hides the lower dot.
        int seq = event.getEventSequence() + 1;

        if (driver != null) {
            statusTxt = String.format(getString(R.string.ride_item_on_the_way), driver.getFirstName());
        } else {
            statusTxt = getString(R.string.ride_item_assign_driver_txt);
        }

        hsDriverProfileImageView.setVisibility(View.INVISIBLE);
        hsEventMessageTextView.setVisibility(View.GONE);
        hsEventsIndicatorContainer.setVisibility(View.VISIBLE);

        switch (event.getType()) {
            case PICK_UP:
                hsPinMapImageView.setImageResource(R.drawable.hs_pin_pickup);
                break;

            case DROP_OFF:
                hsPinMapImageView.setImageResource(R.drawable.hs_pin_dropoff);
                break;

            default:
                hsPinMapImageView.setImageResource(R.drawable.hs_pin_rest);
                break;
        }

        String eventTime;

        boolean hideScheduled = ride.getProjections() != null
                && ride.getProjections().getConfig() != null 
                && ride.getProjections().getConfig().getUserInterface() != null
                && Boolean.TRUE.equals(ride.getProjections().getConfig().getUserInterface().getHideScheduledTimes());

        // With scheduled times hidden only the event name is shown; otherwise the upper-cased time
        // of day in the ride's zone comes first.
        if (hideScheduled)
            eventTime = event.getDisplayEventName(this.requireContext());
        else
            eventTime = DateHelper.formatTimeOfDay(event.getStartTime().longValue(),
                            ride.getRideTimeZone()).toUpperCase(ZumApplication.getLocale())
                            + ", " + event.getDisplayEventName(this.requireContext());

        hsRideStatusTextView.setText(statusTxt);
        hsEventTimeTextView.setVisibility(View.VISIBLE);
        hsEventTimeTextView.setText(eventTime);
        hsEventAddressTextView.setVisibility(View.VISIBLE);
        hsEventAddressTextView.setText(event.getFormattedAddress());
        hsLinkedLowerDoteView.setVisibility(seq == totalEvents ? View.INVISIBLE : View.VISIBLE);
        hsLinkedUpperView.setVisibility(seq == 1 ? View.INVISIBLE : View.VISIBLE);
        rideStatusContainer.setVisibility(View.VISIBLE);
    }

    private void moveCameraTo(Location location) {
        LocationCallbacks callbacks = getMap();
        if (callbacks != null) {
            // Each fix moves the camera to zoom level 14 and turns on tracking and the loading
            // state.
            callbacks.onLocationUpdate(location, 14.0f);
            callbacks.setLocationTracking(true);
            callbacks.setLoading(true);
        }
    }
}
