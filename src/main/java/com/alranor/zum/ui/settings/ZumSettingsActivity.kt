/*
 * Hosts SettingsFragment in the shared container layout and reports a fixed screen name.
 */
package com.alranor.zum.ui.settings

import android.os.Bundle
import com.alranor.zum.R
import app.logging.ScreenNameProvider
import app.ui.BaseUiActivity

class ZumSettingsActivity : BaseUiActivity(), ScreenNameProvider {
    private companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.container_layout)

        // This runs on every onCreate, including recreation, and replaces whatever the container
        // held.
        supportFragmentManager.beginTransaction().replace(R.id.container_layout, SettingsFragment()).commit()
    }

    override fun getScreenName() = "ZumSettingsActivity"
}
