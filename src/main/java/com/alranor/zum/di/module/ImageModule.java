/*
 * Assembles image handling from the bottom up. Retrofit makes ImageService, which backs
 * ImageRepositoryImpl together with a Base64 encoder, and ImageLoader sits on that repository.
 */
package com.alranor.zum.di.module;

import android.content.Context;

import com.alranor.core.image.repository.ImageRepository;
import com.alranor.core.image.repository.ImageRepositoryImpl;
import com.alranor.core.image.util.ImageBase64Encoder;
import com.alranor.core.image.util.ImageCompressionConfig;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.network.FirebaseTokenProvider;
import com.alranor.zum.data.network.RoleNameResolver;

import retrofit2.Retrofit;
import service.ImageService;

/**
 * Images: download and upload through the backend, with the signed-in user's role and token.
 */
public class ImageModule {

    ImageLoader provideImageProcessor(Context context, ImageRepository imageRepository) {
        // Role and token go in as callbacks rather than values. ImageLoader reads them each time
        // it calls them, so it sees a user who signed in after it was built.
        return new ImageLoader(context, imageRepository,
                () -> RoleNameResolver.INSTANCE.getRoleName(),
                FirebaseTokenProvider.INSTANCE::getIdToken);
    }

    ImageRepository provideImageRepository(ImageService imageService, ImageBase64Encoder imageBase64Encoder) {
        return new ImageRepositoryImpl(imageService, imageBase64Encoder);
    }

    ImageBase64Encoder provideImageBase64Encoder(Context context) {
        // The encoder gets a default ImageCompressionConfig; compression settings would be changed
        // here.
        return new ImageBase64Encoder(context, new ImageCompressionConfig());
    }

    ImageService provideImageService(Retrofit retrofit) {
        return retrofit.create(ImageService.class);
    }
}
