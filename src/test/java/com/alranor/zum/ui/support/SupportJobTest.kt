/*
 * Drives the support screens end to end under Robolectric against an in-process backend. Each test
 * signs in, opens the support activity from the main screen's bottom navigation and taps views. It
 * then checks what reached the backend's data or which intents were started. Main-looper time is
 * advanced by hand through idle, and the breadcrumbs helper swaps the chat logger to capture what
 * the chat code reports. Clearing the parent's districtId switches the support screen from the
 * district version to the general one.
 */
package com.alranor.zum.ui.support

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.logging.ChatStateListener
import app.logging.ChatLogging
import app.logging.Logger
import backend.BackendServer
import com.alranor.ui_components.ZumEditText
import com.alranor.zum.R
import com.alranor.zum.aplication.AppStart
import com.alranor.zum.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.k_2
import com.salesforce.android.chat.ui.ChatUI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SupportJobTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own server and freshly
     * seeded data.
     */
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        // Stopping the server and signing out after every test keeps one test's backend and
        // sign-in from leaking into the next.
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    /** Signs in, starts the app and taps the support item of the bottom navigation. */
    private fun openSupport(): ContactSupportActivity {
        AppStart.signIn()
        val main = AppStart.launch() as MainActivity
        main.findViewById<View>(R.id.menu_contact_support).performClick()
        idle()
        // The ratings screen may have opened over the main screen meanwhile.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Robolectric only records started activities. The queue is drained up to the support
        // activity's intent, skipping any other screen started first, and first throws if the
        // queue empties without it.
        val intent = generateSequence { app.nextStartedActivity }
            .first { it.component?.className == ContactSupportActivity::class.java.name }
        // setup() moves the activity through create, start, resume and visible, so its views and
        // fragments exist when the caller reads them.
        return Robolectric.buildActivity(ContactSupportActivity::class.java, intent).setup().get()
    }

    /**
     * The main looper is paused in Robolectric tests; this runs whatever falls due within the next
     * ms of its clock, 500 by default.
     */
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: String, done: () -> Boolean) = AppStart.waitFor(what, 100, done)

    private fun Activity.type(text: String) {
        // Writes into the EditText of the view with id address on whichever form is shown; both
        // the message form and the feedback form are filled through it.
        findViewById<ZumEditText>(R.id.address).editText!!.setText(text)
    }

    /**
     * The last fragment of the manager is taken as the one on screen, so after a form replaces the
     * contact screen this returns the form.
     */
    private fun Activity.shown() = supportFragmentManager().fragments.last()

    /**
     * The cast fails with ClassCastException for any other activity.
     */
    private fun Activity.supportFragmentManager() = (this as ContactSupportActivity).supportFragmentManager

    @Test
    fun aMessageLeftOnTheSupportScreenArrivesAsASupportCase() {
        // Without a district the parent gets ContactFragment rather than ContactDistrictFragment.
        // The next test sees the district version with the seeded district-1.
        server.data.users["parent-1"]!!.districtId = null
        val support = openSupport()
        assertTrue(support.shown() is ContactFragment)
        // The field that leads to the form says what it is for.
        assertEquals("Comment", support.findViewById<ZumEditText>(R.id.message_text_view).textInputLayout!!.hint)

        // Tapping the comment field opens the form instead of taking text there.
        support.findViewById<ZumEditText>(R.id.message_text_view).editText!!.performClick()
        idle()
        assertTrue(support.shown() is LeaveMessageFragment)
        val submit = support.findViewById<Button>(R.id.button2)
        // Nothing or blanks can't be sent.
        assertFalse(submit.isEnabled)
        // A value made only of spaces counts as empty, so the button stays disabled.
        support.type("   ")
        assertFalse(submit.isEnabled)

        support.type("The bus came ten minutes late today.")
        submit.performClick()
        // Returning to the contact screen marks that the submit finished; single() then fails if
        // no case or more than one arrived.
        waitFor("the form to close") { support.shown() is ContactFragment }

        val case = server.data.supportCases.single()
        assertEquals("The bus came ten minutes late today.", case["caseDescription"])
        assertEquals("parent-1", case["owner_id"])
        assertEquals("PARENT_FEEDBACK", case["intent"])
    }

    @Test
    fun districtParentsSendFeedbackToTheirDistrict() {
        val support = openSupport()
        val district = support.shown()
        assertTrue(district is ContactDistrictFragment)
        // The header carries the seeded district's name.
        assertEquals("Contact Maple Unified School District",
            support.findViewById<TextView>(R.id.time_text).text.toString())

        // The feedback text's link opens the feedback form.
        tapLink(support.findViewById(R.id.note_text))
        idle()
        assertTrue(support.shown() is ContactZumFragment)
        support.type("Our driver is always friendly.")
        support.findViewById<Button>(R.id.button2).performClick()
        // Waits on the backend data itself; single() below then asserts exactly one entry.
        waitFor("the feedback") { server.data.feedback.isNotEmpty() }

        val feedback = server.data.feedback.single()
        assertEquals("district-1", feedback["districtId"])
        assertEquals("parent-1", feedback["owner_id"])
        assertEquals("Our driver is always friendly.", feedback["feedback"])
    }

    /** Taps the first link of a text view where it is drawn. */
    private fun tapLink(view: TextView) {
        val text = view.text as android.text.Spanned
        // Only the first URLSpan is tapped, and first() throws if the text holds none.
        val span = text.getSpans(0, text.length, android.text.style.URLSpan::class.java).first()
        // Aims at the middle of the span: a span over characters 10 to 20 gives offset 15.
        val offset = (text.getSpanStart(span) + text.getSpanEnd(span)) / 2
        val layout = view.layout
        val x = layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft
        // One pixel below the top of the link's line, plus the top padding, puts y inside the
        // line. layout is null until the view is laid out, which setup() has done.
        val y = (layout.getLineTop(layout.getLineForOffset(offset)) + 1 + view.totalPaddingTop).toFloat()
        val now = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // An ACTION_UP 50 ms after the ACTION_DOWN at the same point completes a tap for the
        // view's touch handling.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theDistrictsActionsCallOrOpenTheirLinks() {
        val support = openSupport()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the activities already started, so the footer check below sees only what the tap
        // starts.
        while (app.nextStartedActivity != null) continue

        // The app support action is a zum://support link: the app's SupportUrlHandler takes it, no browser.
        support.findViewById<View>(R.id.footer_layout).performClick()
        // A null next activity also passes, so the check holds when nothing is started at all.
        assertNotEquals(Intent.ACTION_VIEW, app.nextStartedActivity?.action)

        // Calling the district asks for the call permission first; with it the dialer opens.
        support.findViewById<View>(R.id.header_layout).performClick()
        // The first tap only asks: the shadow records the runtime permission request, and no
        // dialer is started yet.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(support).lastRequestedPermission.requestedPermissions.single())
        app.grantPermissions(Manifest.permission.CALL_PHONE)
        support.findViewById<View>(R.id.header_layout).performClick()
        // first skips any other activity started meanwhile and throws if none dials.
        val dial = generateSequence { app.nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dialed number is the seeded district's phone number.
        assertEquals("tel:+15555550199", dial.dataString)
    }

    @Test
    fun callingSupportAsksForThePermissionAndDialsOnceGranted() {
        server.data.users["parent-1"]!!.districtId = null
        val support = openSupport()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // Here the permission is asked through an activity started for result. After granting it,
        // the test answers that request with the permission names and results extras.
        support.findViewById<View>(R.id.call_button).performClick()
        val request = shadowOf(support).nextStartedActivityForResult.intent
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
        app.grantPermissions(Manifest.permission.CALL_PHONE)
        shadowOf(support).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.CALL_PHONE))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        idle()
        val dial = generateSequence { app.nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // With districtId cleared, the dialed number differs from the district's +15555550199.
        assertEquals("tel:+1-555-010-0199", dial.dataString)
    }

    @Test
    fun supportLinksOpenTheSupportScreen() {
        val context = RuntimeEnvironment.getApplication()
        val handler = SupportUrlHandler(context)
        // handle returns true when it takes the link and starts the support activity.
        assertTrue(handler.handle(Uri.parse("zum://support/contact")))
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(ContactSupportActivity::class.java.name, intent.component!!.className)
        // The handler starts the activity from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Other links are left to the other handlers.
        assertFalse(handler.handle(Uri.parse("zum://feedback")))
        assertFalse(handler.handle(Uri.parse("https://support.example/")))
    }

    @Test
    fun theChatButtonStartsALiveChatWithTheUsersSettings() {
        server.data.users["parent-1"]!!.districtId = null
        val support = openSupport()

        support.findViewById<View>(R.id.chat_button).performClick()
        idle()
        // The configuration is read from the last client ChatUI built, so the tap and idle above
        // must have created one.
        val client = ChatUI.getLastClient()!!
        val config = client.configuration.chatConfiguration
        assertEquals("00D000000000001", config.organizationId)
        assertEquals("573000000000001", config.buttonId)
        assertEquals("572000000000001", config.deploymentId)
        assertEquals("chat.service.example", config.pod)
        assertEquals(listOf("Case", "Contact"), config.chatEntities.map { it.salesforceObjectType })
        // The contact id sent to the agent is the parent's id with an sf- prefix: parent-1 gives
        // sf-parent-1.
        assertEquals("sf-parent-1", config.chatUserData.single { it.agentLabel == "ContactId" }.value)

        // The chat screen is open; ending it reports the reason through the app's state listener.
        val chat = ShadowDialog.getLatestDialog()
        assertTrue(chat.isShowing)
        // The End chat button is found by its text in the dialog's content view. The idle lets the
        // end flow run while breadcrumbs are still being captured.
        val events = breadcrumbs {
            (chat.findViewById<View>(android.R.id.content) as ViewGroup).findButton("End chat").performClick()
            idle()
        }
        // Each entry is the message followed by the properties map's toString, and state=ending
        // arrives before reason=user.
        assertEquals(listOf("SCS_STATE_CHANGED {state=ending}", "SCS_ENDED {reason=user}"), events)
    }

    @Test
    fun chatEndReasonsAreReportedUnderTheirDeclaredNames() {
        val listener = ChatStateListener(Locale.US)
        val events = breadcrumbs {
            listener.B(ChatEndReason.NoAgentsAvailable)
            listener.B(ChatEndReason.RendaVanTimeout)
            // The F call with k_2.Disconnected leaves no breadcrumb, as the expected list holds
            // only the two end reasons.
            listener.F(k_2.Disconnected)
        }
        // RendaVanTimeout is reported as timeout, and NoAgentsAvailable as no_agents_available.
        assertEquals(listOf("SCS_ENDED {reason=no_agents_available}", "SCS_ENDED {reason=timeout}"), events)
    }

    /** The support analytics breadcrumbs that the block leaves with the app's logger. */
    private fun breadcrumbs(block: () -> Unit): List<String> {
        val events = mutableListOf<String>()
        val logger = ChatLogging.logger
        // Delegation forwards every other Logger call to the original, so only breadcrumbs are
        // captured.
        ChatLogging.logger = object : Logger by logger {
            override fun addBreadcrumb(category: String, message: String, properties: Map<String, Any?>) {
                events += "$message $properties"
            }
        }
        try {
            block()
        } finally {
            // Restored in finally, so a failing block does not leave later tests with the
            // capturing logger.
            ChatLogging.logger = logger
        }
        return events
    }

    private fun ViewGroup.findButton(text: String): Button {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is Button && child.text == text) return child
            // A subtree without the button throws NoSuchElementException, which runCatching
            // swallows so the search goes on. When the button is found, the return inside the
            // inline lambda returns from this function.
            if (child is ViewGroup) runCatching { return child.findButton(text) }
        }
        // Reached only after every child and every subtree fails to match.
        throw NoSuchElementException(text)
    }
}
