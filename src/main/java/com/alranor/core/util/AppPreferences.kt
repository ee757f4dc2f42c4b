/*
 * Holds two app-wide SharedPreferences files, both private to the app and named from the
 * application info with a persistent or non-persistent suffix. initialize must run before either
 * getter or clearNonPersistentPreferences, because reading an unset lateinit field throws.
 */
package com.alranor.core.util

import android.content.Context
import android.content.SharedPreferences
import app.logging.ChatLogging

object AppPreferences {

    private lateinit var nonPersistentSharedPreferences: SharedPreferences
    private lateinit var persistentSharedPreferences: SharedPreferences

    val preferences: SharedPreferences
        get() = persistentSharedPreferences

    val nonPersistentPreferences: SharedPreferences
        get() = nonPersistentSharedPreferences

    fun initialize(context: Context) {
        // Each file is opened only once, so later calls, even with another context, change
        // nothing.
        if (!::persistentSharedPreferences.isInitialized) {
            val prefsName = "${context.applicationInfo.name}-persistent-prefs"
            ChatLogging.logger.logDebug("LibraryPreferencesManager", "Initialized LibraryPreferencesManager for $prefsName")
            persistentSharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }

        if (!::nonPersistentSharedPreferences.isInitialized) {
            val prefsName = "${context.applicationInfo.name}-non-persistent-prefs"
            ChatLogging.logger.logDebug("LibraryPreferencesManager", "Initialized LibraryPreferencesManager for $prefsName")
            nonPersistentSharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }
    }

    /**
     * Empties only the non-persistent file, and apply writes the change to disk asynchronously.
     */
    fun clearNonPersistentPreferences() = nonPersistentSharedPreferences.edit().clear().apply()
}
