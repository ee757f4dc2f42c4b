package com.alranor.zum.ui.main.rating;

import androidx.lifecycle.g0_2;

import com.alranor.zum.data.repository.ride.RideRepository;

public class RatingViewModelFactory implements g0_2.c_2 {
    private final RideRepository rideRepository;

    public RatingViewModelFactory(RideRepository rideRepository) {
        this.rideRepository = rideRepository;
    }

    /**
     * Ignores the requested class. Each call builds a new RatingViewModel on the shared
     * repository.
     */
    @Override
    public RatingViewModel a(Class cls) {
        return new RatingViewModel(this.rideRepository);
    }
}
