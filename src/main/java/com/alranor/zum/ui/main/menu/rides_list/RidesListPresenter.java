/*
 * Connects a RideStateSource to the view. loadRides stores the tab and offset and forwards the
 * request. Two LiveData observers tied to the fragment's lifecycle route the results: ride lists
 * go to setRides when page is 0 and to addRides otherwise, and states map to the loading, content
 * and error callbacks.
 */
package com.alranor.zum.ui.main.menu.rides_list;

import androidx.fragment.app.Fragment;

import com.alranor.zum.data.model.DataState;
import com.alranor.zum.data.model.ride.RideArrayModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.repository.ride.RideStateSource;

public class RidesListPresenter {

    private final RideStateSource repository;
    private final Fragment fragment;
    private final RidesListView view;
    private RideModel.RideType rideType = RideModel.RideType.UPCOMING_RIDES;
    private int page = 0;

    public RidesListPresenter(RideStateSource repository, Fragment fragment, RidesListView view){
        this.fragment = fragment;
        this.view = view;
        this.repository = repository;
    }

    /**
     * States other than FAILED, READY and LOADING trigger no view call.
     */
    private void handleState(DataState data) {
        if (data == DataState.FAILED)
            view.showError();
        else if (data == DataState.READY)
            view.showContent();
        else if (data == DataState.LOADING)
            view.showLoading();
    }

    /**
     * Uses the rideType and page stored by the latest loadRides call, not values carried with the
     * data.
     */
    private void handleRides(RideArrayModel rideArrayModel) {
        if (page > 0)
            view.addRides(rideArrayModel, rideType);
        else
            view.setRides(rideArrayModel, rideType);
    }

    public void observeRides(){
        repository.observeRides(fragment.getLifecycle())
                .observe(fragment, data -> handleRides((RideArrayModel)data));
    }

    /**
     * getRides supplies DataState values here, not ride lists.
     */
    public void observeState(){
        repository.getRides()
                .observe(fragment, data -> handleState((DataState) data));
    }

    public void loadRides(RideModel.RideType rideType, int page){
        this.rideType = rideType;
        // page is the item offset the fragment passes in, not a page index.
        this.page = page;
        repository.loadRides(rideType, page);
    }
}
