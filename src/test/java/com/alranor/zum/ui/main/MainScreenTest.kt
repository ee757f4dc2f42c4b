/*
 * Runs the signed-in main screen against a BackendServer made for each test, and checks tabs,
 * recreation, the home ride card, the drawer photo, developer mode, notifications and the NFC card
 * screen. Tests start through AppStart, drive the screen with clicks and poll with waitUntil,
 * which advances the main looper and also sleeps because downloads and calls run on other threads.
 * Started activities are taken from the shadow application one at a time and built with
 * Robolectric when a test follows them. relaunch passes through SplashActivity to get a second
 * MainActivity, so a test can show that cached data is not fetched again.
 */
package com.alranor.zum.ui.main

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import backend.BackendServer
import com.alranor.com.nfc.RiderNfcService
import com.alranor.zum.R
import com.alranor.zum.aplication.AppStart
import com.alranor.zum.feature.developeroptions.DeveloperOptionsActivity
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementActivity
import com.alranor.zum.ui.driver.DriverDetailActivity
import com.alranor.zum.ui.main.menu.NotificationsFragment
import com.alranor.zum.ui.main.menu.card.ZumCardFragment
import com.alranor.zum.ui.main.menu.home.HomeFragment
import com.alranor.zum.ui.main.menu.rides_list.RidesListFragment
import com.alranor.zum.ui.ride.details.RidesDetailActivity
import com.alranor.zum.ui.SplashActivity
import com.alranor.zum.ui.support.ContactSupportActivity
import com.alranor.zum.data.model.ride.RideModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import devmode.DevModeSettings
import m5.DeveloperSettings
import m5.DeveloperSettingsStore
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screen from the start, signed in as the stand-in's parent, and the photo's download. */
@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A new instance per test gives each test a fresh server, which tearDown stops.
     */
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Downloads and calls run on real threads: up to 15 s of real time.
        for (i in 0 until 300) {
            // Each round also advances the looper clock by 100 ms, so 300 rounds cover 30 s of
            // delayed main-thread work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
        // The message names what was awaited, so a timeout shows which step stalled.
        throw AssertionError("waited in vain for $what")
    }

    private fun start(): MainActivity {
        AppStart.signIn()
        return AppStart.launch() as MainActivity
    }

    /** Starts the app again while the first main screen stays, and shows the main screen it opens. */
    private fun relaunch(): MainActivity {
        // Drains earlier intents, so the search below meets only what this splash starts.
        while (nextStarted() != null) continue
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Gives the splash window focus, as the system does once it is shown; the 10 s of looper
        // time then let its delayed work run.
        splash.windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        var intent = nextStarted()
        // Skips any other started intents; if the splash never starts MainActivity, nextStarted
        // returns null and this fails with a null pointer.
        while (intent.component!!.className != MainActivity::class.java.name) intent = nextStarted()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Clicks the item's view inside the BottomNavigationView as a tap would, rather than setting
     * selectedItemId.
     */
    private fun MainActivity.tab(id: Int) = findViewById<View>(R.id.bottomNavigationView).findViewById<View>(id).performClick()

    private fun MainActivity.openDrawerItem(position: Int) {
        // Robolectric draws no frames, so the drawer slides open and shut without animation.
        drawerLayout.openDrawer(GravityCompat.START, false)
        // position is the child index in stack_menu; the drawer is closed again before the looper
        // runs the click's work.
        findViewById<ViewGroup>(R.id.stack_menu).getChildAt(position).performClick()
        drawerLayout.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun bottomTabsOpenTheirScreens() {
        val main = start()
        main.tab(R.id.menu_rides)
        waitUntil("the rides list") { main.supportFragmentManager.findFragmentById(R.id.menuFragmentContainer) is RidesListFragment }
        assertEquals(View.GONE, main.findViewById<View>(R.id.homeFragmentContainer).visibility)

        main.tab(R.id.menu_students)
        // Students and support do not swap fragments; each starts its own activity, read here from
        // the record.
        assertEquals(RiderManagementActivity::class.java.name, nextStarted().component!!.className)
        main.tab(R.id.menu_contact_support)
        assertEquals(ContactSupportActivity::class.java.name, nextStarted().component!!.className)
        // Each launcher selects home again, and home hides the menu container.
        waitUntil("home again") { main.findViewById<View>(R.id.homeFragmentContainer).visibility == View.VISIBLE }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.homeFragmentContainer) is HomeFragment)
        assertEquals(View.GONE, main.findViewById<View>(R.id.menuFragmentContainer).visibility)
    }

    @Test
    fun theRidesListStaysShownWhenTheDeviceTurns() {
        val main = start()
        // Built through a controller so the test can call recreate on it.
        val screen = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup()
        screen.get().tab(R.id.menu_rides)
        waitUntil("the rides list") { screen.get().supportFragmentManager.findFragmentById(R.id.menuFragmentContainer) is RidesListFragment }

        // A turn of the device makes the screen anew from the state it saved.
        val turned = screen.recreate().get()
        // The fragment must be restored into the menu container from saved state, with the
        // container shown and home hidden.
        assertTrue(turned.supportFragmentManager.findFragmentById(R.id.menuFragmentContainer) is RidesListFragment)
        assertEquals(View.VISIBLE, turned.findViewById<View>(R.id.menuFragmentContainer).visibility)
        assertEquals(View.GONE, turned.findViewById<View>(R.id.homeFragmentContainer).visibility)
    }

    @Test
    fun homeCardShowsTheUpcomingRideAndOpensItsDetailsAndDriver() {
        // A user who allowed the location: the home map asks Play services' fused location client for updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The ride goes live below: the card's endless pin pulse follows the clock, as a screen's frames do.
        ShadowChoreographer.setPaused(true)
        val main = start()
        val card = main.findViewById<View>(R.id.fragmentHomeRideStatusContainer)
        waitUntil("the ride card") { card.isShown }
        // ride-1 leaves from home with driver Dana assigned.
        val address = main.findViewById<TextView>(R.id.includeEventsAdressTextView)
        val status = main.findViewById<TextView>(R.id.includeEventsNoRideStatusTextView)
        val time = main.findViewById<TextView>(R.id.includeEventsTimeTextView)
        assertEquals("12 Oak Street", address.text.toString())
        assertEquals("Dana is driving their ride", status.text.toString())

        card.performClick()
        val details = nextStarted()
        assertEquals(RidesDetailActivity::class.java.name, details.component!!.className)
        assertEquals("ride-1", (details.getSerializableExtra("ride_model") as RideModel).rideId)
        main.findViewById<View>(R.id.includeEventsDriverAvatarImageView).performClick()
        assertEquals(DriverDetailActivity::class.java.name, nextStarted().component!!.className)

        // The card follows each change of the ride (Flash's RIDE_LIST_PRIMARY), then moves on to the next ride.
        waitUntil("the card's Flash subscription") {
            // Waits for the subscription before changing statuses, so no change is sent before the
            // screen follows ride-1.
            server.flash.connections().any { it.subscriptions["RIDE_LIST_PRIMARY"]?.contains("ride-1") == true }
        }
        server.setEventStatus("ride-1", "ride-1-e1", "IN_PROGRESS")
        // Worked sequence: e1 IN_PROGRESS gives "Dana is on the way" with a Pick-up time; e1
        // COMPLETED moves to the drop-off at Maple Elementary; e2 COMPLETED lets the card go on to
        // ride-2.
        waitUntil("the pick-up under way") { status.text.toString() == "Dana is on the way" && time.text.endsWith(", Pick-up") }
        server.setEventStatus("ride-1", "ride-1-e1", "COMPLETED")
        waitUntil("the drop-off next") { time.text.endsWith(", Drop-off") && address.text.toString() == "Maple Elementary" }
        server.setEventStatus("ride-1", "ride-1-e2", "COMPLETED")
        waitUntil("the next ride") { card.isShown && status.text.toString() == "Dana is driving their ride" }
        card.performClick()
        // The card's tap now carries ride-2's RideModel.
        assertEquals("ride-2", (nextStarted().getSerializableExtra("ride_model") as RideModel).rideId)
    }

    @Test
    fun drawerShowsTheUserAndItsPhotoOnceDownloaded() {
        val main = start()
        val photo = main.findViewById<android.widget.ImageView>(R.id.parettent_profile_image_view)
        waitUntil("the photo") { photo.drawable is BitmapDrawable }
        assertEquals("Pat Parker", main.findViewById<TextView>(R.id.parent_name_text_view).text.toString())
        // Only the parent's picture was downloaded, once.
        assertEquals(listOf("images/customer/parent-1.png"), server.data.imageDownloads.filter { it.startsWith("images/customer") })

        // The next main screen shows it from ImageLoader's cache.
        val again = relaunch().findViewById<android.widget.ImageView>(R.id.parettent_profile_image_view)
        waitUntil("the photo again") { again.drawable is BitmapDrawable }
        // Still one download after a second main screen shows the photo.
        assertEquals(1, server.data.imageDownloads.count { it.startsWith("images/customer") })
    }

    @Test
    fun fiveTapsOnThePhotoToggleDeveloperModeForASuperUser() {
        val main = start()
        val photo = main.findViewById<View>(R.id.parettent_profile_image_view)
        repeat(5) { photo.performClick() }
        // Without the super-user grant, five taps show no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        // An admin signed in on this device earlier (the super-user grant).
        DevModeSettings(main, object : DeveloperSettingsStore {
            override fun load(): DeveloperSettings? = null
            override fun save(config: DeveloperSettings) {}
            override fun clear() {}
        }).activateSuperUser()
        repeat(5) { photo.performClick() }
        assertEquals("Developer Mode Activated", ShadowToast.getTextOfLatestToast())

        val again = relaunch()
        // Drains what relaunch started, so the list below holds only what the drawer click starts.
        while (nextStarted() != null) continue
        // Drawer item 2 must then lead to DeveloperOptionsActivity.
        again.openDrawerItem(2)
        val started = generateSequence { nextStarted() }.map { it.component?.className }.toList()
        assertTrue(started.toString(), DeveloperOptionsActivity::class.java.name in started)
    }

    @Test
    fun notificationsListNewestFirstAndEmpty() {
        val main = start()
        main.openDrawerItem(0)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Three notifications come from the server's data for parent-1.
        waitUntil("the notifications") { list.adapter?.itemCount == 3 }
        // The list lays out no children until measured and laid out; a 1000 by 3000 box fits all
        // three rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        assertEquals("Riley was dropped off at Maple Elementary.", list.getChildAt(0).findViewById<TextView>(R.id.messageTextView).text.toString())
        // Newest first: child 0 holds the newest message and child 2 the oldest.
        assertEquals("Ride on Monday was cancelled by the district.", list.getChildAt(2).findViewById<TextView>(R.id.messageTextView).text.toString())

        // Removing the parent's node must empty the list while the notifications fragment stays
        // shown.
        FirebaseDatabase.getInstance().getReference("notifications_db").child("customer/parent-1").setValue(null)
        waitUntil("an empty list") { list.adapter?.itemCount == 0 }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.menuFragmentContainer) is NotificationsFragment)
    }

    @Test
    fun aReaderSelectingTheCardsAidFlipsTheCardScreenToActive() {
        val main = start()
        // The kid build's menu (setupBottomMenu); AppTypeHolder gives PARENT here, whose menu has no card.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).apply { menu.clear(); inflateMenu(R.menu.bottom_nav_menu_kid) }
        main.tab(R.id.menu_card)
        waitUntil("the card screen") { main.supportFragmentManager.findFragmentById(R.id.menuFragmentContainer) is ZumCardFragment }
        val title = main.findViewById<TextView>(R.id.titleView)

        // As the kid app sets it from its user; Android starts the service for a reader.
        RiderNfcService.riderNfcId = "rider-1"
        val service = Robolectric.buildService(RiderNfcService::class.java).create().get()
        // The hex string from resources is cut into pairs and each pair parsed in base 16; for
        // example "A0" gives 160, stored as byte -96.
        val aid = main.getString(R.string.nfc_application_id_extended).chunked(2).map { it.toInt(16).toByte() }
        // Four header bytes, then the AID length, then the AID bytes.
        val select = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, aid.size.toByte()) + aid
        // The expected reply is the rider id's bytes followed by two trailing bytes.
        assertArrayEquals("rider-1".toByteArray() + byteArrayOf(0x90.toByte(), 0x00), service.processCommandApdu(select, null))
        waitUntil("card active") { title.text.toString() == main.getString(R.string.card_active) }

        // Signed out (LogoutManager clears the id), the reader's SELECT fails.
        RiderNfcService.riderNfcId = null
        // With no id set, the reply is only two bytes and carries no id.
        assertArrayEquals(byteArrayOf(0x6F, 0x00), service.processCommandApdu(select, null))
        waitUntil("card inactive") { title.text.toString() == main.getString(R.string.card_inactive) }
    }
}
