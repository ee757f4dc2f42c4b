/*
 * Dagger Factory that yields ImageRepository from ImageModule.provideImageRepository, given an
 * ImageService and an ImageBase64Encoder. get pulls the service first and then the encoder from
 * their providers and passes both through the static proxyProvide. proxyProvide throws
 * NullPointerException if the module returns null.
 */
package com.alranor.zum.di.module;

import com.alranor.core.image.repository.ImageRepository;
import com.alranor.core.image.util.ImageBase64Encoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import service.ImageService;

/**
 * Middle of the image chain. It combines the ImageService and ImageBase64Encoder types made by
 * NetworkClientFactory and ImageUtilsFactory, and its output type is the input of
 * ImageLoaderFactory.
 */
public final class ImageRepositoryFactory implements Factory<ImageRepository> {
  private final ImageModule module;

  /**
   * Typed ImageService despite its field name; proxyProvide passes its value to the module as
   * client.
   */
  private final Provider<ImageService> networkClientProvider;

  private final Provider<ImageBase64Encoder> imageBase64EncoderProvider;

  public ImageRepositoryFactory(ImageModule module, Provider<ImageService> networkClientProvider,
      Provider<ImageBase64Encoder> imageBase64EncoderProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.imageBase64EncoderProvider = imageBase64EncoderProvider;
  }

  @Override
  public ImageRepository get() {
    // Both providers are resolved anew each time, so repeated get calls ask the module for a
    // repository again rather than reusing one held here.
    return proxyProvide(module, networkClientProvider.get(), imageBase64EncoderProvider.get());
  }

  public static ImageRepositoryFactory create(ImageModule module,
      Provider<ImageService> networkClientProvider,
      Provider<ImageBase64Encoder> imageBase64EncoderProvider) {
    return new ImageRepositoryFactory(module, networkClientProvider, imageBase64EncoderProvider);
  }

  public static ImageRepository proxyProvide(ImageModule instance, ImageService client,
      ImageBase64Encoder imageBase64Encoder) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageRepository(client, imageBase64Encoder));
  }
}
