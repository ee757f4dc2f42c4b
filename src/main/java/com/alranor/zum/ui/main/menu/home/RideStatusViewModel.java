/*
 * Turns a stream of ids from the ride repository into a HomeRideState that the home screen
 * receives through LiveData. restartRideSubscriptions starts the chain. Each emitted string is
 * first checked in handleUserId, which may start a ride-list subscription, and is then fetched as
 * an upcoming ride whose result passes through RideChangeListener. The listener maps the raw
 * status against whether a driver is set, and refreshRideState then picks a RideDateCategory from
 * the day count. All subscriptions sit in one CompositeDisposable, which stopRideSubscriptions or
 * a restart clears; a failed id stream or ride fetch falls back to NO_RIDES.
 */
package com.alranor.zum.ui.main.menu.home;

import io.reactivex.functions.Consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.logging.ChatLogging;
import app.rides.requests.RideRequests;

import com.alranor.core.network.model.DataFetchStrategy;
import com.alranor.zum.data.model.person.DriverModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.model.ride.RideStatus;
import com.alranor.zum.data.repository.ride.RideRepository;
import com.alranor.zum.util.DateHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import flashmodel.RideChannelType;

public class RideStatusViewModel extends ViewModel {

    /**
     * One shared instance that is changed in place and posted again each time, so observers always
     * receive this same object.
     */
    private final HomeRideState rideState = new HomeRideState();
    private final MutableLiveData rideStateLiveData = new MutableLiveData();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * User id whose ride list has finished loading; handleUserId compares against it to skip a
     * repeat list load.
     */
    @Nullable
    private String loadedUserId = null;

    /**
     * The current id-stream subscription, tracked separately so that a re-subscribe can drop just
     * this one from the composite.
     */
    @Nullable
    private Disposable rideIdsDisposable = null;

    private String userId;
    /**
     * -1 means no ride is known; otherwise it holds the whole days until the ride.
     */
    private int daysUntilRide;

    @NonNull
    private final RideRepository rideRepository;

    public RideStatusViewModel(@NonNull RideRepository rideRepository) {
        this.rideRepository = rideRepository;

        daysUntilRide = -1;
    }

    public void restartRideSubscriptions() {
        clearSubscriptions();
        subscribeToRideIds(true);
    }

    public void stopRideSubscriptions() {
        clearSubscriptions();
    }

    public void clearRideState() {
        rideState.clear();
    }

