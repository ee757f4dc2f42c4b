/*
 * Resolves an incoming link into a stack of screens. onCreate reads the intent's URI, and
 * routeByLinkType sends signed-out users, and links without a "req" path segment, to main or
 * login. For request links, loadRideFromFirebase reads the link record keyed by the URI's last
 * path segment, routeDeepLink checks the record's status and screen type, and fetchRide loads the
 * ride through the rides controller. The parsed ride then reaches one of three stack builders, or
 * openFallback on any failure; each of these reports a status for the link record and finishes
 * this activity.
 */
package com.alranor.zum.ui;

import app.session.SessionManager2;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.alranor.core.network.model.DataFetchStrategy;
import com.alranor.rides.RideLoadingError;
import com.alranor.rides.data.model.RideData;
import com.alranor.rides.data.model.RideProjectionType;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.link.DeeplinkModel;
import com.alranor.zum.data.model.link.ScreenType;
import com.alranor.zum.data.model.person.DriverModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.ui.base.BaseActivity;
import com.alranor.zum.ui.driver.DriverDetailActivity;
import com.alranor.zum.ui.main.MainActivity;
import com.alranor.zum.ui.map.MapRidesRouteActivity;
import com.alranor.zum.ui.map.RideProjectionSets;
import com.alranor.zum.ui.ride.details.RidesDetailActivity;

import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.logging.ChatLogging;

public class DeepLinkActivity extends BaseActivity {

    /**
     * Step run with the parsed ride; each use passes one of the three stack-building methods.
     */
    private interface RideCallback {
        void accept(RideModel rideModel);
    }

    /**
     * Data of the launching intent, set in onCreate; it is also copied onto the main and login
     * intents so those screens receive the same link.
     */
    private Uri deepLinkUri;
    /**
     * Link record key, set only by loadRideFromFirebase once the URI passes its checks; while it
     * is null, reportStatus sends nothing.
     */
    private String linkRideId;
    /**
     * Filled by onDataChange before routeDeepLink runs, so fetchRide and handleRideError read the
     * record of the current link.
     */
    private DeeplinkModel deepLinkModel;
    /**
     * Injected; reportStatus takes the user's owner id from it.
     */
    protected SessionManager2 sessionState;

