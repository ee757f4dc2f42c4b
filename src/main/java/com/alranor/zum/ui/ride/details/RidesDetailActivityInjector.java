/*
 * Copies dependencies into a RidesDetailActivity through static methods that write its fields
 * directly, so no instance of this class is needed to use them. The constructor only keeps eight
 * raw Provider references. Only the session store and the image loader have setters here. The
 * session store goes into the activity's field named userManager, not a field named after the
 * store.
 */
package com.alranor.zum.ui.ride.details;

import javax.inject.Provider;

import com.alranor.core.image.util.ImageLoader;

public final class RidesDetailActivityInjector {

    private final Provider sessionStoreProvider;
    private final Provider imageLoaderProvider;
    private final Provider viewModelProvider;
    private final Provider resourcesProvider;
    private final Provider analyticsProvider;
    private final Provider apiProvider;
    private final Provider preferencesProvider;
    private final Provider dialogProvider;

    public RidesDetailActivityInjector(Provider sessionStoreProvider, Provider imageLoaderProvider, Provider viewModelProvider, Provider resourcesProvider, Provider analyticsProvider, Provider apiProvider, Provider preferencesProvider, Provider dialogProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.viewModelProvider = viewModelProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsProvider = analyticsProvider;
        this.apiProvider = apiProvider;
        this.preferencesProvider = preferencesProvider;
        this.dialogProvider = dialogProvider;
    }

    /**
     * Overwrites any existing userManager value, and a null argument is stored as is.
     */
    public static void injectSessionStore(RidesDetailActivity instance, app.session.SessionManager2 sessionStore) {
        instance.userManager = sessionStore;
    }

    public static void injectImageLoader(RidesDetailActivity instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
