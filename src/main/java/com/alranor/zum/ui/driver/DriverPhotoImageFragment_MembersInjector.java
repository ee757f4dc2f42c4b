/*
 * Keeps an ImageLoader provider and offers a static method that sets a DriverPhotoImageFragment's
 * imageLoader field directly, so that field must be visible outside its class.
 */
package com.alranor.zum.ui.driver;

import javax.inject.Provider;

import com.alranor.core.image.util.ImageLoader;

public final class DriverPhotoImageFragment_MembersInjector {
    private final Provider provider;

    public DriverPhotoImageFragment_MembersInjector(Provider provider) {
        this.provider = provider;
    }

    public static void injectImageLoader(DriverPhotoImageFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
