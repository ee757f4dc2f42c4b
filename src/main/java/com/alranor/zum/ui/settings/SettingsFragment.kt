/*
 * Builds the settings screen from the preferences XML and points the telemetry switch at its own
 * data store.
 */
package com.alranor.zum.ui.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.alranor.zum.R

class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        val mapboxTelemetryPref: SwitchPreferenceCompat? = findPreference("mapboxTelemetryLocationState")
        mapboxTelemetryPref?.let {
            val context = requireContext()
            // From here on, the switch reads and writes its value through TelemetryPreferenceStore
            // instead of the default shared preferences.
            it.preferenceDataStore = TelemetryPreferenceStore(context)
            // Inflating read the switch from the default preferences; read it again from the store.
            it.isChecked = it.preferenceDataStore!!.getBoolean(it.key, false)
        }
    }
}
