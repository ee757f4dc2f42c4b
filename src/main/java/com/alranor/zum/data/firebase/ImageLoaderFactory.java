/*
 * Assigns ImageLoader's injected ErrorHandler, RemoteRepository and DevModeSettings on a given
 * instance through static setters. Each setter overwrites the protected field directly. The
 * constructor only keeps three raw Provider references.
 */
package com.alranor.zum.data.firebase;

import devmode.DevModeSettings;

import ride.parser.ErrorHandler;

import com.alranor.zum.data.repository.network.RemoteRepository;

import javax.inject.Provider;

public final class ImageLoaderFactory {
    private final Provider errorHandlerProvider;

    private final Provider repositoryProvider;

    private final Provider callbackProvider;

    public ImageLoaderFactory(Provider errorHandlerProvider, Provider repositoryProvider, Provider callbackProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.repositoryProvider = repositoryProvider;
        this.callbackProvider = callbackProvider;
    }

    public static void injectErrorHandler(ImageLoader instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectRepository(ImageLoader instance, RemoteRepository repository) {
        instance.repository = repository;
    }

    /**
     * The DevModeSettings value goes into the field named networkCallback.
     */
    public static void injectNetworkCallback(ImageLoader instance, DevModeSettings networkCallback) {
        instance.networkCallback = networkCallback;
    }
}
