package com.alranor.zum.data.repository.ride

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alranor.core.network.model.DataFetchStrategy
import com.alranor.zum.data.model.DataState
import com.alranor.zum.data.model.ride.Ride
import com.alranor.zum.data.model.ride.RideArrayModel
import com.alranor.zum.data.model.ride.RideModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import app.logging.ChatLogging
import app.rides.requests.RideRequests

/**
 * Source of the ride list and its data state for the currently selected ride type.
 */
internal class RideListRepositoryImpl(
    private val rideRepository: RideRepositoryImpl
) : RideStateSource {

    private val disposables = CompositeDisposable()

    private var rideType = RideModel.RideType.UPCOMING_RIDES
    /**
     * Keys are nullable because rideId may be null.
     */
    private val modelsByRideId = HashMap<String?, RideModel>()
    /**
     * Insertion order keeps failed rides retried in the order they failed.
     */
    private val failedRides: MutableSet<Ride> = LinkedHashSet()
    private var upcomingRides: MutableList<Ride> = ArrayList()
    private var pastRides: MutableList<Ride> = ArrayList()

    private var rideModelSet: MutableSet<RideModel> = HashSet()
    private var rideListData = MutableLiveData<RideArrayModel?>()
    private val dataState = MutableLiveData(DataState.UNAVAILABLE)
    private var rideStatusDisposable: Disposable? = null

    /**
     * Load the data of the rides with type=[rideType], skipping the number of rides given by [skip]
     * and loading a fixed number of rides per page
     */
    override fun loadRides(rideType: RideModel.RideType, skip: Int) {

        //Drop pending requests and mark the data as loading when the ride type changes
        if (this.rideType != rideType) {

            //Cancel the current subscriptions
            disposables.clear()

            //Mark the data as loading
            dataState.postValue(DataState.LOADING)

            //Set the new ride type
            this.rideType = rideType
        }

        // A skip of zero is a refresh from the first page: the failed set is reset and cached
        // models are shown before the network answers.
        val clear = skip == 0

        //Clear the failed ride data of rides
        if (clear) {
            // Cleared before the offset below is computed, so a refresh always starts at offset 0.
            failedRides.clear()

            //Load data from cache if available
            loadFromCache(rideType)
        }

        // The page offset adds the failed rides, which are retried outside the page: with skip=7
        // and 2 failed rides the server is asked for 7 rides starting at 9.
        ChatLogging.getInstance().debug(TAG, "Loading ride list for rideType=$rideType skip=$skip failedRides=${failedRides.size}")
        //Finds and assigns the rides for a rider.
        val listRides = rideRepository.fetchRideList(rideType, skip + failedRides.size, 7)

        //Set the data for up-coming/past rides
        val subscription: Disposable = listRides.subscribe(
                    { listRide: List<Ride> -> onRideListLoaded(rideType, clear, listRide) },
                    { e: Throwable -> onRideListError(rideType, e) }
                )
        disposables.add(subscription)
    }

    override fun getRides(): LiveData<DataState?> {
        return dataState
    }

    override fun observeRides(lifecycleOwner: Lifecycle?): LiveData<RideArrayModel?> {
        lifecycleOwner?.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                subscribeRideStatus()
            }

            override fun onStop(owner: LifecycleOwner) {
                unsubscribeRideStatus()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                disposables.clear()
            }
        })
        return rideListData
    }

    override fun clear() {
        ChatLogging.getInstance().debug(TAG, "Cleaning up the data and the state of ride list cache")
        disposables.clear()
        upcomingRides.clear()
        pastRides.clear()
        modelsByRideId.clear()
        failedRides.clear()
        rideModelSet.clear()

        //Reset the live data
        rideListData.postValue(RideArrayModel())
        // Observers holding the instance returned earlier by observeRides keep receiving list
        // updates after this.
        dataState.postValue(DataState.UNAVAILABLE)
    }

    private fun subscribeRideStatus() {
        try {
            val rideStatus = RideRequests.observeRideStatus { ignored ->
                Observable.just(
                    listOf("RIDE_STATUS")
                )
            }
            rideStatusDisposable?.dispose()
            rideStatusDisposable = rideStatus.subscribe({ data: Any? ->
                ChatLogging.getInstance().debug(
                    TAG,
                    "Received flash update for RIDE_STATUS"
                )
                val h = Handler(Looper.getMainLooper())
                // The type is read when the update arrives, and the reload runs on the main
                // thread, where loadRides also runs.
                val type = rideType
                h.post { loadRides(type, 0) }
            }, { error: Any? ->
                ChatLogging.getInstance().error(TAG, "Error in RIDE_STATUS flash update", error as Throwable)
            })
        } catch (e: Exception) {
            ChatLogging.getInstance().error(TAG, "Error in subscribing to RIDE_STATUS flash update", e)
        }
    }

    private fun unsubscribeRideStatus() {
        rideStatusDisposable?.dispose()
        rideStatusDisposable = null
        try {
            RideRequests.requestRideStatus()
        } catch (e: Exception) {
            ChatLogging.getInstance().error(TAG, "Error in unsubscribing from RIDE_STATUS flash update", e)
        }
    }

    private fun getRideDetails2(rideType: RideModel.RideType, ride: Ride): Observable<RideModel> {
        val rideObs: Observable<RideModel> = rideRepository.getRide(rideType, ride.rideId, DataFetchStrategy.PREFER_REMOTE)
        return rideObs
    }

    private fun fetchRideDetails(rideType: RideModel.RideType, list: List<Observable<RideModel>>) {
        // Placeholders from failed detail requests carry no rideId and are dropped here.
        val subscription = Observable.zip(list) { rides: Array<Any> ->
            rides.mapNotNull { it as? RideModel }.filter { it.rideId != null }
        }.subscribe(
            { responseRideModelList: List<RideModel> ->
                if (responseRideModelList.isEmpty()) {
                    // Reached when every detail request failed or none was made; the list keeps
                    // its placeholder models.
                    dataState.postValue(DataState.READY)
                    return@subscribe
                }
                responseRideModelList.forEach { rideModel: RideModel ->
                    val iterator: Iterator<Ride> = failedRides.iterator()
                    var ride: Ride? = null
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        // Matched by rideId rather than equality, because the failed Ride and the
                        // returned model are different types.
                        if (next.rideId == rideModel.rideId) {
                            ride = next
                            break
                        }
                    }
                    if (ride != null) {
                        ChatLogging.getInstance().debug(
                            TAG,
                            "Fetched previously failed ride details for rideId=" + ride.rideId
                        )
                        failedRides.remove(ride)
                    }
                    // Detail models stay in this map across pages and ride types until clear().
                    modelsByRideId[rideModel.rideId] = rideModel
                }
                updateRideList(rideType, responseRideModelList)
            }
        ) { throwable: Throwable ->
            dataState.postValue(DataState.FAILED)
        }
        disposables.add(subscription)
    }

    private fun onRideListLoaded(rideType: RideModel.RideType, clear: Boolean, listRides: List<Ride>) {

        //If ride types don't match then don't update the list
        if (this.rideType != rideType) return

        //Add the rides to appropriate list
        val rideListOfType = if (rideType == RideModel.RideType.UPCOMING_RIDES) upcomingRides else pastRides
        // Only the first page replaces the stored list; later pages append.
        if (clear) {
            rideListOfType.clear()
        }
        rideListOfType.addAll(listRides)

        //Reload the cached models for the refreshed list
        if (clear) loadFromCache(rideType)

        //Create a list of ride detail requests for the previously failed and the fetched rides
        val singleRides: MutableList<Observable<RideModel>> = ArrayList()
        // Failed rides come first and duplicates collapse, since the set union keeps insertion
        // order and Ride equality.
        val rideList: Set<Ride> = failedRides + listRides

        //If ride list is empty then mark it as the ride list was successfully loaded
        if (rideList.isEmpty()) {
            dataState.postValue(DataState.READY)
        }

        //Get the ride details for each ride
        rideList.forEach { ride: Ride ->
            if (failedRides.contains(ride)) {
                ChatLogging.getInstance().debug(
                    TAG,
                    "Requesting ride details for previously failed request for rideId=$ride"
                )
            } else {
                ChatLogging.getInstance().debug(TAG, "Requesting ride details for rideId=" + ride.rideId)
            }
            // A failed detail request records the ride for retry and yields a RideModel without a
            // rideId, which fetchRideDetails filters out, so one failure never fails the whole
            // batch.
            singleRides.add(
                getRideDetails2(rideType, ride).onErrorReturn { throwable: Throwable ->
                    failedRides.add(ride)
                    ChatLogging.getInstance().debug(
                        TAG,
                        "Failed to fetch ride details for rideId=" + ride.rideId + " , throwable=" + throwable
                    )
                    RideModel(rideType)
                }
            )
        }

        //Create a list of ridModels to be fed to the UI
        val rideModels = rideList.map {
            // A cached model is reused only when it belongs to the current type; otherwise a
            // placeholder built from the list data shows the date before details arrive.
            modelsByRideId[it.rideId]?.takeIf { rideModel ->
                rideModel.rideType == rideType
            } ?: RideModel(rideType).apply {
                rideId = it.rideId
                startDate = it.scheduledTimestamp
                rideTimeZone = it.timezone
            }
        }
        updateRideList(rideType, rideModels)

        //Zip all ride details together
        fetchRideDetails(rideType, singleRides)
    }

    private fun onRideListError(rideType: RideModel.RideType, e: Throwable) {
        ChatLogging.getInstance().error(TAG, "Failed to fetch ride list for $rideType", e)

        //If the load ride list type is not same as the provided type then return
        if (this.rideType != rideType) return

        //If data was previously available then mark the data state as READY else FAILED
        if (!rideModelSet.isEmpty()) {
            dataState.postValue(DataState.READY)
        } else {
            dataState.postValue(DataState.FAILED)
        }
    }

    private fun loadFromCache(rideType: RideModel.RideType) {
        ChatLogging.getInstance().debug(TAG, "Initializing ride list from cache")
        val rideList = if (rideType == RideModel.RideType.UPCOMING_RIDES) upcomingRides else pastRides
        val cachedRiderModels = rideList.mapNotNull { modelsByRideId[it.rideId] }
        // Emptied so models of the other ride type never carry into this list.
        rideModelSet.clear()
        if (!cachedRiderModels.isEmpty()) {
            updateRideList(rideType, cachedRiderModels)
        }
    }

    private fun updateRideList(rideType: RideModel.RideType, rideModels: List<RideModel>) {

        //If ride types don't match then don't update the list
        if (this.rideType != rideType) return

        ChatLogging.getInstance().debug(TAG, "Updating ride list for " + rideModels.size + " models")

        //Set the date state as ready once the ride list is received
        rideListData.postValue(buildRideArray(rideModels))
        dataState.postValue(DataState.READY)
    }

    private fun buildRideArray(rideModels: List<RideModel>): RideArrayModel = RideArrayModel().apply {
        // Ride models are unique based on RideID. Any two ride models having the same rideId should be treated as equal.
        val ids = rideModels.map { it.rideId }
        // Entries are replaced by rideId, so a fresh model for the same ride replaces the old one
        // even if the two are not equal.
        rideModelSet.removeAll { it.rideId in ids }
        rideModelSet.addAll(rideModels)
        addAll(rideModelSet)
        sortRides()
    }

    companion object {
        private const val TAG = "RideListRepositoryImpl"
    }
}
