/*
 * Static setter that puts a given ImageLoader into a ManageRidersFragment's imageLoader field; the
 * stored provider plays no part in that call.
 */
package com.alranor.zum.feature.ridermanagement.ui;

import com.alranor.core.image.util.ImageLoader;

public final class ManageRidersFragmentMembersInjector {
    private final javax.inject.Provider imageLoaderProvider;

    public ManageRidersFragmentMembersInjector(javax.inject.Provider imageLoaderProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static void injectImageLoader(
            ManageRidersFragment instance,
            ImageLoader imageLoader
    ) {
        instance.imageLoader = imageLoader;
    }

}
