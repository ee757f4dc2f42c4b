/*
 * Writes dependencies into RidesListFragment: each static method assigns one value to one of its
 * protected fields, and the constructor only stores four Providers.
 */
package com.alranor.zum.ui.main.menu.rides_list;

import app.session.SessionManager2;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.repository.ride.RideStateSource;
import javax.inject.Provider;

public final class RidesListInjector {
    private final Provider imageLoaderProvider;
    private final Provider firebaseProvider;
    private final Provider repositoryProvider;

    private final Provider analyticsProvider;

    /**
     * Argument order is firebase, analytics, image loader, repository; because all four are raw
     * Provider, a swapped argument still compiles.
     */
    public RidesListInjector(Provider firebaseProvider, Provider analyticsProvider, Provider imageLoaderProvider, Provider repositoryProvider) {
        this.firebaseProvider = firebaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static void injectFirebaseManager(RidesListFragment mainScreenView, FirebaseDataSource firebaseManager) {
        mainScreenView.firebaseManager = firebaseManager;
    }

    public static void injectAnalytics(RidesListFragment mainScreenView, SessionManager2 analytics) {
        mainScreenView.analytics2 = analytics;
    }

    public static void injectImageLoader(RidesListFragment mainScreenView, ImageLoader imageLoader) {
        mainScreenView.imageLoader = imageLoader;
    }

    /**
     * The value is a RideStateSource stored in rideRepository, which onCreate passes to the
     * presenter, so it must be set before then.
     */
    public static void injectRideRepository(RidesListFragment mainScreenView, RideStateSource imageLoader) {
        mainScreenView.rideRepository = imageLoader;
    }
}
