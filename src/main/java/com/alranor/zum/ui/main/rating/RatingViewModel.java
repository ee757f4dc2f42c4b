/*
 * Loads rides awaiting the customer's rating and exposes either a poll prompt or a list of
 * RateModels through two LiveData. fetchRatingRides calls the rating API, and a parsed poll prompt
 * takes priority over rides. Otherwise each ride is fetched from the repository, the results are
 * zipped, and each is converted to a RateModel. requestInFlight blocks overlapping fetches, and
 * skipRides suppresses one ride-list load. Poll answers go back through submitPollAnswer, and
 * pending subscriptions are cleared in onCleared.
 */
package com.alranor.zum.ui.main.rating;

import ride.parser.RideDataParser;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alranor.core.network.model.DataFetchStrategy;
import com.alranor.core.type.AppType;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.ResponseRidesForRatingByCustomer;
import com.alranor.zum.data.model.person.DriverModel;
import com.alranor.zum.data.model.prompt.ActionButton;
import com.alranor.zum.data.model.prompt.PollPrompt;
import com.alranor.zum.data.model.rating.DriverAssignModel;
import com.alranor.zum.data.model.rating.RateModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.network.ApiCallback;
import com.alranor.zum.data.repository.ride.RideRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import app.logging.ChatLogging;

public class RatingViewModel extends ViewModel {
    private final api.RatingApi ratingApi = new api.RatingApiImpl();
    private final RideDataParser promptMapper = RideDataParser.getInstance();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds an ArrayList of RateModel; it is set with postValue, so it can be updated from a
     * background thread.
     */
    private final MutableLiveData ridesLiveData = new MutableLiveData();
    private final MutableLiveData pollPromptLiveData = new MutableLiveData();
    private final RideRepository rideRepository;
    /**
     * Set before the API call and cleared in both callbacks, so at most one rating request runs at
     * a time.
     */
    private boolean requestInFlight;
    /**
     * Only affects the next handled response, because handleRatingResponse resets it to false
     * every time.
     */
    private boolean skipRides;

    public RatingViewModel(RideRepository rideRepository) {
        this.rideRepository = rideRepository;
    }

    /**
     * Keeps only the RideModel entries of the zipped array, in order, and drops anything else.
     */
    private static ArrayList toRideModels(Object[] objArr) {
        return (ArrayList) Arrays.stream(objArr).filter(obj -> isRideModel(obj)).map(obj -> castToRideModel(obj)).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Rides whose ID is null or empty are dropped, so three loaded rides with one empty ID post a
     * list of two RateModels.
     */
    private void onRidesLoaded(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            RideModel rideModel = (RideModel) it.next();
            if (rideModel.getRideId() != null && !rideModel.getRideId().isEmpty()) {
                arrayList2.add(toRateModel(rideModel));
            }
        }
        this.ridesLiveData.postValue(arrayList2);
    }

    /**
     * A failure is only logged, and ridesLiveData keeps its previous value.
     */
    private static void logRidesError(Throwable th) {
        ChatLogging.getLogger().d("ratingViewModel", "Failed get rides details for rating view");
    }

    private static RideModel asRideModel(RideModel rideModel) {
        return rideModel;
    }

    /**
     * zip emits once, after every source has emitted one item. An empty list is skipped because
     * zip over no sources completes without emitting. The subscription is added to disposables so
     * onCleared can cancel it.
     */
    private void fetchRideDetails(List list) {
        if (!list.isEmpty()) {
            this.disposables.add(Observable.zip(list, objArr -> toRideModels(objArr))
                    .subscribe(obj -> onRidesLoaded((ArrayList) obj), th -> logRidesError((Throwable) th)));
        }
    }

