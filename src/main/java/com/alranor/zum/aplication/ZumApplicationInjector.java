/*
 * Holds one provider per dependency of ZumApplication and offers one static method per field. Each
 * static method writes the given instance directly into the application's field. The static
 * methods need no injector instance. Each one just assigns, so a second call overwrites the first
 * value and passing null leaves the field null. There are twelve providers and twelve setters, one
 * for each injected field of ZumApplication.
 */
package com.alranor.zum.aplication;

import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.data.repository.network.RemoteRepository;
import com.alranor.zum.feature.configuration.AppFlowManager;

import app.logging.Analytics;
import app.logging.Logger;
import app.session.SessionManager2;
import app.session.SettingsCache;

import datadog.AuthRepository;

import holder.ClientHolder;

import javax.inject.Provider;

import com.lyft.kronos.KronosClock;

import m5.DeveloperSettingsStore;

public final class ZumApplicationInjector {

    /**
     * Raw Provider type without a type argument, so a get() result is an Object and must be cast
     * at the point of use.
     */
    private final Provider analyticsProvider;

    private final Provider appFlowManagerProvider;

    private final Provider settingsCacheProvider;

    private final Provider sessionManagerProvider;

    private final Provider remoteRepositoryProvider;

    private final Provider authRepositoryProvider;

    private final Provider developerSettingsStoreProvider;

    private final Provider clientHolderProvider;

    private final Provider imageLoaderProvider;

    private final Provider kronosClockProvider;

    private final Provider loggerProvider;

    private final Provider loggerFactoryProvider;

    /**
     * All twelve parameters share the same raw type. Passing them in the wrong order still
     * compiles and silently puts the wrong provider in a field.
     */
    public ZumApplicationInjector(Provider analyticsProvider, Provider appFlowManagerProvider, Provider settingsCacheProvider, Provider sessionManagerProvider, Provider remoteRepositoryProvider, Provider authRepositoryProvider, Provider developerSettingsStoreProvider, Provider clientHolderProvider, Provider imageLoaderProvider, Provider kronosClockProvider, Provider loggerProvider, Provider loggerFactoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.appFlowManagerProvider = appFlowManagerProvider;
        this.settingsCacheProvider = settingsCacheProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.developerSettingsStoreProvider = developerSettingsStoreProvider;
        this.clientHolderProvider = clientHolderProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.kronosClockProvider = kronosClockProvider;
        this.loggerProvider = loggerProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    /**
     * Analytics is initialized and configured in onCreate, so it must be set before onCreate runs.
     */
    public static void injectAnalytics(ZumApplication instance, Analytics instance2) {
        instance.analytics = instance2;
    }

    /**
     * Fills the appFlowManager field.
     */
    public static void injectConfiguration(ZumApplication instance, AppFlowManager instance2) {
        instance.appFlowManager = instance2;
    }


    /**
     * onCreate reads this cache inside a try block. A null value leads to NullPointerException,
     * which is caught and replaced by a default RemoteSettings.
     */
    public static void injectSettingsCache(ZumApplication instance, SettingsCache instance2) {
        instance.settingsCache = instance2;
    }

    /**
     * onCreate reads the session manager only when APP_TYPE is KID, to check login and read the
     * rider's NFC id.
     */
    public static void injectSessionManager(ZumApplication instance, SessionManager2 instance2) {
        instance.sessionManager = instance2;
    }

    public static void injectRepository(ZumApplication instance, RemoteRepository instance2) {
        instance.remoteRepository = instance2;
    }

    public static void injectAuthRepository(ZumApplication instance, AuthRepository instance2) {
        instance.authRepository = instance2;
    }

    /**
     * onCreate calls load() on this store without a null check on the store itself. Only the
     * loaded settings may be null.
     */
    public static void injectDeveloperSettingsStore(ZumApplication instance, DeveloperSettingsStore instance2) {
        instance.developerSettingsStore = instance2;
    }

    /**
     * initApi later stores the new FlashClient in this holder.
     */
    public static void injectClientHolder(ZumApplication instance, ClientHolder instance2) {
        instance.clientHolder = instance2;
    }

    /**
     * onCreate passes this loader to AlertPresenter.configure.
     */
    public static void injectImageUtil(ZumApplication instance, ImageLoader instance2) {
        instance.imageUtil = instance2;
    }

    /**
     * Fills settingsStore; onCreate calls syncInBackground() on it, so it must be set before onCreate runs.
     */
    public static void injectSettingsStore(ZumApplication instance, KronosClock instance2) {
        instance.settingsStore = instance2;
    }

    /**
     * onCreate calls initialize on this logger and then configures it, so a null value throws
     * NullPointerException there.
     */
    public static void injectLogger(ZumApplication instance, Logger instance2) {
        instance.logger = instance2;
    }

    /**
     * Passed as the second argument to logger.initialize in onCreate.
     */
    public static void injectLoggerFactory(ZumApplication instance, Logger.Config instance2) {
        instance.loggerFactory = instance2;
    }


}
