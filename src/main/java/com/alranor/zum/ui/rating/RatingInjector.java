/*
 * Sets the activity's imageLoader field through the static injectImageLoader, which writes the
 * protected field directly from the same package. The constructor only stores the seven providers
 * it receives.
 */
package com.alranor.zum.ui.rating;

import javax.inject.Provider;

import com.alranor.core.image.util.ImageLoader;

public final class RatingInjector {
    private final Provider ratingRepository;
    private final Provider userSession;
    private final Provider networkClient;
    private final Provider imageLoaderProvider;
    private final Provider analytics;
    private final Provider resources;
    private final Provider preferences;

    public RatingInjector(Provider ratingRepository,
                          Provider userSession,
                          Provider networkClient,
                          Provider imageLoaderProvider,
                          Provider analytics,
                          Provider resources,
                          Provider preferences) {
        this.ratingRepository = ratingRepository;
        this.userSession = userSession;
        this.networkClient = networkClient;
        this.imageLoaderProvider = imageLoaderProvider;
        this.analytics = analytics;
        this.resources = resources;
        this.preferences = preferences;
    }

    /**
     * The field has to be set before RatingActivity.onCreate builds its adapter, which is handed
     * imageLoader.
     */
    public static void injectImageLoader(RatingActivity instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
