/*
 * Callbacks the presenter drives: setRides for a first page, addRides for later pages, and three
 * signals for loading, ready and failure.
 */
package com.alranor.zum.ui.main.menu.rides_list;

import com.alranor.zum.data.model.ride.RideArrayModel;
import com.alranor.zum.data.model.ride.RideModel;

public interface RidesListView {

    void setRides(RideArrayModel rideArrayModel, RideModel.RideType rideType);
    void addRides(RideArrayModel rideArrayModel, RideModel.RideType rideType);
    void showLoading();
    void showContent();
    void showError();
}
