/*
 * Module methods that build the app's session and ride objects. Two KeyValueStore instances get
 * the same first argument, a string such as the one provideApplicationName returns, and differ
 * only in the second ("user" or "settings"). This gives UserCache and SettingsCache separate
 * stores, which provideUserStore then combines into a SessionManager2. On the ride side,
 * provideRideRepositoryImpl's output is the input of provideRideRepository.
 */
package com.alranor.zum.di.module;

import app.session.SessionManager2;
import app.session.SettingsCache;
import app.session.UserCache;

import android.app.Application;

import com.alranor.rides.RidesManagerBase;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.repository.ride.RideListRepositoryImpl;
import com.alranor.zum.data.repository.ride.RideRepositoryImpl;
import com.alranor.zum.data.repository.ride.RideStateSource;

import m5.DeveloperSettingsStore;

import ride.parser.RideDataParser;

import storage.KeyValueStore;

public class AppModule {

    UserCache provideUserSettings(String appName) {
        KeyValueStore store = new KeyValueStore(appName, "user");
        return new UserCache(store);
    }

    SettingsCache provideSettingsStore(String appName) {
        KeyValueStore store = new KeyValueStore(appName, "settings");
        return new SettingsCache(store);
    }

    /**
     * Both caches must already exist before this is called; they are passed to the SessionManager2
     * constructor in the order user, settings, developer.
     */
    SessionManager2 provideUserStore(
            UserCache userCache,
            SettingsCache settingsCache,
            DeveloperSettingsStore developerSettings) {
        return new SessionManager2(userCache, settingsCache, developerSettings);
    }

    /**
     * The returned string is the application's files directory path from ZumApplication. The cast
     * throws ClassCastException if the Application is of any other class.
     */
    String provideApplicationName(Application application) {
        return ((ZumApplication) application).getFilesDirPath();
    }

    /**
     * Returns RideDataParser.getInstance() instead of building a parser, so the instance that call
     * yields is what gets injected.
     */
    RideDataParser provideConfig() {
        return RideDataParser.getInstance();
    }

    RideRepositoryImpl provideRideRepositoryImpl(
            RidesManagerBase rides, FirebaseDataSource firebase, RideDataParser config
    ) {
        return new RideRepositoryImpl(rides,firebase, config);
    }

    RideStateSource provideRideRepository(
            RideRepositoryImpl rideRepositoryImpl
    ) {
        // The result is a new RideListRepositoryImpl wrapping the given RideRepositoryImpl,
        // exposed only as RideStateSource.
        return new RideListRepositoryImpl(rideRepositoryImpl);
    }

}
