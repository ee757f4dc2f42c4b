/*
 * Assigns injected values straight into fields of a RiderDetailsFragment through static setters,
 * one field per setter, with no null checks. Because the fields are written directly, they cannot
 * be private in RiderDetailsFragment. The constructor only stores three untyped Provider
 * instances.
 */
package com.alranor.riders.ui.rider_details;

import com.alranor.core.image.util.ImageLoader;

import javax.inject.Provider;

import ridersmodule.RidersModuleInfoProvider;

public final class RiderDetailsFragmentInjector {
  private final Provider imageLoaderProvider;

  private final Provider preferencesProvider;

  private final Provider navigatorProvider;

  public RiderDetailsFragmentInjector(Provider _imageLoaderProvider, Provider _preferencesProvider,
      Provider _navigatorProvider) {
    this.imageLoaderProvider = _imageLoaderProvider;
    this.preferencesProvider = _preferencesProvider;
    this.navigatorProvider = _navigatorProvider;
  }

  public static void setImageLoader(RiderDetailsFragment fragment, ImageLoader imageLoader) {
    fragment.imageLoader = imageLoader;
  }

  /**
   * Writes the fragment's ridersModuleInfoProvider field, whatever the method name suggests.
   */
  public static void setPreferences(RiderDetailsFragment fragment,
      RidersModuleInfoProvider ridersModuleInfoProvider) {
    fragment.ridersModuleInfoProvider = ridersModuleInfoProvider;
  }

  /**
   * The value goes into the fragment's viewModelFactory field, despite the parameter name.
   */
  public static void setNavigator(RiderDetailsFragment fragment,
      RiderDetailsViewModelFactory navigator) {
    fragment.viewModelFactory = navigator;
  }
}
