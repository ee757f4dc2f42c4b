/*
 * Dagger Factory that produces an ImageBase64Encoder from a Context through
 * ImageModule.provideImageBase64Encoder. The encoder is one of the two inputs
 * ImageRepositoryFactory combines. A null return from the module throws NullPointerException via
 * checkNotNullFromProvides.
 */
package com.alranor.zum.di.module;

import android.content.Context;

import com.alranor.core.image.util.ImageBase64Encoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageUtilsFactory implements Factory<ImageBase64Encoder> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  public ImageUtilsFactory(ImageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageBase64Encoder get() {
    // The Context is taken from its provider on each call, not stored.
    return proxyProvide(module, contextProvider.get());
  }

  public static ImageUtilsFactory create(ImageModule module,
      Provider<Context> contextProvider) {
    return new ImageUtilsFactory(module, contextProvider);
  }

  public static ImageBase64Encoder proxyProvide(ImageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageBase64Encoder(context));
  }
}
