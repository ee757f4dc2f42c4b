/*
 * Exercises work that the system or backend starts rather than the user: deep links resolved
 * through the manifest, a push message, maintenance and version flags written to the Firebase
 * Realtime Database, and a server prompt on a support call. Each test signs in through AppStart
 * against a BackendServer made for that test instance. It then writes records into the database or
 * the server's data, polls with waitFor, and reads started intents from the shadow application.
 * TaskStackShadow is installed for the whole class so stacks of intents started together are
 * recorded too, and tearDown clears app_config_db so flags written by one test are gone for the
 * next.
 */
package com.alranor.zum.ui

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.os.IBinder
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alranor.core.maintenance.MaintenanceService
import com.alranor.core.network.prompt.v2.ApiPrompt
import com.alranor.ui_components.ZumEditText
import com.alranor.ui_components.activity.network.NetworkUIActivity
import com.alranor.zum.aplication.AppStart
import com.alranor.zum.aplication.AppStart.waitFor
import com.alranor.zum.data.model.ride.RideModel
import com.alranor.zum.service.push.RegistrationIntentService
import com.alranor.zum.service.push.ZumMessagingService
import com.alranor.zum.ui.main.MainActivity
import com.alranor.zum.ui.ride.details.RidesDetailActivity
import com.alranor.zum.ui.support.ContactFragment
import com.alranor.zum.ui.support.ContactSupportActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import java.time.Duration