    private void subscribeToRideIds(boolean forceReload) {
        // doOnNext sits before observeOn, so handleUserId runs on the emitting thread while
        // fetchUpcomingRide runs on the main thread; each emitted string goes through both.
        Disposable disposable = rideRepository.getUpcomingRides()
                .doOnNext(userId -> {
                    handleUserId(forceReload, userId);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(switchedIds -> {
                    fetchUpcomingRide(switchedIds);
                }, error -> {
                    handleUserIdError(error);
                });

        // CompositeDisposable.remove also disposes the old stream, so only one id subscription is
        // live at a time.
        if (rideIdsDisposable != null) {
            subscriptions.remove(rideIdsDisposable);
        }
        rideIdsDisposable = disposable;
        subscriptions.add(disposable);
    }

    private void fetchUpcomingRide(@NonNull final String id) {
        if (!id.isEmpty()) {
            Observable<RideModel> upcomingRideSingle = rideRepository.getRide(RideModel.RideType.UPCOMING_RIDES, id, DataFetchStrategy.FORCE_REMOTE);
            // doOnNext stores the ride in rideState before the listener runs, so
            // RideChangeListener normally finds it there. Each call adds another disposable, and
            // these are released only by clearSubscriptions.
            Disposable disposable = upcomingRideSingle.doOnNext(rideState::setRide)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RideChangeListener(), error -> {
                        handleRideFetchError(error);
                    });

            subscriptions.add(disposable);
        }
    }

    private void loadRideList(@NonNull String userId) {
        // Each id from the route is mapped to a one-item Observable. With no observeOn,
        // onRideListLoaded runs on whatever thread emits, and errors are only logged.
        Disposable disposable = RideRequests.observeRoute(userId, id -> singleRideIdList((String) id), RideChannelType.RIDE_LIST_PRIMARY)
                .subscribe(id -> {
                    onRideListLoaded((String) id);
                }, error -> logRideError((Throwable) error));
        subscriptions.add(disposable);
    }

    private void onRideListLoaded(@NonNull String userId) {
        // Records the field set by handleUserId, not the emitted value.
        loadedUserId = this.userId;
        // Re-subscribes without force; since loadedUserId now matches, the same user does not load
        // the list again, which stops the loop.
        subscribeToRideIds(false);
    }

    private static Observable singleRideIdList(@NonNull String rideId) {
        ArrayList<String> list = new ArrayList<>(Collections.singletonList(rideId));
        return Observable.fromIterable(list);
    }

    private static void logRideError(@NonNull Throwable throwable) {
        ChatLogging.getLogger().logError("RideStatusViewModel", "Exception in subscribeToRideChangeByFlash", throwable);
    }

    /**
     * Example: with loadedUserId "u1", a forced call for "u1" reloads the list, an unforced one
     * skips it, and "u2" reloads either way.
     */
    private void handleUserId(boolean forceReload, @NonNull String userId) {
        if (userId.isEmpty()) {
            clearRideState();
            updateRideDateState(RideDateCategory.NO_RIDES);
        } else {
            this.userId = userId;
            if (forceReload || !userId.equals(loadedUserId)) {
                loadRideList(this.userId);
            }
        }
    }

    /**
     * Both error handlers ignore the error itself and only reset the screen to NO_RIDES.
     */
    private void handleUserIdError(@NonNull Throwable error) {
        clearRideState();
        updateRideDateState(RideDateCategory.NO_RIDES);
    }

    private void handleRideFetchError(@NonNull Throwable error) {
        clearRideState();
        updateRideDateState(RideDateCategory.NO_RIDES);
    }

    /**
     * clear() disposes every subscription but leaves the composite usable for new ones.
     */
    private void clearSubscriptions() {
        subscriptions.clear();

        // Any exception from requestRideList is logged and swallowed, so stopping and restarting
        // still complete.
        try {
            RideRequests.requestRideList();
        } catch (Exception e) {
            ChatLogging.getLogger().logError("RideStatusViewModel", "Probably the subscriptionManager static value has already been unloaded from memory", e);
        }
    }

    private void updateRideDateState(@NonNull RideDateCategory rideDateState) {
        rideState.setRideDateState(rideDateState);
        // postValue may be called off the main thread; several posts made before the main thread
        // runs deliver only the last.
        rideStateLiveData.postValue(rideState);
    }

    private void refreshRideState() {
        daysUntilRide = computeDaysUntilRide();

        // Needs a ride with a status, since switching on a null enum throws. COMPLETED and other
        // unlisted statuses post nothing, which leaves the previous category in place.
        switch (rideState.getRideStatus()) {
            case SCHEDULED:
            case DRIVER_NOT_ASSIGNED:
            case DRIVER_ASSIGNED:
            case DRIVER_ENROUTE:
            case IN_PROGRESS:
                computeRideDateState();
                break;
            case CANCELLED:
                updateRideDateState(RideDateCategory.NO_RIDES);
                break;
        }
    }

    private void computeRideDateState() {
        daysUntilRide = computeDaysUntilRide();
        // Example: 5 days gives BEFORE_THREE_DAY, 2 or 3 give AFTER_THREE_DAY, 1 is split at 17:00,
        // 0 gives TODAY and any past day AFTER_RIDE_DATE.
        if (daysUntilRide >= 0) { // Valid date
            if (daysUntilRide > 3) {
                updateRideDateState(RideDateCategory.BEFORE_THREE_DAY);
            } else if (daysUntilRide <= 3 && daysUntilRide > 1) {
                updateRideDateState(RideDateCategory.AFTER_THREE_DAY);
            } else if (daysUntilRide == 1) {
                // Only the day before the ride is split by the current hour, read from the same
                // calendar source as the day count.
                Calendar cal = DateHelper.getCalendar(false);
                if (cal.get(Calendar.HOUR_OF_DAY) < 17) {
                    updateRideDateState(RideDateCategory.BEFORE_DAY_BEFORE_5);
                } else {
                    updateRideDateState(RideDateCategory.BEFORE_DAY_AFTER_5);
                }
            } else {
                updateRideDateState(RideDateCategory.TODAY);
            }
        } else {
            updateRideDateState(RideDateCategory.AFTER_RIDE_DATE);
        }
    }

    private int computeDaysUntilRide() {
        if (rideState.getRide() != null) {
            long timeInMillis = rideState.getRide().getStartDateWithoutTimezone();

            Calendar rideCal = DateHelper.getCalendar(false);
            rideCal.setTimeInMillis(timeInMillis);

            Calendar currentCal = DateHelper.getCalendar(false);
            // Copying the current hour, minute and second onto the ride date makes the two times
            // differ by whole days, apart from milliseconds and clock changes.
            rideCal.set(Calendar.HOUR_OF_DAY, currentCal.get(Calendar.HOUR_OF_DAY));
            rideCal.set(Calendar.MINUTE, currentCal.get(Calendar.MINUTE));
            rideCal.set(Calendar.SECOND, currentCal.get(Calendar.SECOND));

            if (DateHelper.isSameDay(currentCal , rideCal)) {
                return 0;
            }

            long hourInMillis = 3600 * 1000;

            // Both times are truncated to whole hours, subtracted, then divided by 24. Example: a
            // ride three days ahead gives 72 hours and so 3; one two days back gives -48 and so
            // -2, which computeRideDateState maps to AFTER_RIDE_DATE.
            int days = (int) ((rideCal.getTimeInMillis() / (hourInMillis)) - (currentCal.getTimeInMillis() / (hourInMillis))) / 24;
            // A gap under 24 hours between different calendar days, which can happen around a
            // clock change, counts as 1.
            return days == 0 ? 1 : days;
        } else {
            return -1;
        }
    }

    @Nullable
    public RideModel getRide() {
        return rideState.getRide();
    }

    @Nullable
    public DriverModel getDriver() {
        return rideState.getDriver();
    }

    public MutableLiveData getRideStateLiveData() {
        return rideStateLiveData;
    }

    private class RideChangeListener implements Consumer {
        @Override
        public void accept(Object ride) {
            onRideChanged((RideModel) ride);
        }

        public void onRideChanged(@NonNull RideModel ride) {
            // A missing or cancelled stored ride resets the count to -1 and posts NO_RIDES.
            if (rideState.getRide() != null && !rideState.getRide().isCanceled()) {

                if (ride.getDriverModel() == null) {
                    rideState.setDriver(null);
                } else {
                    rideState.setDriver(ride.getDriverModel());
                }

                RideStatus rideStatus;

                // Example: SCHEDULED with no driver becomes DRIVER_NOT_ASSIGNED, and with a driver
                // it becomes DRIVER_ASSIGNED. DRIVER_ENROUTE without a driver, and any status not
                // named here, falls back to SCHEDULED.
                if (ride.getRideStatus() == RideStatus.SCHEDULED && rideState.getDriver() == null) {
                    rideStatus = RideStatus.DRIVER_NOT_ASSIGNED;
                } else if (rideState.getDriver() != null && ride.getRideStatus() == RideStatus.SCHEDULED) {
                    rideStatus = RideStatus.DRIVER_ASSIGNED;
                } else if (rideState.getDriver() != null && ride.getRideStatus() == RideStatus.DRIVER_ENROUTE) {
                    rideStatus = RideStatus.DRIVER_ENROUTE;
                } else if (ride.getRideStatus() == RideStatus.IN_PROGRESS){
                    rideStatus = RideStatus.IN_PROGRESS;
                } else if (ride.getRideStatus() == RideStatus.COMPLETED) {
                    rideStatus = RideStatus.COMPLETED;
                } else {
                    rideStatus = RideStatus.SCHEDULED;
                }

                // The mapped status is written into the stored ride before refreshRideState reads
                // it back.
                rideState.setRideStatus(rideStatus);
                refreshRideState();
            } else {
                daysUntilRide = -1;
                updateRideDateState(RideDateCategory.NO_RIDES);
            }
        }
    }
}
