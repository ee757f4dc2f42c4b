/*
 * Last step of the image chain: a Dagger Factory that builds ImageLoader from a Context and an
 * ImageRepository through ImageModule.provideImageProcessor. The ImageRepository is the type
 * ImageRepositoryFactory yields. LogoutPresenterFactory takes an ImageLoader of this type.
 */
package com.alranor.zum.di.module;

import android.content.Context;

import com.alranor.core.image.repository.ImageRepository;
import com.alranor.core.image.util.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  public ImageLoaderFactory(ImageModule module, Provider<Context> contextProvider,
      Provider<ImageRepository> imageRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public ImageLoader get() {
    // Both inputs are fetched from their providers on each call and passed on unchanged. A null
    // module result throws NullPointerException.
    return proxyProvide(module, contextProvider.get(), imageRepositoryProvider.get());
  }

  public static ImageLoaderFactory create(ImageModule module,
      Provider<Context> contextProvider, Provider<ImageRepository> imageRepositoryProvider) {
    return new ImageLoaderFactory(module, contextProvider, imageRepositoryProvider);
  }

  public static ImageLoader proxyProvide(ImageModule instance, Context context,
      ImageRepository imageRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageProcessor(context, imageRepository));
  }
}