/** Jobs Android or the backend starts: deep links, pushes, maintenance and update flags, server prompts. */
@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemJobTest.TaskStackShadow::class])
class SystemJobTest {
    /** Robolectric records the activities a screen starts, but drops a whole task stack (TaskStackBuilder) started at once. */
    @Implements(Instrumentation::class)
    class TaskStackShadow : ShadowInstrumentation() {
        /**
         * Runs in place of Instrumentation.execStartActivitiesAsUser and forwards to
         * execStartActivities, so each intent of a stack is recorded and started() sees, for
         * example, MainActivity followed by RidesDetailActivity.
         */
        @Implementation
        protected fun execStartActivitiesAsUser(who: Context, thread: IBinder?, token: IBinder?, target: Activity?,
                                                intents: Array<Intent>, options: Bundle?, userId: Int): Int {
            // userId is not passed on; the recording path takes no user.
            execStartActivities(who, thread, token, target, intents, options)
            return 0
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and tearDown
     * stops it.
     */
    private val server = BackendServer.start()
    /**
     * Getters rather than stored values, so each use reads the current application and database
     * instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val database get() = FirebaseDatabase.getInstance()

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
        // Removes the maintenance and version records written by the tests, so a later test does
        // not start with them set.
        database.getReference("app_config_db").setValue(null)
    }

    /** The activities started since the last call, in the order they were started. */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()

    /** The backend's link record: a link code naming a screen and a ride. */
    private fun link(code: String, status: String, screen: String) =
        database.getReference("deeplinks_db").child(code).setValue(mapOf("status" to status, "screen_id" to screen,
            "api_req_obj" to mapOf("api_data" to mapOf("ride_id" to "ride-1"))))

    /** Opens a link as Android does: the manifest picks the screen that views it. */
    private fun open(uri: String): Activity {
        // resolveActivity matches action, scheme and category against the manifest's intent
        // filters; the !! fails the test if no screen takes the link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // Makes the intent explicit for the resolved class, so the built activity receives the
        // same intent it was resolved from.
        intent.setClassName(app, target)
        // asSubclass throws if the resolved class is not an Activity; setup() takes the screen
        // through create, start and resume.
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup().get()
    }

    /**
     * Copies the reported clicks as (deeplink_code, status) pairs while holding the lock on
     * server.data, so waitFor reads a snapshot rather than the live list.
     */
    private fun clicks() = synchronized(server.data) { server.data.deeplinkClicks.map { it["deeplink_code"] to it["status"] } }

    /**
     * Two records for ride-1: the ACTIVE one finishes the link screen and starts MainActivity then
     * RidesDetailActivity, reported as SUCCESS; the EXPIRED one starts only MainActivity and is
     * reported as ERROR.
     */
    @Test
    fun deepLinkToAnActiveRideOpensItsDetailsAndAnExpiredOneOpensMain() {
        AppStart.signIn()
        link("abc", "ACTIVE", "ride_details")
        link("old", "EXPIRED", "ride_details")

        val screen = open("zum://link/req/abc")
        waitFor("the link opened nothing") { screen.isFinishing }
        // started() drains the record, so the later check for the expired link sees only what that
        // link starts.
        val stack = started()
        assertEquals(listOf(MainActivity::class.java.name, RidesDetailActivity::class.java.name), stack.map { it.component!!.className })
        // stack[1] is the details screen; its ride_model extra must cast to RideModel, or the test
        // fails.
        assertEquals("ride-1", (stack[1].getSerializableExtra("ride_model") as RideModel).rideId)
        waitFor("the click was not reported") { clicks().contains("abc" to "SUCCESS") }

        val expired = open("zum://link/req/old")
        waitFor("the expired link stayed") { expired.isFinishing }
        assertEquals(listOf(MainActivity::class.java.name), started().map { it.component!!.className })
        waitFor("the failed link was not reported") { clicks().contains("old" to "ERROR") }
    }

    /**
     * An ACTIVE record with no api_req_obj gives no ride id, so the link falls back to
     * MainActivity and reports ERROR.
     */
    @Test
    fun deepLinkWhoseRecordNamesNoRideOpensMain() {
        AppStart.signIn()
        // Written directly because link() always adds api_req_obj with ride-1.
        database.getReference("deeplinks_db").child("noride").setValue(mapOf("status" to "ACTIVE", "screen_id" to "ride_details"))

        val screen = open("zum://link/req/noride")
        waitFor("the link without a ride stayed") { screen.isFinishing }
        assertEquals(listOf(MainActivity::class.java.name), started().map { it.component!!.className })
        waitFor("the failed link was not reported") { clicks().contains("noride" to "ERROR") }
    }

    /**
     * The service is created directly, with no real push delivery involved, and onMessageReceived
     * gets a message built from a Bundle.
     */
    @Test
    fun pushWithUrlPostsANotificationWhoseTapOpensTheLink() {
        AppStart.signIn()
        val service = Robolectric.buildService(ZumMessagingService::class.java).create().get()
        // Title and body go under gcm.n keys and the link under url; the checks below look at the
        // posted title and at the link the tap carries.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Ride update")
            putString("gcm.n.body", "Riley was picked up.")
            putString("url", "zum://link/req/abc")
        }))
        // single() fails if no notification, or more than one, was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("alranor", posted.channelId)
        assertEquals("Ride update", shadowOf(posted).contentTitle)
        // Sending the PendingIntent starts its activity, which Robolectric records, so started()
        // returns exactly that tap.
        posted.contentIntent.send()
        val tap = started().single()
        assertEquals(DeepLinkActivity::class.java.name, tap.component!!.className)
        assertEquals(Uri.parse("zum://link/req/abc"), tap.data)
    }

    /** Signed in, the main screen with the maintenance service it starts running. */
    private fun mainWithMaintenanceService(): MainActivity {
        AppStart.signIn()
        val main = AppStart.launch() as MainActivity
        // Android creates the service each resumed screen starts.
        val start = generateSequence { shadowOf(app).nextStartedService }.last { it.component!!.className == MaintenanceService::class.java.name }
        // The service is built from the recorded start intent and given startCommand with flags 0
        // and start id 1; last throws if MainActivity started no MaintenanceService.
        Robolectric.buildService(MaintenanceService::class.java, start).create().startCommand(0, 1)
        return main
    }

    @Test
    fun maintenanceShowsItsDialogOnTheOpenScreenAndANewerRequiredVersionTheHardUpdate() {
        val main = mainWithMaintenanceService()
        val config = database.getReference("app_config_db/android/customer")
        // The window runs from one hour (3,600,000 ms) before now to one hour after, so now lies
        // inside it.
        val now = System.currentTimeMillis()

        config.child("maintenance").setValue(mapOf("value" to 1, "start_time" to now - 3_600_000, "end_time" to now + 3_600_000))
        waitFor("no maintenance dialog") { main.supportFragmentManager.findFragmentByTag("MaintenanceDialog") != null }
        // The dialog is found by its tag and its shown texts are read from the window's decor
        // view.
        val times = AppStart.shownTexts((main.supportFragmentManager.findFragmentByTag("MaintenanceDialog") as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView)
        assertTrue(times.toString(), times.any { it.startsWith("Start: ") })

        // Version 99.0 with force_update 1 and is_hard_update true must bring the modal that
        // cannot be cancelled.
        config.child("version").setValue(mapOf("version_number" to "99.0", "force_update" to 1, "is_hard_update" to true))
        waitFor("no update modal") { main.supportFragmentManager.findFragmentByTag("AppUpdateDialog") != null }
        val update = main.supportFragmentManager.findFragmentByTag("AppUpdateDialog") as androidx.fragment.app.DialogFragment
        assertTrue(update.isCancelable.not())
        // The modal is as wide as its message (not as its icon, a word a line), so the message shows.
        val message = update.requireView().findViewById<TextView>(com.alranor.ui_components.R.id.message)
        // The message must end up wider than the image, which fails if the modal is sized to its
        // icon.
        assertTrue(message.width > update.requireView().findViewById<View>(com.alranor.ui_components.R.id.image).width)

        // The connection indicator follows the database's connection state.
        database.getReference(".info/connected").setValue(false)
        waitFor("no offline indicator") { main.findViewById<View>(com.alranor.zum.R.id.status_text_view)?.visibility == View.VISIBLE }
        assertTrue(main.findViewById<TextView>(com.alranor.zum.R.id.status_text_view).text.isNotEmpty())
        // Set back to true so the connected state is not left false.
        database.getReference(".info/connected").setValue(true)
    }

    /**
     * A version record without force_update must bring no AppUpdateDialog, while the maintenance
     * window still shows its dialog.
     */
    @Test
    fun aVersionWithoutForceUpdateAsksNoUpdateAndMaintenanceStillShows() {
        val main = mainWithMaintenanceService()
        val config = database.getReference("app_config_db/android/customer")
        val now = System.currentTimeMillis()

        // Written before maintenance, so the wait for the maintenance dialog also gives the
        // version record time to act.
        config.child("version").setValue(mapOf("version_number" to "99.0"))
        config.child("maintenance").setValue(mapOf("value" to 1, "start_time" to now - 3_600_000, "end_time" to now + 3_600_000))
        waitFor("no maintenance dialog") { main.supportFragmentManager.findFragmentByTag("MaintenanceDialog") != null }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("AppUpdateDialog"))
    }

    @Test
    fun theHardUpdateModalKeepsItsTextsWhenTheScreenIsRecreated() {
        val main = mainWithMaintenanceService()
        database.getReference("app_config_db/android/customer").child("version")
            .setValue(mapOf("version_number" to "99.0", "force_update" to 1, "is_hard_update" to true))
        waitFor("no update modal") { main.supportFragmentManager.findFragmentByTag("AppUpdateDialog") != null }
        val update = main.supportFragmentManager.findFragmentByTag("AppUpdateDialog") as androidx.fragment.app.DialogFragment
        val message = update.requireView().findViewById<TextView>(com.alranor.ui_components.R.id.message).text.toString()

        // A configuration change recreates the screen, and Android restores the modal from its saved state.
        main.recreate()
        // Runs the posted recreation work so the restored modal is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The newest shown dialog is the restored modal; the fragment found earlier belongs to the
        // destroyed screen.
        val shown = ShadowDialog.getLatestDialog().findViewById<TextView>(com.alranor.ui_components.R.id.message)
        // Guards against an empty message, which would make the equality below pass trivially.
        assertTrue(message.isNotEmpty())
        assertEquals(message, shown.text.toString())
    }

    @Test
    fun aPromptedCallWaitsForTheConfirmThenCompletesAndCancelAbortsIt() {
        // Puts createSupportCase in confirmApis, so that call is answered with a prompt before it
        // completes.
        server.data.confirmApis.add("createSupportCase")
        server.data.users["parent-1"]!!.districtId = null
        AppStart.signIn()
        val main = AppStart.launch() as MainActivity
        main.findViewById<View>(com.alranor.zum.R.id.menu_contact_support).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The support screen is built from the last recorded start of ContactSupportActivity,
        // since nothing launches it automatically.
        val support = Robolectric.buildActivity(ContactSupportActivity::class.java,
            started().last { it.component!!.className == ContactSupportActivity::class.java.name }).setup().get()
        support.findViewById<ZumEditText>(com.alranor.zum.R.id.message_text_view).editText!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A lambda, so each call rereads server.data.received and returns the request bodies of
        // createSupportCase calls in order.
        val calls = { server.data.received.filter { (it["path"] as String).endsWith("createSupportCase") }.map { it["body"] as Map<*, *> } }

        /** Sends the message; the backend's prompt opens NetworkUIActivity, where the user taps the option. */
        fun sendAndAnswer(option: String): String {
            support.findViewById<ZumEditText>(com.alranor.zum.R.id.address).editText!!.setText("The bus came late.")
            support.findViewById<View>(com.alranor.zum.R.id.button2).performClick()
            var prompt: Intent? = null
            // started() drains the record, so `?: prompt` keeps an intent found by an earlier poll
            // when a later poll finds none.
            waitFor("no prompt") { prompt = started().lastOrNull { it.component!!.className == NetworkUIActivity::class.java.name } ?: prompt; prompt != null }
            val screen = Robolectric.buildActivity(NetworkUIActivity::class.java, prompt).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.alranor.ui_components.R.id.list)
            (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.toString() == option }.performClick()
            assertTrue(screen.isFinishing)
            // The token the app must send back with the answer, read from the ApiPrompt in the
            // intent.
            return prompt!!.getParcelableExtra<ApiPrompt>("apiPrompt")!!.promptToken
        }

        val token = sendAndAnswer("Confirm")
        waitFor("the form to close") { support.supportFragmentManager.fragments.last() is ContactFragment }
        assertEquals("The bus came late.", server.data.supportCases.single()["caseDescription"])
        // Worked case: the first call carries no token and no id and gets the prompt; Confirm
        // resends with (token, "confirm"), giving [(null, null), (token, "confirm")] and one
        // support case.
        assertEquals(listOf(null to null, token to "confirm"), calls().map { it["promptToken"] to it["promptId"] })

        support.findViewById<ZumEditText>(com.alranor.zum.R.id.message_text_view).editText!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val unused = sendAndAnswer("Cancel")
        // Real time for any late call to reach the server before counting.
        Thread.sleep(500)
        // Cancel adds only the call that got the prompt, so three calls in all, still one case,
        // and the unused token stays in confirmPrompts.
        assertEquals(3, calls().size)
        assertEquals(1, server.data.supportCases.size)
        assertTrue(server.data.confirmPrompts.containsKey(unused))
    }
}
