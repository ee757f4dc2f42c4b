/*
 * Hosts the login navigation graph in one activity, setting orientation and start screen from
 * injected configuration and passing NFC tag intents to the login view model. In onCreate,
 * injection has to run before anything else because the configuration and the view-model factory
 * are lateinit. In portrait, a driver module starts the graph at the NFC login screen. NFC intents
 * are forwarded only while that screen is current, and then the intent is cleared.
 */
package com.alranor.consumer.login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.login.config.LoginUIConfiguration
import app.login.config.ScreenOrientation
import app.logging.ScreenNameProvider
import app.navigation.NavDestinations
import app.navigation.NavGraphs
import app.navigation.WindowColors
import app.navigation.WindowDrawables
import app.ui.binding.FragmentHostBinding
import com.alranor.consumer.login.ui.main.LoginViewModel
import com.alranor.consumer.login.ui.main.LoginViewModelFactory
import com.alranor.ui_components.ProgressDialogController
import zensavia.InjectorProvider

class LoginActivity : AppCompatActivity(), ScreenNameProvider {
    /**
     * The factory lambda runs on first access, so touching loginViewModel before injection in
     * onCreate would throw for the uninitialized lateinit mvFactory.
     */
    private val loginViewModel: LoginViewModel by viewModels { mvFactory }
    private lateinit var binding: FragmentHostBinding
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController

    lateinit var mvFactory: LoginViewModelFactory

    lateinit var loginUIConfiguration: LoginUIConfiguration

    fun pauseLifecycleHelper() {
        lifecycleHelper.hideDialog()
    }

    fun resumeLifecycleHelper() {
        lifecycleHelper.show()
    }

    private val lifecycleHelper = ProgressDialogController(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (applicationContext as InjectorProvider).injector().inject(this)
        requestedOrientation =
            if (loginUIConfiguration.screenOrientation is ScreenOrientation.Portrait) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        navHostFragment =
            supportFragmentManager.findFragmentById(NavDestinations.NAV_HOST) as NavHostFragment

        navController = navHostFragment.navController
        // Exact, case-sensitive match: only the module name "driver" counts as driver login.
        val isDriverLogin = loginViewModel.getModuleName() == "driver"
        val graph =
            navHostFragment.navController.navInflater.inflate(NavGraphs.LOGIN)
        // Landscape keeps the graph's own start destination and sets no logo background, so a
        // driver in landscape does not start at NFC login.
        when (val orientation = loginUIConfiguration.screenOrientation) {
            is ScreenOrientation.Landscape -> {
                // Don't need to set background
            }

            is ScreenOrientation.Portrait -> {
                if (isDriverLogin) {
                    graph.setStartDestination(NavDestinations.NFC_LOGIN)
                }
                // logoImage is nullable in the binding, so layouts without it skip the background
                // silently.
                binding.logoImage?.setBackgroundResource(orientation.backgroundResource)
            }
        }

        // The start destination must be set on graph before this call, and the launching intent's
        // extras are passed as the start destination's arguments.
        navController.setGraph(graph, intent.extras)

        // Below API 35 a listener swaps window background and bar colors on every destination
        // change; from API 35 on, no listener is added and the window keeps its defaults.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Window background and bar colors depend on the current destination.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                if (destination.id == NavDestinations.WELCOME) {
                    window.setBackgroundDrawableResource(WindowDrawables.WELCOME_BACKGROUND)
                    @Suppress("DEPRECATION")
                    window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
                    @Suppress("DEPRECATION")
                    window.navigationBarColor =
                        ContextCompat.getColor(this, WindowColors.NAVIGATION)
                } else {
                    window.setBackgroundDrawableResource(WindowDrawables.DEFAULT_BACKGROUND)
                    @Suppress("DEPRECATION")
                    window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
                    @Suppress("DEPRECATION")
                    window.navigationBarColor =
                        ContextCompat.getColor(this, android.R.color.transparent)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val action: String? = intent.action

        if (NfcAdapter.ACTION_TAG_DISCOVERED == action
            || NfcAdapter.ACTION_TECH_DISCOVERED == action
            || NfcAdapter.ACTION_NDEF_DISCOVERED == action
        ) {
            val destination = navController.currentDestination
            // On any other destination the tag is ignored, but the intent is still cleared below.
            if (destination != null && destination.id == NavDestinations.NFC_LOGIN) {
                loginViewModel.handleIntent(intent)
            }
            // Runs for every NFC action, wiping extras, action, data and flags so this intent
            // object no longer carries the tag.
            intent.replaceExtras(Bundle())
            intent.setAction("")
            intent.setData(null)
            intent.setFlags(0)
        }
    }

    override fun getScreenName() = "LoginActivity"
}
