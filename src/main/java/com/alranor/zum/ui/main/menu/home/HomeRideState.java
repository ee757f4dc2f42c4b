/*
 * Holds the mutable home-screen ride data: a date category, the current driver and the current
 * ride.
 */
package com.alranor.zum.ui.main.menu.home;

import com.alranor.zum.data.model.person.DriverModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.model.ride.RideStatus;

public class HomeRideState {
    /**
     * Starts as NO_RIDES; clear() resets driver and ride but leaves this value.
     */
    private RideDateCategory rideDateState = RideDateCategory.NO_RIDES;
    private DriverModel driver;
    private RideModel ride;

    public void setRideDateState(RideDateCategory rideDateState) {
        this.rideDateState = rideDateState;
    }

    public void setDriver(DriverModel driver) {
        this.driver = driver;
    }

    public void setRide(RideModel ride) {
        this.ride = ride;
    }

    /**
     * Writes into the ride object itself, so a ride must be set first or this throws
     * NullPointerException.
     */
    public void setRideStatus(RideStatus rideStatus) {
        ride.setStatus(rideStatus);
    }

    public DriverModel getDriver() {
        return driver;
    }

    public RideModel getRide() {
        return ride;
    }

    public RideDateCategory getRideDateState() {
        return rideDateState;
    }

    /**
     * Returns null rather than throwing when no ride is set.
     */
    public RideStatus getRideStatus() {
        return ride != null ? ride.getRideStatus() : null;
    }

    public void clear() {
        driver = null;
        ride = null;
    }
}