    /**
     * Returns Unit because it is handed to ridesController.requestRide as a Kotlin function. A null
     * rideData is ignored: nothing opens and this activity is not finished here.
     */
    private Unit handleRideData(RideCallback callback, RideData rideData) {
        // Convert the model and pass the data to the destination activity
        if (rideData == null) {
            return Unit.INSTANCE;
        }

        // Parsed as an upcoming ride; a null result counts as a failure and falls back.
        RideModel r = analytics.parseRide(RideModel.RideType.UPCOMING_RIDES, rideData);

        if(r == null) {
            openFallback();
        } else {
            callback.accept(r);
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs when requestRide fails: it logs the reason with the ride id from the link record, then
     * falls back.
     */
    private Unit handleRideError(RideLoadingError error) {
        Map<String, String> loggingValues = new HashMap<>();
        loggingValues.put("rideId", deepLinkModel.getRideId());
        ChatLogging.getLogger().error("DeepLinkActivity",
                "Error in API getRide",
                error.getReason(),
                loggingValues);

        openFallback(); // fallback on api failure
        return Unit.INSTANCE;
    }

    /**
     * Builds main, then ride details with the ride's driver, then driver details on top, the last
     * two with any parent activities declared for them, so Back from driver details leads to ride
     * details and then to main.
     */
    private void openRideDetailsWithDriverStack(RideModel r) {
        reportStatus("SUCCESS");

        TaskStackBuilder.create(this)
                .addNextIntent(mainIntent())
                .addNextIntentWithParentStack(rideDetailsWithDriverIntent(r, r.getDriverModel()))
                .addNextIntentWithParentStack(driverDetailsIntent(r.getRideId(), r.getDriverModel()))
                .startActivities(); // Start the stack of activities

        // Close this activity to prevent it from staying in the back stack
        finish();
    }

    /**
     * Same as the driver stack but ends at ride details, which receives a null driver extra.
     */
    private void openRideDetailsStack(RideModel r){
        reportStatus("SUCCESS");

        TaskStackBuilder.create(this)
                .addNextIntent(mainIntent())
                .addNextIntentWithParentStack(rideDetailsIntent(r))
                .startActivities(); // Start the stack of activities

        // Close this activity to prevent it from staying in the back stack
        finish();
    }

    /**
     * Ride details sits under the route map, so Back from the map returns to the ride.
     */
    private void openRideRouteStack(RideModel r){
        reportStatus("SUCCESS");

        TaskStackBuilder.create(this)
                .addNextIntent(mainIntent())
                .addNextIntentWithParentStack(rideDetailsIntent(r))
                .addNextIntentWithParentStack(routeIntent(r))
                .startActivities(); // Start the stack of activities

        // Close this activity to prevent it from staying in the back stack
        finish();
    }

    private void routeDeepLink(){
        // Example: a status of "active" or "ACTIVE" counts as live; null, "EXPIRED" or any other
        // value sends the user to the fallback.
        boolean isExpiredLink = deepLinkModel.getStatus() == null
                || !deepLinkModel.getStatus().equalsIgnoreCase("ACTIVE");
        ScreenType screenType = deepLinkModel.getScreenType();

        if(isExpiredLink || screenType == null){
            openFallback();
        } else {
            switch (screenType){
                case RIDE_DETAILS:
                    openRideDetails();
                    break;
                case RIDE_TRACKING:
                    openRideTracking();
                    break;
                case DRIVER_DETAILS:
                    openDriverDetails();
                    break;
                // Covers screen types not listed above.
                default:
                    openFallback();
                    break;
            }
        }
    }

    /**
     * Reports ERROR, then opens main for signed-in users or the login screen otherwise, both
     * carrying the link URI.
     */
    private void openFallback(){
        reportStatus("ERROR");

        Intent fallback = firebaseHelper.isLoggedIn() ? mainIntent() : fallbackIntent();
        startActivity(fallback);

        finish();
    }

    private void openDriverDetails(){
        fetchRide(this::openRideDetailsWithDriverStack); // This will call openRideDetailsWithDriverStack upon proper completion
    }

    private void openRideDetails() {
        fetchRide(this::openRideDetailsStack); // This will call openRideDetailsStack upon proper completion
    }

    private void openRideTracking() {
        fetchRide(this::openRideRouteStack); // This will call openRideRouteStack upon proper completion
    }

    /**
     * Without a signed-in user or a last path segment there is no record to look up.
     */
    private void loadRideFromFirebase() {

        if (!firebaseHelper.isLoggedIn() || deepLinkUri == null || deepLinkUri.getLastPathSegment() == null) {
            openFallback();
            return;
        }
        // Example: a path ending in req/K gives a linkRideId of K.
        linkRideId = deepLinkUri.getLastPathSegment();

        firebaseHelper.listenDeeplink(linkRideId, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The parsed record goes straight into routeDeepLink; its status and screen type
                // decide the next screen.
                deepLinkModel = analytics.parseDeeplink(snapshot);
                routeDeepLink();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read ends in the fallback.
                openFallback();
            }
        });
    }

    /**
     * Sign-in is checked first, so a signed-out user never reaches the Firebase read, even for a
     * request link.
     */
    private void routeByLinkType(){
        if (!firebaseHelper.isLoggedIn()) {
            finishAndOpenMain();
        } else if(hasRequestSegment()){
            // For requests, we need the ride id
            loadRideFromFirebase();
        } else {
            // Other deeplink types not handled atm
            finishAndOpenMain();
        }
    }

    /**
     * Signed-out users are handed to openDeepLink with the URI instead of main.
     */
    private void openMainOrLogin() {
        if (firebaseHelper.isLoggedIn()) {
            openMain();
        } else {
            openDeepLink(deepLinkUri);
        }
    }

    /**
     * Starts main without finishing this activity; finishAndOpenMain has already called
     * finishAffinity.
     */
    private void openMain() {
        Intent intent = new Intent(DeepLinkActivity.this, MainActivity.class);
        intent.setData(deepLinkUri);
        startActivity(intent);
    }

