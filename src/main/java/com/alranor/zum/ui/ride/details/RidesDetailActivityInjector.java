package com.alranor.zum.ui.ride.details;

import com.alranor.core.image.util.ImageLoader;

/**
 * Holds eight providers, but only the two static injectors below write into a RidesDetailActivity.
 * They assign fields directly, so those fields must stay visible to this package.
 */
public final class RidesDetailActivityInjector {

    private final i7.a_2 sessionStoreProvider;
    private final i7.a_2 imageLoaderProvider;
    private final i7.a_2 viewModelProvider;
    private final i7.a_2 resourcesProvider;
    private final i7.a_2 analyticsProvider;
    private final i7.a_2 apiProvider;
    private final i7.a_2 preferencesProvider;
    private final i7.a_2 dialogProvider;

    public RidesDetailActivityInjector(i7.a_2 sessionStoreProvider, i7.a_2 imageLoaderProvider, i7.a_2 viewModelProvider, i7.a_2 resourcesProvider, i7.a_2 analyticsProvider, i7.a_2 apiProvider, i7.a_2 preferencesProvider, i7.a_2 dialogProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.viewModelProvider = viewModelProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsProvider = analyticsProvider;
        this.apiProvider = apiProvider;
        this.preferencesProvider = preferencesProvider;
        this.dialogProvider = dialogProvider;
    }

    public static void injectSessionStore(RidesDetailActivity instance, app.session.SessionManager2 sessionStore) {
        // The session store goes into the field named userManager, not one named sessionStore.
        instance.userManager = sessionStore;
    }

    public static void injectImageLoader(RidesDetailActivity instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
