package com.alranor.zum.aplication

import android.util.Log
import app.logging.ChatLogging
import backend.BackendServer
import com.alranor.consumer.login.LoginActivity
import com.alranor.zum.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog

@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().l()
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
}
