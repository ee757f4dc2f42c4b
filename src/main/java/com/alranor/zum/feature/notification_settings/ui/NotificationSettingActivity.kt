/*
 * Shows the notification settings screen: inflates its layout, injects vmFactory, then places a
 * new NotificationSettingFragment in the container, which builds its view model from this
 * vmFactory.
 */
package com.alranor.zum.feature.notification_settings.ui

import android.os.Bundle
import com.alranor.zum.R
import com.alranor.zum.aplication.ZumApplication
import com.alranor.zum.ui.base.BaseActivity
import javax.inject.Inject

class NotificationSettingActivity : BaseActivity() {
    @Inject
    lateinit var vmFactory: NotificationSettingsViewModelFactory

    override fun getScreenName() = "NotificationSettingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_setting)
        // Injection runs before the commit, so vmFactory is set when the fragment asks for it.
        ZumApplication.getAppComponent().inject(this)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainerFragment, NotificationSettingFragment.newInstance())
            .commit()
    }
}
