/*
 * Checks the ride screens against a BackendServer: the rides tab list, ride details with live
 * status, cancellation sheets, driver details and the route map. openRidesTab() signs in, opens
 * the rides tab and waits for the first page. openFirstRide() goes on to the details of the list's
 * first ride, and sheet(), actions() and tap() drive the PromptBottomSheet dialogs that
 * cancellation opens. Live tests change server data with setEventStatus or moveBus only after
 * server.flash.connections() shows the screen subscribed. Those tests then wait with a longer
 * limit for the screen to catch up. Several tests pause ShadowChoreographer before any screen
 * starts, and the last two call RideListAdapter.buildListItems and RideCancelController directly.
 */
package com.alranor.zum.ui.ride

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alranor.ui_components.ProgressDialogController
import com.alranor.ui_components.PromptBottomSheet
import com.alranor.zum.R
import com.alranor.zum.aplication.AppStart
import com.alranor.zum.aplication.AppStart.shownTexts as texts
import com.alranor.zum.aplication.AppStart.waitFor
import com.alranor.zum.data.firebase.FirebaseDataSource
import com.alranor.zum.data.model.person.RiderModel
import com.alranor.zum.data.model.ride.RideModel
import com.alranor.zum.ui.driver.DriverDetailActivity
import com.alranor.zum.ui.main.MainActivity
import com.alranor.zum.ui.main.SupportMapFragment
import com.alranor.zum.ui.map.MapRidesRouteActivity
import com.alranor.zum.ui.main.menu.rides_list.RideListAdapter
import com.alranor.zum.ui.main.menu.rides_list.RideListItem
import com.alranor.zum.ui.ride.details.RidesDetailActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone
import kotlin.math.abs

