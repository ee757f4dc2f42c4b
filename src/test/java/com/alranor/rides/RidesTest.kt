/*
 * Tests the rides data path: Moshi parsing of a full getRide response with its projections, the
 * mapping of rider statuses, RidesCache merging projections per ride, and the coordinator that
 * batches fetchRide calls into one request. A FakeRepository records each projection set it is
 * asked for and can hold its answer behind a gate, so the tests see what was requested and when
 * callbacks fire. Timing tests move Robolectric's paused main looper forward with idle, and
 * awaitMain polls with real sleeps so results from other threads can land.
 */
package com.alranor.rides

import android.os.Looper
import app.logging.Analytics
import com.alranor.core.network.ApiResult
import com.alranor.core.network.ResponseException
import com.alranor.core.network.model.Tag
import com.alranor.rides.data.model.GetRideResponse
import com.alranor.rides.data.model.RideData
import com.alranor.rides.data.model.RideProjectionType
import com.alranor.rides.data.model.RiderStatus
import com.alranor.rides.data.model.StatusCategory
import com.alranor.rides.data.repository.RideRepository
import com.alranor.rides.di.RidesModule
import com.alranor.riders.data.model.RiderEquipment
import com.squareup.moshi.Moshi
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RidesTest {

    /**
     * The builder gets whatever adapters RidesModule.MoshiConfig adds in onAdapterReady, so
     * parsing here, including the RiderStatus test, goes through that configuration.
     */
    private val moshi: Moshi = Moshi.Builder().also { RidesModule.MoshiConfig().onAdapterReady(it) }.build()

    /**
     * Lazy, so only tests that touch it parse the JSON; the !! fails the test if the whole
     * response parses to null.
     */
    private val rideData: RideData by lazy { moshi.adapter(GetRideResponse::class.java).fromJson(RIDE_JSON)!!.data }

    /**
     * The result lambda turns the stored data into the answer, so one class serves both the
     * success and the error tests.
     */
    private class FakeRepository(private val result: (RideData) -> ApiResult<RideData>) : RideRepository {
        /**
         * A thread-safe list, read by the test while fetchRides appends to it from whichever
         * coroutine calls it.
         */
        val requests = CopyOnWriteArrayList<Set<RideProjectionType>>()
        /**
         * Must be set before the first fetch, or reading it in fetchRides throws.
         */
        lateinit var data: RideData
        /**
         * When set, each fetch suspends at await after recording its request until the test
         * completes the deferred; null lets fetches answer at once.
         */
        var gate: CompletableDeferred<Unit>? = null
        override suspend fun fetchRides(rideId: String, projectionTypes: Set<RideProjectionType>): ApiResult<RideData> {
            // Recorded before the gate, so a request is visible to the test while its answer is
            // still held back.
            requests.add(projectionTypes)
            gate?.await()
            return result(data)
        }
    }

    /**
     * Reads one value from each projection, including statuses in both the ride's and an event's
     * riders and the nested riderTags tags, a list of lists per rider.
     */
    @Test
    fun `a whole getRide response parses with its projections`() {
        val ride = rideData.ride
        assertEquals("r1", ride.rideId)
        // A delta of 0.0 asks for an exact match of the parsed double.
        assertEquals(37.1, ride.events[0].scheduled.location.lat, 0.0)
        // PICKED_UP_ON_OTHER_STOP parses to SKIPPED, while NO_SHOW keeps its own constant.
        assertEquals(listOf(RiderStatus.SKIPPED, RiderStatus.NO_SHOW), ride.riders.map { it.status })
        // The event's lowercase dropped_off_on_other_stop also maps to SKIPPED.
        assertEquals(RiderStatus.SKIPPED, ride.events[0].riders!![0].status)
        val projections = rideData.projections!!
        assertEquals("Springfield Elementary", projections.campuses!![0].name)
        assertEquals("Ann", projections.driver!!.firstName)
        assertEquals(listOf(RiderEquipment.booster_seat), projections.riders!![0].requiredEquipments)
        assertEquals(Tag.BackgroundStyle.FILLED, projections.riderTags!![0].riders[0].tags[0][0].style!!.background)
        assertEquals("7ABC123", projections.vehicle!!.license!!.number)
        assertEquals(StatusCategory.active, projections.userLabels!!.statusCategory)
        assertEquals(1700000120000L, projections.userEventsEstimate!![0].estimatedTimestamp)
    }

    @Test
    fun `rider statuses on another stop are skipped and unknown ones unknown`() {
        // Both other-stop statuses give SKIPPED in either letter case, and a value with no
        // matching constant, such as LOST, falls back to UNKNOWN instead of failing the parse.
        val adapter = moshi.adapter(RiderStatus::class.java)
        assertEquals(RiderStatus.SKIPPED, adapter.fromJson("\"PICKED_UP_ON_OTHER_STOP\""))
        assertEquals(RiderStatus.SKIPPED, adapter.fromJson("\"dropped_off_on_other_stop\""))
        assertEquals(RiderStatus.CANCELED, adapter.fromJson("\"CANCELED\""))
        assertEquals(RiderStatus.UNKNOWN, adapter.fromJson("\"LOST\""))
    }

    @Test
    fun `the cache accumulates projections per ride`() {
        // Every fetch succeeds with the same full rideData, so what the cache reports depends only
        // on which projections it asked for.
        val repository = FakeRepository { ApiResult.Success(it) }.apply { data = rideData }
        val cache = RidesCache(repository)
        runBlocking {
            cache.loadRide("r1", setOf(RideProjectionType.campuses), null)
            cache.loadRide("r1", setOf(RideProjectionType.driver), null)
        }
        // The second request carries the union of both calls, campuses again plus driver, so the
        // cache asks for everything it already holds for that ride along with the new set.
        assertEquals(
            listOf(setOf(RideProjectionType.campuses), setOf(RideProjectionType.campuses, RideProjectionType.driver)),
            repository.requests
        )
        // A lookup succeeds when the asked set is covered by what was loaded, in any order;
        // vehicle was never requested, so its lookup returns null.
        assertNotNull(cache.getCachedRide("r1", setOf(RideProjectionType.driver, RideProjectionType.campuses)))
        assertNull(cache.getCachedRide("r1", setOf(RideProjectionType.vehicle)))
    }

    @Test
    fun `calls within 500 ms make one request with the union, each callback once`() {
        // The gate holds the first fetch open, so that call d arrives while a fetch is still
        // running.
        val repository = FakeRepository { ApiResult.Success(it) }.apply { data = rideData; gate = CompletableDeferred() }
        val loaded = CopyOnWriteArrayList<String>()
        val errors = CopyOnWriteArrayList<String>()
        val coordinator = coordinator(repository)
        coordinator.fetchRide("r1", setOf(RideProjectionType.campuses), { loaded += "a" }, { errors += "a" })
        // Call a is at 0 ms; after this, calls b and c come at 300 ms.
        idle(300)
        coordinator.fetchRide("r1", setOf(RideProjectionType.driver), { loaded += "b" }, { errors += "b" })
        coordinator.fetchRide("r1", setOf(RideProjectionType.riders), { loaded += "c" }, { errors += "c" })
        // At 799 ms nothing has been requested although a came 799 ms ago: the 500 ms wait
        // restarts with each call, here with c at 300 ms, so the request is due at 800 ms.
        idle(499)
        assertTrue(repository.requests.isEmpty())
        idle(1)
        // Waits until the one batched request has reached the repository, for up to five seconds.
        awaitMain { repository.requests.size == 1 }
        assertEquals(
            setOf(RideProjectionType.campuses, RideProjectionType.driver, RideProjectionType.riders),
            repository.requests[0]
        )
        // a call while the fetch runs makes a new request and gets only its own answer
        coordinator.fetchRide("r1", setOf(RideProjectionType.vehicle), { loaded += "d" }, { errors += "d" })
        // Releasing the gate lets the first fetch answer a, b and c; the deferred stays completed,
        // so the later fetch for d passes the gate at once.
        repository.gate!!.complete(Unit)
        // Only a, b and c are loaded here; d still waits out its own 500 ms.
        awaitMain { loaded.size == 3 }
        // 500 ms after d's call its own request goes out, with vehicle in it, and d's callback
        // follows.
        idle(500)
        awaitMain { loaded.size == 4 }
        // A further 500 ms with no new calls shows no callback runs twice and no third request
        // goes out.
        idle(500)
        assertEquals(listOf("a", "b", "c", "d"), loaded)
        assertEquals(2, repository.requests.size)
        assertTrue(RideProjectionType.vehicle in repository.requests[1])
        assertTrue(errors.isEmpty())
    }

    @Test
    fun `a failed request reports each error once and no success`() {
        // Every fetch answers with an error, whatever data is stored.
        val repository = FakeRepository { ApiResult.Error(ResponseException(Throwable("down"))) }.apply { data = rideData }
        val loaded = CopyOnWriteArrayList<String>()
        val errors = CopyOnWriteArrayList<RideLoadingError>()
        val coordinator = coordinator(repository)
        coordinator.fetchRide("r1", setOf(RideProjectionType.campuses), { loaded += "a" }, { errors += it })
        coordinator.fetchRide("r1", setOf(RideProjectionType.driver), { loaded += "b" }, { errors += it })
        // Both calls fall within one 500 ms wait, so one request with their union goes out.
        idle(500)
        awaitMain { errors.size == 2 }
        idle(500)
        assertEquals(2, errors.size)
        // The first error reports the projections of the whole batched request, campuses and
        // driver, not only what its own call asked for.
        assertEquals(setOf(RideProjectionType.campuses, RideProjectionType.driver), errors[0].projections)
        // A failed batch calls no success callback.
        assertTrue(loaded.isEmpty())
    }

    /**
     * Wires the coordinator as RidesModule does: a cache over the given repository, a manager with
     * an Analytics object that overrides nothing, and the sync controller over that manager.
     */
    private fun coordinator(repository: RideRepository): RidesRequestCoordinator {
        val module = RidesModule()
        val manager = module.provideRidesManager(module.provideRidesCache(repository), object : Analytics {})
        return module.provideRidesSyncController(manager)
    }

    /**
     * Advances the paused main looper by this much virtual time, running every task that falls due
     * in it.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Polls for up to five seconds of real time, running main-looper tasks due now and sleeping 10
     * ms between checks; on timeout it returns without failing, leaving the next assert to fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        /**
         * One ride with one event and every projection; statuses appear in both upper and lower
         * case so the RiderStatus mapping is exercised while parsing.
         */
        private val RIDE_JSON = """
            {"data": {
              "ride": {"rideId": "r1", "displayId": "R-1", "districtId": "d1", "isMock": false,
                "status": "IN_PROGRESS", "timezone": "America/Los_Angeles",
                "driver": {"driverId": "dr1", "status": "RIDE_ACCEPTED"},
                "estimatedStats": {"distanceMeters": 1200.5, "durationMinutes": 14.0},
                "startTimestamp": {"scheduled": 1700000000000},
                "route": {"direction": "HOME_TO_SCHOOL", "routeId": "rt1", "routeName": "Morning"},
                "riders": [{"riderId": "s1", "status": "PICKED_UP_ON_OTHER_STOP"},
                           {"riderId": "s2", "status": "NO_SHOW"}],
                "events": [{"eventId": "e1", "action": "PICK_UP", "campusId": "c1", "sequence": 1,
                  "status": "COMPLETED", "type": "SCHEDULED",
                  "scheduled": {"address": {"full": "1 Main St, Springfield", "short": "1 Main St"},
                    "location": {"lat": 37.1, "lng": -122.2}, "timestamp": 1700000000000},
                  "completed": {"location": {"lat": 37.1, "lng": -122.2}, "timestamp": 1700000060000},
                  "riders": [{"riderId": "s1", "status": "dropped_off_on_other_stop"}]}]},
              "_projections": {
                "campuses": [{"id": "c1", "name": "Springfield Elementary"}],
                "driver": {"id": "dr1", "firstName": "Ann", "lastName": "Lee", "profileImagePath": null},
                "riders": [{"id": "s1", "firstName": "Bart", "lastName": "S", "grade": "4",
                  "requiredEquipments": ["booster_seat"],
                  "specialNeeds": {"isAideRequired": false, "isSpedStudent": true}}],
                "riderTags": [{"eventId": "e1", "riders": [{"riderId": "s1",
                  "tags": [[{"value": "Late", "style": {"background": "FILLED", "color": "#C62828"}}]]}]}],
                "vehicle": {"id": "v1", "make": "Ford", "model": "Transit", "seatingCapacity": 12,
                  "license": {"state": "CA", "number": "7ABC123"}},
                "userLabels": {"status": "On the way", "statusCategory": "active",
                  "warning": {"title": "Heads up", "message": "Traffic"}},
                "userEventsEstimate": [{"eventId": "e1", "estimatedTimestamp": 1700000120000, "hasWarningSign": false}],
                "routeGroup": {"id": "g1", "isManualTag": false, "name": "North"}
              }}}
        """.trimIndent()
    }
}
