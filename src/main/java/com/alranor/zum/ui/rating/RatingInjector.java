package com.alranor.zum.ui.rating;

import com.alranor.core.image.util.ImageLoader;

/**
 * Holds seven dependencies passed to the constructor. None of them is read in this class.
 */
public final class RatingInjector {
    private final i7.a_2 ratingRepository;
    private final i7.a_2 userSession;
    private final i7.a_2 networkClient;
    private final i7.a_2 imageLoaderProvider;
    private final i7.a_2 analytics;
    private final i7.a_2 resources;
    private final i7.a_2 preferences;

    public RatingInjector(i7.a_2 ratingRepository,
                          i7.a_2 userSession,
                          i7.a_2 networkClient,
                          i7.a_2 imageLoaderProvider,
                          i7.a_2 analytics,
                          i7.a_2 resources,
                          i7.a_2 preferences) {
        this.ratingRepository = ratingRepository;
        this.userSession = userSession;
        this.networkClient = networkClient;
        this.imageLoaderProvider = imageLoaderProvider;
        this.analytics = analytics;
        this.resources = resources;
        this.preferences = preferences;
    }

    /**
     * The field is written directly. onCreate builds the adapter with whatever imageLoader holds
     * at that point, so this must run before then.
     */
    public static void injectImageLoader(RatingActivity instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
