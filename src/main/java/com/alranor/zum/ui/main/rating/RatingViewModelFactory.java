/*
 * Builds a RatingViewModel with the supplied RideRepository and ignores the requested class, so
 * every create call returns a RatingViewModel.
 */
package com.alranor.zum.ui.main.rating;

import androidx.lifecycle.ViewModelProvider;

import com.alranor.zum.data.repository.ride.RideRepository;

public class RatingViewModelFactory implements ViewModelProvider.Factory {
    private final RideRepository rideRepository;

    public RatingViewModelFactory(RideRepository rideRepository) {
        this.rideRepository = rideRepository;
    }

    @Override
    public RatingViewModel create(Class cls) {
        return new RatingViewModel(this.rideRepository);
    }
}
