/*
 * Supplies the home screen's view model, handing every instance the repository given at
 * construction.
 */
package com.alranor.zum.ui.main.menu.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.alranor.zum.data.repository.ride.RideRepository;

public class HomeViewModelFactory implements ViewModelProvider.Factory{

    private final RideRepository rideRepository;

    public HomeViewModelFactory(RideRepository rideRepository) {
        this.rideRepository = rideRepository;
    }

    @NonNull
    @Override
    public RideStatusViewModel create(@NonNull Class aClass) {
        return new RideStatusViewModel(rideRepository);
    }

}
