/*
 * Static helpers write dependencies straight into a ProfileKidFragment's fields: injectNavigator
 * sets its sessionStore and injectImageLoader its imageLoader. The constructor only keeps the two
 * providers it is given.
 */
package com.alranor.zum.ui.settings;

import javax.inject.Provider;

import com.alranor.core.image.util.ImageLoader;

public final class ProfileKidInjector {
  private final Provider firstProvider;

  private final Provider secondProvider;

  public ProfileKidInjector(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static void injectNavigator(ProfileKidFragment instance, app.session.SessionManager2 navigator) {
    instance.sessionStore = navigator;
  }

  public static void injectImageLoader(ProfileKidFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
