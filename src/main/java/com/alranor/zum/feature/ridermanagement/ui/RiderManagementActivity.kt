/*
 * Hosts rider management in three modes chosen by the companion starters through intent extras:
 * onboarding, managing riders, or managing routes. onCreate injects dependencies, builds both view
 * models from one factory, and starts the core view model in onboarding mode when an onboarding
 * config is present, or in managing mode with a rider fetch otherwise. bindViewModel then turns
 * the core view model's events into screen actions: loading dialog, error prompts, ending the
 * session, or moving to MainActivity. The onboarding flow flag is set by startForOnboarding and
 * cleared either when onboarding proceeds or when the activity is finally destroyed.
 */
package com.alranor.zum.feature.ridermanagement.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alranor.ui_components.showErrorPrompt
import com.alranor.zum.aplication.ZumApplication
import com.alranor.zum.databinding.FragmentHostBinding
import com.alranor.zum.feature.configuration.data.model.AppFlow
import com.alranor.zum.feature.ridermanagement.data.model.OnboardingConfig
import com.alranor.zum.ui.base.BaseActivity
import com.alranor.zum.ui.main.MainActivity
import event.EventObserver
import javax.inject.Inject
import app.logging.ChatLogging

class RiderManagementActivity : BaseActivity() {

    override fun getScreenName() = "RiderManagementActivity"

    @Inject
    lateinit var vmFactory: RiderManagementViewModelFactory

    lateinit var coreViewModel: RiderManagementViewModel

    lateinit var secondaryViewModel: RiderManagementViewModel2

    private lateinit var binding: FragmentHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must run before the view models are built, because vmFactory is lateinit and
        // reading it earlier would throw.
        ZumApplication.getAppComponent().inject(this)

        // Providers scoped to this activity return the same view model instances after a
        // configuration change, so their state survives rotation.
        coreViewModel = ViewModelProvider(this, vmFactory)[RiderManagementViewModel::class.java]
        secondaryViewModel = ViewModelProvider(this, vmFactory)[RiderManagementViewModel2::class.java]

        // The key must match the extra written by startForOnboarding.
        val onboardingConfig = intent.extras?.getParcelable<OnboardingConfig>("onboarding_config")

        if (onboardingConfig != null) {
            coreViewModel.startOnboarding(onboardingConfig)
        } else {
            // With no "routes" extra, as after startForPostOnboarding, extras is null or lacks the
            // key, so this passes false and selects the riders flow.
            coreViewModel.startManaging(intent.extras?.getBoolean("routes") ?: false)
            // Riders are only fetched here in the managing modes, not when onboarding starts.
            coreViewModel.fetchRiders()
        }

        bindViewModel()
    }

    override fun onDestroy() {
        // Clears the onboarding flag however this activity ends, whether or not onboarding
        // completed, but keeps it when the activity is only being recreated.
        if (!isChangingConfigurations) {
            ZumApplication.instance.appFlowManager.activateFlow(AppFlow.FlowID.ONBOARDING, false)
        }
        super.onDestroy()
    }

    private fun bindViewModel() {
        // A false payload is ignored; only true ends the session.
        coreViewModel.finishEvent.observe(this, EventObserver {
            if (it) {
                startSession()
            }
        })

        coreViewModel.loading.observe(this, { loading ->
            if (loading) {
                loadingHelper.show()
            } else {
                loadingHelper.hideDialog()
            }
        })

        // Shows the error prompt with any overrides carried alongside the error result.
        coreViewModel.errorEvent.observe(this, EventObserver {
            it.error.exception.showErrorPrompt(this@RiderManagementActivity, it.promptOverrides)
        })

        coreViewModel.proceedEvent.observe(this, EventObserver {
            ChatLogging.getInstance().log("RiderManagementActivity", "Onboarding completed! Go to Home Screen!")
            if (it) {
                // Clears the onboarding flag before leaving; onDestroy clears it again after
                // finish(), which has no further effect.
                ZumApplication.instance.appFlowManager.activateFlow(AppFlow.FlowID.ONBOARDING, false)
                val intent = Intent(this@RiderManagementActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }

    companion object {
        /**
         * Updates the configuration and starts the RiderManagementActivity in onboarding flow
         * @param context
         * @param onboardingConfig [OnboardingConfig] to finish the onboarding process at the Activity
         */
        fun startForOnboarding(context: Context, onboardingConfig: OnboardingConfig) {
            // The flag is set before the activity exists, so it is already on when onCreate runs.
            ZumApplication.instance.appFlowManager.activateFlow(AppFlow.FlowID.ONBOARDING, true)
            ChatLogging.getInstance().log(
                "RiderManagementActivity",
                "Launching RiderManagementActivity for onboarding flow"
            )

            val intent = Intent(context, RiderManagementActivity::class.java)
            intent.putExtra("onboarding_config", onboardingConfig)
            context.startActivity(intent)
        }

        /**
         * Starts the RiderManagementActivity in post-onboarding flow
         * @param context
         */
        fun startForPostOnboarding(context: Context) {
            ChatLogging.getInstance().log(
                "RiderManagementActivity",
                "Launching RiderManagementActivity for post onboarding rider management"
            )

            val intent = Intent(context, RiderManagementActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Starts the RiderManagementActivity in post-onboarding route flow
         * @param context
         */
        fun startForRoutes(context: Context) {
            ChatLogging.getInstance().log(
                "RiderManagementActivity",
                "Launching RiderManagementActivity for routes"
            )

            val intent = Intent(context, RiderManagementActivity::class.java)
            // onCreate reads this flag and passes it to startManaging to choose the routes flow.
            intent.putExtra("routes", true)
            context.startActivity(intent)
        }
    }
}
