/*
 * Static setters that write an EditProfileFragment's view model factory, session store and image
 * loader fields directly, needing no instance of this class. EditProfileFragment reads all three
 * in onCreateView, so they must be set by the inject call in its onCreate.
 */
package com.alranor.zum.ui.settings;

import javax.inject.Provider;

import com.alranor.core.image.util.ImageLoader;

public final class EditProfileFragmentInjector {

    private final Provider sessionStoreProvider;
    private final Provider imageLoaderProvider;
    private final Provider viewModelFactoryProvider;

    public EditProfileFragmentInjector(Provider sessionStoreProvider, Provider imageLoaderProvider, Provider viewModelFactoryProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectViewModelFactory(EditProfileFragment instance, com.alranor.zum.presentation.user.UserViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSessionStore(EditProfileFragment instance, app.session.SessionManager2 sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void injectImageLoader(EditProfileFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
