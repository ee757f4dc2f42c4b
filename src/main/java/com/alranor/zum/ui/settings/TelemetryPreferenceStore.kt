/*
 * Backs a preference with a private SharedPreferences file and handles booleans only; other value
 * types use the base PreferenceDataStore behaviour.
 */
package com.alranor.zum.ui.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceDataStore

class TelemetryPreferenceStore(context: Context) : PreferenceDataStore() {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        "MapboxSharedPreferences",
        Context.MODE_PRIVATE
    )

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    override fun putBoolean(key: String?, value: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putBoolean(key, value).apply()
    }
}