@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class RidesJobTest {
    /**
     * A fresh server for each test method, stopped in tearDown.
     */
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Yields an empty list while the adapter is missing or of another type, so waitFor predicates
     * can poll before the list is filled.
     */
    private fun RecyclerView.rides() = (adapter as? RideListAdapter)?.items?.map { it.rideId } ?: emptyList()

    /** Signed in as the parent, the rides tab of the main screen with its first page loaded. */
    private fun openRidesTab(): Pair<MainActivity, RecyclerView> {
        AppStart.signIn()
        val main = AppStart.launch() as MainActivity
        main.findViewById<View>(R.id.menu_rides).performClick()
        // findViewById returns null until the tab's content is in the view tree, hence the wait
        // before reading the list.
        waitFor("the rides tab") { main.findViewById<View>(R.id.rides_main_screen_recycler_view) != null }
        val list = main.findViewById<RecyclerView>(R.id.rides_main_screen_recycler_view)
        // Requires both the page size of seven and a rider label shown on screen, so the rows are
        // bound and not just the items set.
        waitFor("the first page") { list.rides().size == 7 && "Riley, Robin" in texts(list) }
        return main to list
    }

    /** The first upcoming ride (ride-1, both riders, within the hour) opened from the list. */
    private fun openFirstRide(): RidesDetailActivity {
        val (_, list) = openRidesTab()
        // Position 1 is taken because the list starts with a day header (see
        // listRowsGroupByDay...), so the first ride row follows it.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ride_item_content).performClick()
        val details = AppStart.next() as RidesDetailActivity
        val events = details.findViewById<RecyclerView>(R.id.rides_details_recycler_view)
        // The events list is filled only after the ride loads; waiting for its "Pick-up" row
        // avoids reading an empty screen.
        waitFor("the ride's events") { "Pick-up" in texts(events) }
        return details
    }

    /** The bottom sheet on screen now (each tap on a sheet's action closes it first). */
    private fun sheet(): PromptBottomSheet {
        // Re-queried on each call; the shown-dialogs list keeps earlier sheets, so lastOrNull()
        // picks the newest one.
        fun latest() = ShadowDialog.getShownDialogs().filterIsInstance<PromptBottomSheet>().lastOrNull()
        waitFor("a sheet") { latest()?.isShowing == true }
        // Idling lets the sheet's list lay out its rows before actions() reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return latest()!!
    }

    private fun PromptBottomSheet.actions(): List<TextView> {
        val list = findViewById<RecyclerView>(com.alranor.ui_components.R.id.list)!!
        // Reads only laid-out children, and the cast throws if a row is not a TextView.
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun PromptBottomSheet.tap(text: String) {
        // first() throws NoSuchElementException when no action has that text. The idle then lets
        // the tap close this sheet and open whatever follows.
        actions().first { it.text.toString() == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun ridesListShowsUpcomingRidesUnderDayHeadersPagesOnScrollAndSwitchesToPast() {
        val (main, list) = openRidesTab()
        // Exactly ride-1 through ride-7, in start order.
        assertEquals((1..7).map { "ride-$it" }, list.rides())
        val first = texts(list)
        // ride-1 starts in an hour: tomorrow's from 23:00 in its zone.
        val zone = ZoneId.of(server.data.rides["ride-1"]!!.timezone)
        // Uses the same date test in the ride's own zone, so the expected header does not depend
        // on the hour or zone the test runs in.
        val today = Instant.ofEpochMilli(server.data.rides["ride-1"]!!.start).atZone(zone).toLocalDate() == LocalDate.now(zone)
        assertEquals(if (today) "Today" else "Tomorrow", first[0])
        assertTrue(first.toString(), first.containsAll(listOf("Riley, Robin", "12 Oak Street", "Scheduled")))

        // A ride the backend changes reaches the open list through Flash's RIDE_STATUS.
        waitFor("the list's Flash subscription", 600) { server.flash.connections().any { "RIDE_STATUS" in it.subscriptions } }
        server.setEventStatus("ride-2", "ride-2-e1", "IN_PROGRESS")
        // The list's data: twelve hours after ride-1, ride-2 may be the next day's, below the first screen.
        waitFor("the reload", 600) { (list.adapter as RideListAdapter).items.first { it.rideId == "ride-2" }.rideUserLabels?.status == "On the way" }

        // A long fling scrolls to the list's end, which loads the next page and takes the count
        // from seven to nine.
        list.fling(0, 20000)
        waitFor("the second page") { list.rides().size == 9 }

        // Tab 1 switches the same list to past rides.
        main.findViewById<TabLayout>(R.id.rides_main_screen_tab_layout).getTabAt(1)!!.view.performClick()
        waitFor("the past rides") { list.rides().firstOrNull() == "past-ride-1" && "Completed" in texts(list) }
        assertEquals("Yesterday", texts(list)[0])
    }

    /**
     * Waits until the ride's screens follow it on Flash's RIDE_LIST_PRIMARY and the client's two-second debounce
     * (real time) has passed the subscription's first (primed) update, which the screens skip.
     */
    private fun awaitRideFollowed(rideId: String) {
        waitFor("the ride's Flash subscription", 600) {
            server.flash.connections().any { it.subscriptions["RIDE_LIST_PRIMARY"]?.contains(rideId) == true }
        }
        // 2500 ms clears the two-second debounce with a margin, measured on the wall clock because
        // the debounce runs in real time.
        val primed = System.currentTimeMillis() + 2500
        waitFor("the primed update") { System.currentTimeMillis() > primed }
    }

    /** The pick-up and drop-off markers a screen's map draws. */
    private fun markers(map: SupportMapFragment) = map.mapView.annotations.managers.filterIsInstance<PointAnnotationManager>()
        .first { it.config?.layerId == "event_markers_layer" }.annotations.map { it.point }

    /**
     * Point.fromLngLat takes longitude first. The event order is kept, so comparisons with these
     * points depend on order.
     */
    private fun eventPlaces(rideId: String) = server.data.rides[rideId]!!.events.map { Point.fromLngLat(it.lng, it.lat) }

    @Test
    fun rideDetailsShowTheRideAndFollowItsLiveEventStatus() {
        // The ride goes live: the map's live-location pulse follows the clock (see the route map's test).
        ShadowChoreographer.setPaused(true)
        val details = openFirstRide()
        val screen = texts(details.window.decorView)
        assertTrue(screen.toString(), screen.containsAll(listOf("Scheduled", "Dana", "12 Oak Street", "Riley Parker", "Robin Parker", "Manage ride")))
        val events = details.findViewById<RecyclerView>(R.id.rides_details_recycler_view)
        assertTrue(texts(events).toString(), "Current ETA" in texts(events))
        val eta = events.findViewById<TextView>(R.id.currentEtaValueTextView)
        // Color.luminance lies in 0..1, so a difference over 0.5 means strong contrast between the
        // ETA's background and its text. The cast expects a plain color background.
        assertTrue("the ETA stands out", abs(Color.luminance((eta.background as ColorDrawable).color) - Color.luminance(eta.currentTextColor)) > 0.5f)
        val map = details.supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        waitFor("the event markers") { markers(map) == eventPlaces("ride-1") }

        // Waits out the primed first update before changing the ride, so the change is not the
        // update the screen skips.
        awaitRideFollowed("ride-1")
        val status = details.findViewById<TextView>(R.id.ride_status_text_view)
        // Completing the first event turns the pick-up row to Completed and removes the ETA row.
        // The status then reads as two lines, split by lines().
        server.setEventStatus("ride-1", "ride-1-e1", "COMPLETED")
        waitFor("the completed pick-up") { "Completed" in texts(events) }
        assertFalse("Current ETA" in texts(events))
        waitFor("the ride on its way", 600) { status.text.lines() == listOf("On the way", "The driver is on the way") }
        // Completing the second event finishes the ride, and the status becomes the single word
        // "Completed".
        server.setEventStatus("ride-1", "ride-1-e2", "COMPLETED")
        waitFor("the completed ride", 600) { status.text.toString() == "Completed" }
    }

    @Test
    fun rideDetailsLeftAndReturnedFetchTheRideOnlyWhileShown() {
        ShadowChoreographer.setPaused(true)
        val (_, list) = openRidesTab()
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ride_item_content).performClick()
        // Builds the details screen from its started intent, not through AppStart.next(), to keep
        // an ActivityController that can pause, stop, restart and resume it.
        val screen = Robolectric.buildActivity(RidesDetailActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val status = screen.get().findViewById<TextView>(R.id.ride_status_text_view)
        waitFor("the ride") { status.text.toString() == "Scheduled" }
        awaitRideFollowed("ride-1")
        // Left (another app in front): a ride change reaches the screen only once it is shown again.
        screen.pause().stop()
        server.setEventStatus("ride-1", "ride-1-e1", "COMPLETED")
        // Four seconds is twice the debounce, so a fetch from a still-listening screen would have
        // landed by now.
        val debounced = System.currentTimeMillis() + 4000
        waitFor("the debounce") { System.currentTimeMillis() > debounced }
        assertEquals("Scheduled", status.text.toString())

        // Returned: the screen loads the ride and follows its changes again.
        screen.restart().resume()
        // The change made while stopped shows once the screen loads the ride again.
        waitFor("the ride on its way", 600) { status.text.lines() == listOf("On the way", "The driver is on the way") }
        // The subscription is made anew after the return, so the wait for it is repeated before
        // the next change.
        awaitRideFollowed("ride-1")
        server.setEventStatus("ride-1", "ride-1-e2", "COMPLETED")
        waitFor("the completed ride", 600) { status.text.toString() == "Completed" }
    }

    @Test
    fun cancellingARiderWithAReasonChangesTheRideOnTheBackend() {
        val details = openFirstRide()
        details.findViewById<View>(R.id.manage_ride_button).performClick()
        // The sheets come in a chain: pick the rider, then the reason, then a comment sheet with
        // an input field.
        sheet().tap("Robin Parker's ride")
        sheet().tap("Rider is sick")

        val comment = sheet()
        val input = comment.findViewById<EditText>(com.alranor.ui_components.R.id.inputField)!!
        // actions()[0] is the comment sheet's only checked action, disabled while the input is
        // empty.
        assertFalse("an empty reason is refused", comment.actions()[0].isEnabled)
        input.setText("Fever")
        // Idling lets the input's change reach the action's enabled state before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        comment.actions()[0].performClick()

        // ride-1 starts within the hour: the backend asks for the user's approval first.
        val late = sheet()
        // Matched by prefix, since the full message may hold more text.
        assertTrue(texts(late.window!!.decorView).any { it.startsWith("The ride starts soon") })
        late.tap("Confirm")
        // A last sheet acknowledges the finished cancellation.
        sheet().tap("OK")

        val ride = server.data.rides["ride-1"]!!
        // Only Robin (rider-2) is cancelled, and rider-1 keeps SCHEDULED.
        assertEquals(mapOf("rider-1" to "SCHEDULED", "rider-2" to "CANCELLED_OWNER"), ride.riders)
        // The first two entries of the stored cancellation are the reason's code and the typed
        // comment.
        assertEquals(listOf("SICK", "Fever"), ride.cancellations["rider-2"]!!.take(2))
        // The screen reloads the ride and shows the rider with its new status.
        waitFor("the cancelled rider") { "Cancelled owner" in texts(details.window.decorView) }
    }

    @Test
    fun driverDetailsShowTheDriversCarAndPlate() {
        val details = openFirstRide()
        details.findViewById<View>(R.id.driver_layout).performClick()
        val driver = AppStart.next() as DriverDetailActivity
        // Idling lets the driver's details bind before the screen's texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = texts(driver.window.decorView)
        assertTrue(screen.toString(), screen.containsAll(listOf("Driver details", "Dana Driver", "4.8", "Toyota Sienna", "White", "ZUM1234", "V-12")))
    }

    @Test
    fun routeMapFromDetailsDrawsTheTraceAndMovesTheBusOnAFlashMessage() {
        // A live bus starts the map's endless location pulse; frames then follow the clock, as a screen's do,
        // or each idle() (also inside Robolectric's activity setup) would run its frames without end.
        ShadowChoreographer.setPaused(true)
        // The device in the rides' own zone: the trace starts at the pick-up's completion, in any zone.
        val deviceZone = TimeZone.getDefault()
        // Restored in finally, because the default zone is global to the JVM and would carry into
        // later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"))
        try {
            routeMapDrawsTheTraceAndMovesTheBus()
        } finally {
            TimeZone.setDefault(deviceZone)
        }
    }

    private fun routeMapDrawsTheTraceAndMovesTheBus() {
        // Completing the pick-up before opening the ride gives the route map a trace to draw.
        server.setEventStatus("ride-1", "ride-1-e1", "COMPLETED")
        val details = openFirstRide()
        waitFor("the details map") { details.findViewById<View>(R.id.openRideButton).isShown }
        details.findViewById<View>(R.id.openRideButton).performClick()
        val route = AppStart.next() as MapRidesRouteActivity
        val map = route.supportFragmentManager.findFragmentById(R.id.frgMap) as SupportMapFragment
        val layers = map.mapView.annotations.managers
        fun lines() = layers.filterIsInstance<PolylineAnnotationManager>().flatMap { it.annotations }.map { it.points }
        // singleOrNull() yields null when the bus layer holds zero or several markers, so the
        // waits below see exactly one bus.
        fun bus() = layers.filterIsInstance<PointAnnotationManager>().first { it.config?.layerId == "car_marker_layer" }
            .annotations.singleOrNull()?.point
        // Each trace entry is read with index 2 as longitude and index 1 as latitude.
        val traced = server.data.rides["ride-1"]!!.traces.map { Point.fromLngLat(it[2], it[1]) }
        // Each Flash update waits out the client's two-second debounce (real time) before its fetch.
        waitFor("the trace", 600) { traced in lines() && bus() == traced.last() }
        assertEquals(eventPlaces("ride-1"), markers(map))

        val moved = Point.fromLngLat(-122.4195, 37.7805)
        // moveBus takes latitude before longitude, the reverse of fromLngLat.
        server.moveBus("ride-1", moved.latitude(), moved.longitude())
        waitFor("the bus moved", 600) { bus() == moved }
        // The new position is appended to the drawn trace, so one line now equals the old trace
        // plus the moved point.
        assertTrue(lines().toString(), traced + moved in lines())
    }

    @Test
    fun listRowsGroupByDayInTheRideZoneAndEndWithASpacer() {
        val hour = 3_600_000L
        // 2024-03-05 03:00Z and 05:00Z are both Monday evening in Los Angeles; 2024-03-05 20:00Z is Tuesday there.
        val base = 1709607600000L
        fun ride(id: String, start: Long) = RideModel(RideModel.RideType.UPCOMING_RIDES).apply {
            rideId = id; startDate = start; rideTimeZone = "America/Los_Angeles"
        }
        // b starts two hours after a and falls on the same Los Angeles day; c starts 17 hours
        // after a and falls on the next day there.
        val rides = listOf(ride("a", base), ride("b", base + 2 * hour), ride("c", base + 17 * hour))
        val items = RideListAdapter.buildListItems(rides)
        // Traced: a header for a (0), then rides a and b (1, 1), a header for c (0), ride c (1),
        // and a closing spacer (2).
        assertEquals(listOf(0, 1, 1, 0, 1, 2), items.map { it.viewType })
        // Each header carries the first ride of its day.
        assertEquals(listOf("a", "c"), items.filterIsInstance<RideListItem.HeaderItem>().map { it.rideModel.rideId })
        // No rides give no rows at all, not even a spacer.
        assertTrue(RideListAdapter.buildListItems(emptyList()).isEmpty())
    }

    @Test
    fun cancellingFromDetailsAsksForTheRiderFirstFromTheListForTheReason() {
        AppStart.signIn()
        // A bare FragmentActivity hosts the controller, so the sheets can be checked without any
        // ride screen.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun ride(vararg names: String) = RideModel(RideModel.RideType.UPCOMING_RIDES).apply {
            rideId = "ride-1"
            // Riders get ids rider-1, rider-2 and so on in the order their names are given.
            riders = ArrayList(names.mapIndexed { i, n -> RiderModel().apply { riderId = "rider-${i + 1}"; firstName = n; lastName = "Parker" } })
        }
        fun begin(origin: RideCancelController.OriginContext, ride: RideModel): List<String> {
            RideCancelController(activity, origin, ride, FirebaseDataSource.getInstance(), ProgressDialogController(activity))
                .beginCancellation { }
            val sheet = sheet()
            // Dismissing the sheet makes the next begin() wait for a newly shown sheet and not
            // return this one.
            return sheet.actions().map { it.text.toString() }.also { sheet.dismiss() }
        }
        // From the details screen with two riders, there is one row per rider plus a row to cancel
        // the whole ride.
        assertEquals(listOf("Riley Parker's ride", "Robin Parker's ride", "Cancel ride"),
            begin(RideCancelController.OriginContext.RIDE_DETAILS, ride("Riley", "Robin")))
        // With a single rider, only the whole-ride row is offered.
        assertEquals(listOf("Cancel ride"), begin(RideCancelController.OriginContext.RIDE_DETAILS, ride("Riley")))
        // From the list, the sheet goes straight to the reasons.
        assertEquals(listOf("Rider is sick", "Family plans", "Other"),
            begin(RideCancelController.OriginContext.RIDE_LIST, ride("Riley", "Robin")))
    }
}