    /**
     * Records the click result for the link against the current user's owner id; nothing is sent
     * before linkRideId is set or when there is no session user.
     */
    private void reportStatus(String reportStatus) {
        if (linkRideId == null) return;

        if(sessionState.getUser() != null) {
            firebaseHelper.processDeeplinkClick(linkRideId, sessionState.getUser().getOwnerId(),
                    reportStatus);
        }
    }

    /**
     * finishAffinity runs first, closing this activity and those below it in the task that share
     * its affinity, before the next screen starts.
     */
    private void finishAndOpenMain() {
        finishAffinity();
        openMainOrLogin();
    }

    /**
     * The ride id and the driver model travel as the extras "rideId" and "driver_model".
     */
    private Intent driverDetailsIntent(String rideId, DriverModel driverModel){
        Intent intent = new Intent(this, DriverDetailActivity.class);
        intent.putExtra("driver_model", driverModel);
        intent.putExtra("rideId", rideId);

        return intent;
    }

    private Intent fallbackIntent(){
        Intent fallbackIntent = new Intent(DeepLinkActivity.this, ZumApplication.getLoginActivityClass());
        fallbackIntent.setData(deepLinkUri);

        return fallbackIntent;
    }

    private Intent mainIntent(){
        Intent mainIntent = new Intent(DeepLinkActivity.this, MainActivity.class);
        mainIntent.setData(deepLinkUri);

        return mainIntent;
    }

    /**
     * The route map gets the ride and the upcoming-rides type under "ride_model" and "type".
     */
    private Intent routeIntent(RideModel r){
        Intent trackingIntent = new Intent(this, MapRidesRouteActivity.class);
        trackingIntent.putExtra("ride_model", r);
        trackingIntent.putExtra("type", RideModel.RideType.UPCOMING_RIDES);

        return trackingIntent;
    }

    private void fetchRide(RideCallback afterFetch){
        // The ride id comes from the Firebase link record, not from the URI.
        String rideId = deepLinkModel.getRideId();

        // With no ride id in the link record, no callback runs and this activity falls back to
        // main or login.
        if(rideId == null) {
            openFallback();
            return;
        }

        // Raw Set naming the parts of the ride to load, passed unchanged to requestRide.
        Set projections = RideProjectionSets.of(
                RideProjectionType.userLabels,
                RideProjectionType.driver,
                RideProjectionType.riders,
                RideProjectionType.userEventsEstimate,
                RideProjectionType.campuses,
                RideProjectionType.riderTags,
                RideProjectionType.config,
                RideProjectionType.vehicle,
                RideProjectionType.driverRating
        );

        // FORCE_REMOTE asks for a remote fetch. Success runs handleRideData with afterFetch, and
        // failure runs handleRideError.
        ridesController.requestRide(
                rideId,
                projections,
                DataFetchStrategy.FORCE_REMOTE,
                (cb) -> handleRideData(afterFetch, cb),
                this::handleRideError
        );
    }

    private Intent rideDetailsIntent(RideModel r){
        return rideDetailsWithDriverIntent(r, null);
    }

    /**
     * A null driverModel still adds the "driver_model" extra, with a null value.
     */
    private Intent rideDetailsWithDriverIntent(RideModel r, DriverModel driverModel){
        Intent intent = new Intent(this, RidesDetailActivity.class);
        intent.putExtra("ride_model", r);
        intent.putExtra("type", RideModel.RideType.UPCOMING_RIDES);
        intent.putExtra("driver_model", driverModel);

        return intent;
    }

    /**
     * True when any path segment equals "req" exactly; a null URI or segment list gives false.
     * Example: /x/req/K matches, /x/request/K does not.
     */
    private boolean hasRequestSegment(){
        if(deepLinkUri != null && deepLinkUri.getPathSegments() != null){
            for(String seg : deepLinkUri.getPathSegments()){
                if(seg.contentEquals("req")){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deeplink);

        // Injection comes before routeByLinkType, which uses firebaseHelper and, through
        // reportStatus, sessionState.
        ZumApplication.getAppComponent().inject(this);
        deepLinkUri = getIntent().getData();

        routeByLinkType();

        ChatLogging.getAnalytics().trackScreen("DeepLinkActivity");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getScreenName() {
        // Same name that onCreate passes to trackScreen.
        return "DeepLinkActivity";
    }
}
