package com.alranor.zum.feature.ridermanagement

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alranor.ui_components.activity.network.NetworkUIActivity
import com.alranor.zum.R
import com.alranor.zum.aplication.AppStart
import com.alranor.zum.aplication.AppStart.texts as textsOf
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementActivity
import com.alranor.zum.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class RiderManagementJobTest {
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun parentAddsRiderByKbaAndOpensItsDetails() {
        AppStart.signIn()
        val main = AppStart.launch() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menu_students
        val controller = Robolectric.buildActivity(RiderManagementActivity::class.java,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val screen = controller.get()
        current = screen
        val riders = until { screen.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 2 } }
        // Riley is confirmed and shows no attempts line; Robin shows its attempts left.
        assertEquals(View.GONE, riders.getChildAt(0).findViewById<View>(R.id.subtitleText).visibility)
        assertEquals("3 verification attempts left", riders.getChildAt(1).findViewById<TextView>(R.id.subtitleText).text.toString())

        // Robin is not confirmed yet: add it, answering the second question wrong first.
        assertTrue(riders.getChildAt(1).findViewById<View>(R.id.titleText).getGlobalVisibleRect(Rect()))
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
        // One tab's body at a time: the details, not the routes.
        assertEquals(listOf(true, false), listOf(R.id.scrollView, R.id.listScrollView).map { screen.findViewById<View>(it).isShown })
        val details = textsOf(body)
        assertTrue(details.toString(), details.containsAll(listOf("Pat Parker", "+15555550100", "parent@example.com",
                "Maple Transportation", "Maple Elementary")))
        val cards = until { textsOf(screen.findViewById(R.id.contentLayout)).takeIf { it.isNotEmpty() } }
        assertTrue(cards.toString(), cards.containsAll(listOf("Route 12 AM", "Pick-up: 12 Oak Street")))

        // A tap on the photo opens the picker; Android hands back the chosen picture.
        screen.findViewById<View>(R.id.avatarImage).performClick()
        val photo = Uri.parse("content://com.example.gallery/photos/1")
        shadowOf(screen.contentResolver).registerInputStream(photo, server.data.images["images/rider/rider-1.png"]!!.inputStream())
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        val path = until { server.data.students["rider-2"]!!.imagePath }
        assertTrue(server.data.images.containsKey(path))
        until { server.data.imageDownloads.lastOrNull()?.takeIf { it == path } }

        // The guardian's phone asks for the call permission; the screen turns while the dialog is open, then the user
        // grants it: the details load Robin anew (with the new photo), and nothing is dialled.
        val loads = server.data.received.count { it["path"] == "/customer/getStudentV2" }
        findText(body, "+15555550100")!!.performClick()
        val request = shadowOf(screen).lastRequestedPermission
        val turned = controller.recreate().get()
        current = turned
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        turned.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        until { server.data.received.count { it["path"] == "/customer/getStudentV2" }.takeIf { it > loads } }
        assertTrue(generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.none { it.action == Intent.ACTION_DIAL })
    }

    // A sandbox of its own: the static FirebaseDataSource keeps the first app's AppFlowManager, which an earlier test
    // in the sandbox may have left with a flow running or a fetch that never ends, so it would ask for no flow.
    @Config(instrumentedPackages = ["com.alranor.zum.feature.configuration"])
    @Test
    fun onboardingFromTheStartupFlowEndsInMain() {
        AppStart.signIn()
        // The sign-in asks for the startup flow through the flow manager that the static FirebaseDataSource keeps.
        // ONBOARDING is set once the stand-in has answered that call, so MainActivity meets it when it asks anew on
        // resume.
        until { server.data.received.firstOrNull { it["path"] == "/customer/getStartupFlow" } }
        synchronized(server.data) { server.data.users["parent-1"]!!.onboardingPending = true }
        AppStart.launch()
        val screen = started(RiderManagementActivity::class.java)
        current = screen
        screen.findViewById<View>(R.id.welcome_next_button).performClick()
        val riders = until { screen.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.adapter?.itemCount == 2 } }
        // Robin is not confirmed: scroll to it and remove it, confirming the backend's question.
        riders.scrollToPosition(1)
        idle()
        val remove = riders.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.nameText)
        assertTrue(remove.getGlobalVisibleRect(Rect()))
        remove.performClick()
        started(NetworkUIActivity::class.java)
        findText(until { ShadowDialog.getLatestDialog() }.window!!.decorView, "Remove")!!.performClick()
        until { riders.takeIf { it.adapter?.itemCount == 1 } }
        assertTrue("rider-2" !in server.data.users["parent-1"]!!.riders)
        screen.findViewById<View>(R.id.manage_riders_action_button).performClick()
        started(MainActivity::class.java)
        assertTrue(screen.isFinishing)
        assertEquals(false, server.data.users["parent-1"]!!.onboardingPending)
    }

    /** Builds the screen of the given type that the app started, passing over other intents (such as settings). */
    private fun <T : Activity> started(type: Class<T>): T = until {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == type.name }
    }.let { Robolectric.buildActivity(type, it).setup().get() }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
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
            Thread.sleep(50)
        }
        return value() ?: throw AssertionError("timed out on " + current?.let { textsOf(it.window.decorView) })
    }
}
