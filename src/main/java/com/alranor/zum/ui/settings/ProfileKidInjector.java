package com.alranor.zum.ui.settings;

import com.alranor.core.image.util.ImageLoader;

public final class ProfileKidInjector {
  private final i7.a_2 firstProvider;

  private final i7.a_2 secondProvider;

  public ProfileKidInjector(i7.a_2 firstProvider, i7.a_2 secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static void injectNavigator(ProfileKidFragment instance, T5.b_2 navigator) {
    instance.navigator = navigator;
  }

  public static void injectImageLoader(ProfileKidFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
