package com.alranor.zum.aplication

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.session.SessionManager2
import com.alranor.zum.data.firebase.FirebaseDataSource
import com.alranor.zum.presentation.auth.AuthDataSource
import com.alranor.zum.presentation.auth.AuthInteractor
import com.alranor.zum.ui.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start for tests, as Android runs it. Test classes that use it carry
 * @LazyApplication(LazyLoad.ON) and start the backend stand-in first, so ZumApplication.onCreate
 * meets the stand-in's host.
 */
object AppStart {
    /** Runs the launcher activity, lets the splash run on and returns the screen it opened. */
    fun launch(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Android gives the window focus only to a screen that stays.
        if (!splash.get().isFinishing) splash.windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        check(splash.get().isFinishing) { "the splash stayed" }
        return next()
    }

    /** Builds and shows the activity that was started last. */
    fun next(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Signs in with e-mail and password through the app's own sign-in chain and stores the session. */
    fun signIn(email: String = "parent@example.com", password: String = "secret1") {
        val app = RuntimeEnvironment.getApplication() as ZumApplication
        val result = AuthInteractor(AuthDataSource(FirebaseDataSource.getInstance()), app.sessionManager)
            .signIn(email, password).test()
        waitFor("the sign-in", 100) { result.valueCount() > 0 || result.errorCount() > 0 }
        result.assertNoErrors().assertValueCount(1)
    }

    /**
     * Idles the main looper until the condition holds, while background work (coroutines, OkHttp, Rx) runs on real
     * threads; fails after the given tries (about 90 ms each).
     */
    fun waitFor(what: String, tries: Int = 200, condition: () -> Boolean) {
        for (i in 0 until tries) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(40)
        }
        if (!condition()) throw AssertionError("timed out waiting for $what")
    }

    /** The texts of all text views in a view tree, in layout order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The non-empty texts of the text views shown in a view tree, in layout order. */
    fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The session the app keeps (ZumApplication's SessionManager2). */
    fun session(): SessionManager2 = (RuntimeEnvironment.getApplication() as ZumApplication).sessionManager
}