    /**
     * Only the first event is copied, and only if the list is non-empty. The driver's first name,
     * last name and image path go into a DriverAssignModel.
     */
    private RateModel toRateModel(RideModel rideModel) {
        RateModel rateModel = new RateModel();
        rateModel.setRideId(rideModel.getRideId());
        rateModel.setStartDate(rideModel.getStartDate());
        if (!rideModel.getEventModelArrayList().isEmpty()) {
            rateModel.setEventModel(rideModel.getEventModelArrayList().get(0));
        }
        DriverModel driverModel = rideModel.getDriverModel();
        rateModel.setDriverAssignModel(new DriverAssignModel(driverModel.getFirstName(), driverModel.getLastName(), driverModel.getImagePath()));
        return rateModel;
    }

    private void clearDisposables() {
        this.disposables.clear();
    }

    private void handleRatingResponse(ResponseRidesForRatingByCustomer responseRidesForRatingByCustomer) {
        PollPrompt parsePollPrompt = this.promptMapper.parsePollPrompt(responseRidesForRatingByCustomer);
        // A prompt counts only when pollType is set; otherwise the response is treated as a ride
        // list.
        if (parsePollPrompt == null || parsePollPrompt.pollType == null) {
            if (!this.skipRides) {
                ArrayList arrayList = new ArrayList();
                for (ResponseRidesForRatingByCustomer.Data.Ride ride : responseRidesForRatingByCustomer.getData().getRides().values()) {
                    RideModel.RideType rideType = RideModel.RideType.PAST_RIDES;
                    // Each ride is fetched as a past ride straight from the remote source.
                    // onErrorReturnItem turns a failed fetch into a RideModel, so one failure does
                    // not fail the whole zip.
                    arrayList.add(this.rideRepository.getRide(rideType, ride.getRideId(), DataFetchStrategy.FORCE_REMOTE).onErrorReturnItem(new RideModel(rideType)).map(obj -> asRideModel(obj)));
                }
                fetchRideDetails(arrayList);
            }
        } else {
            this.pollPromptLiveData.postValue(parsePollPrompt);
        }
        this.skipRides = false;
    }

    private static boolean isRideModel(Object obj) {
        return obj instanceof RideModel;
    }

    private static RideModel castToRideModel(Object obj) {
        return (RideModel) obj;
    }

    public void fetchRatingRides() {
        // Does nothing while a request is running or when the app type is KID.
        if (!this.requestInFlight && ZumApplication.APP_TYPE != AppType.KID) {
            this.requestInFlight = true;
            this.ratingApi.getRidesForRating(new ApiCallback() {
                public void onCustomerRides(ResponseRidesForRatingByCustomer responseRidesForRatingByCustomer) {
                    RatingViewModel.this.handleRatingResponse(responseRidesForRatingByCustomer);
                    // The flag is cleared only after the response has been handled, so no new
                    // fetch can start in the middle of handling.
                    RatingViewModel.this.requestInFlight = false;
                }

                @Override // com.alranor.zum.data.network.ApiCallback
                public void onError(Exception exc) {
                    RatingViewModel.this.requestInFlight = false;
                }

                @Override // com.alranor.zum.data.network.ApiCallback
                public void onSuccess(Object obj) {
                    onCustomerRides((ResponseRidesForRatingByCustomer) obj);
                }
            });
        }
    }

    /**
     * Both callbacks are empty, so the outcome of the submission is never reported to the UI.
     */
    public void submitPollAnswer(ActionButton actionButton, PollPrompt pollPrompt) {
        this.ratingApi.submitPollAnswer(actionButton, pollPrompt, new ApiCallback() {
            @Override // com.alranor.zum.data.network.ApiCallback
            public void onError(Exception exc) {
            }

            @Override // com.alranor.zum.data.network.ApiCallback
            public void onSuccess(Object obj) {
            }
        });
    }

    public void setSkipRides(boolean z) {
        this.skipRides = z;
    }

    /**
     * Clearing disposables cancels any pending ride zip before the ViewModel is destroyed.
     */
    @Override // androidx.lifecycle.ViewModel
    protected void onCleared() {
        clearDisposables();
        super.onCleared();
    }

    public MutableLiveData getPollPromptLiveData() {
        return this.pollPromptLiveData;
    }

    public MutableLiveData getRidesLiveData() {
        return this.ridesLiveData;
    }
}
