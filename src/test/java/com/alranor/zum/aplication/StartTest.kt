package com.alranor.zum.aplication

import android.os.Looper
import android.util.Log
import androidx.startup.InitializationProvider
import app.logging.ChatLogging
import app.logging.Logger
import backend.BackendServer
import com.alranor.consumer.login.LoginActivity
import com.alranor.core.util.AppPreferences
import com.alranor.zum.ui.SplashActivity
import com.alranor.zum.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun signedOutTheSplashOpensLogin() {
        val screen = AppStart.launch()
        assertTrue(screen.javaClass.name, screen is LoginActivity)
    }

    @Test
    fun signedInTheSplashOpensMain() {
        AppStart.signIn()
        val screen = AppStart.launch()
        assertTrue(screen.javaClass.name, screen is MainActivity)
    }

    @Test
    fun aClearedSessionSendsTheSignedInUserToLogin() {
        AppStart.signIn()
        (RuntimeEnvironment.getApplication() as ZumApplication).sessionManager.clear()
        assertTrue(AppStart.launch() is LoginActivity)
    }

    @Test
    fun screensAndErrorsReachTheSinksTheAppJoined() {
        AppStart.launch()
        ChatLogging.getLogger().error("StartTest", "boom", IllegalStateException("x"))
        val errors = ShadowLog.getLogs().filter { it.type == Log.ERROR }
        // Screens reach ZumAnalytics, which keeps them as breadcrumbs of the next crash report.
        val report = errors.last { it.tag == "Crashlytics" && it.msg.contains("exception_message=x") }.msg
        assertTrue(report, report.contains("[Screen] SplashActivity") && report.contains("[Screen] LoginActivity"))
        assertTrue(errors.any { it.tag == "StartTest" && it.msg.startsWith("boom") })
    }

    // A sandbox of its own: androidx.startup's AppInitializer and ProcessLifecycleOwner are singletons of the class
    // loader, which earlier tests' apps would have used, not new as in a new process.
    @Config(instrumentedPackages = ["androidx.startup"])
    @Test
    fun goingToTheBackgroundAndBackReachesTheAppsLogger() {
        RuntimeEnvironment.getApplication()
        // A developer's log level (DeveloperSettings.logLevel): info lines reach Logcat.
        ChatLogging.getLogger().setLevel(Logger.Level.INFO)
        // Android creates the manifest's providers as the process starts; Robolectric 4.18.1 leaves them to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        splash.pause().stop().destroy() // the finished splash ends
        login.pause().stop() // the user leaves the app, and comes back below
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(false, AppPreferences.preferences.getBoolean("app_in_foreground", true))
        login.start().resume()
        val lines = ShadowLog.getLogsForTag("Breadcrumbs").map { it.msg }
        assertEquals(listOf("APP_PROCESS_CREATED", "APP_FOREGROUNDED", "APP_BACKGROUNDED", "APP_FOREGROUNDED"), lines)
        assertEquals(true, AppPreferences.preferences.getBoolean("app_in_foreground", false))
    }
}
