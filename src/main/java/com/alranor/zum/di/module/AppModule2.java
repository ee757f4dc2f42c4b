/*
 * Builds the app-wide objects from the Application given to the constructor, which is the only
 * state kept here. The outputs feed each other through parameters. The store from
 * provideDeveloperSettingsManager goes into provideSettingPreferences. NetworkModule then asks the
 * resulting DevModeSettings about developer mode and loads network settings from such a store.
 */
package com.alranor.zum.di.module;

import android.app.Application;
import android.content.Context;

import app.logging.Analytics;
import app.logging.Logger;
import app.session.SettingsCache;

import com.alranor.zum.data.network.source.AuthenticatedApiSource;
import com.alranor.zum.data.repository.network.RemoteRepository;
import com.alranor.zumlogger.CompositeLogger;
import com.alranor.zumlogger.ZumAnalytics;
import com.lyft.kronos.AndroidClockFactory;
import com.lyft.kronos.KronosClock;

import datadog.AuthRepository;
import devmode.DevModeSettings;
import m5.DeveloperSettings;
import m5.DeveloperSettingsStore;
import m5.SharedPreferencesSettingsStore;

/**
 * Application-wide objects: the application itself, logging and analytics, developer settings,
 * the synced clock and the backend gateway.
 */
public class AppModule2 {

    private final Application application;

    public AppModule2(Application application) {
        this.application = application;
    }

    Application getApplication() {
        return application;
    }

    Context getContext() {
        // The application context lives as long as the process, so objects built on it hold no
        // activity.
        return application.getApplicationContext();
    }

    /** No write key ships with the code; the analytics stand-in sends nothing. */
    Analytics provideLoggerClient() {
        return new ZumAnalytics("");
    }

    DeveloperSettingsStore provideDeveloperSettingsManager() {
        // The store is told which settings class it loads; NetworkModule reads it through load().
        return new SharedPreferencesSettingsStore(DeveloperSettings.class);
    }

    KronosClock provideKronosClock() {
        // The clock factory receives the Application, so the clock is not tied to any screen.
        return AndroidClockFactory.createKronosClock(application);
    }

    RemoteRepository provideRemoteRepository(AuthenticatedApiSource source) {
        return new RemoteRepository(source);
    }

    AuthRepository provideDatadogRepository(Context context, SettingsCache settings) {
        return new AuthRepository();
    }

    Logger.Config provideLoggerConfig() {
        return new Logger.Config();
    }

    Logger provideLogger() {
        return new CompositeLogger();
    }

    DevModeSettings provideSettingPreferences(Context context, DeveloperSettingsStore developerSettingsStore) {
        return new DevModeSettings(context, developerSettingsStore);
    }
}
