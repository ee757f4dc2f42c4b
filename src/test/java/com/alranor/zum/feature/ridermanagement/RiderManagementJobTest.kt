package com.alranor.zum.feature.ridermanagement

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alranor.zum.R
import com.alranor.zum.aplication.AppStart
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementActivity
import com.alranor.zum.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class RiderManagementJobTest {
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().l()
    }

    @Test
    fun parentAddsRiderByKbaAndOpensItsDetails() {
        AppStart.signIn()
        val main = AppStart.launch() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menu_students
        val screen = AppStart.next() as RiderManagementActivity
        current = screen
        val riders = until { screen.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 2 } }

        // Robin is not confirmed yet: add it, answering the second question wrong first.
        riders.getChildAt(1).findViewById<View>(R.id.titleText).performClick()
        answer(screen, "o-3")
        answer(screen, "o-1")
        screen.findViewById<View>(R.id.kba_action_button).performClick()
        // The app's error prompt (with its OK button) shows, and the stand-in counted the failed attempt.
        val refused = until { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "OK" in textsOf(it.window!!.decorView) } }
        assertEquals(2, server.data.students["rider-2"]!!.verificationAttemptsLeft)
        refused.dismiss()
        answer(screen, "o-2")
        screen.findViewById<View>(R.id.kba_action_button).performClick()
        until { server.data.users["parent-1"]!!.riders["rider-2"]!!.takeIf { it } }

        // Back on the list, Robin is active: open its details.
        val robin = until {
            screen.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(1)
                ?.takeIf { it.findViewById<View>(R.id.iconImage).visibility == View.VISIBLE }
        }
        robin.performClick()
        val body = until { screen.findViewById<View>(R.id.bodyLayout)?.takeIf { textsOf(it).size > 3 } }
        val details = textsOf(body)
        assertTrue(details.toString(), details.containsAll(listOf("Pat Parker", "+15555550100", "parent@example.com",
                "Maple Transportation", "Maple Elementary")))
        val cards = until { textsOf(screen.findViewById(R.id.contentLayout)).takeIf { it.isNotEmpty() } }
        assertTrue(cards.toString(), cards.containsAll(listOf("Route 12 AM", "Pick-up: 12 Oak Street")))
    }

    private fun answer(screen: Activity, optionId: String) {
        val options = until { screen.findViewById<RecyclerView>(R.id.kba_recycler)?.takeIf { it.childCount > 0 } }
        val index = listOf("o-1", "o-2", "o-3").indexOf(optionId)
        options.getChildAt(index).performClick()
        idle()
    }

    private var current: Activity? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun <T> until(value: () -> T?): T {
        for (i in 0 until 200) {
            value()?.let { return it }
            idle()
            Thread.sleep(20)
        }
        return value() ?: throw AssertionError("timed out on " + current?.let { textsOf(it.window.decorView) })
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
