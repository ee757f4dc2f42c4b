/*
 * Drives the rating flow end to end under Robolectric and checks each outcome against the data
 * held by a BackendServer that every test starts for itself. A test signs in through AppStart and
 * launches MainActivity, then ratingScreen() waits for the main screen to start RatingActivity and
 * takes it. From there the test taps or swipes cards on the rating list. unrated() recomputes from
 * the server's rides which ones the list should still offer, so card counts and end states can be
 * compared with it. Order matters: sign in before launch, and skip stray started activities before
 * AppStart.next() is asked for the rating screen.
 */
package com.alranor.zum.ui.rating

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alranor.ui_components.ZumEditText
import com.alranor.zum.R
import com.alranor.zum.aplication.AppStart
import com.alranor.zum.aplication.AppStart.waitFor
import com.alranor.zum.ui.main.MainActivity
import com.alranor.zum.view.RatingView
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class RatingJobTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own server and
     * data.
     */
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stop()
        // FirebaseAuth is a process-wide singleton; without signing out, the session would carry
        // into the next test.
        FirebaseAuth.getInstance().signOut()
    }

    /** The rides the stand-in would still offer for rating. */
    private fun unrated() = synchronized(server.data) {
        // Holds the monitor of server.data while filtering, so this read cannot interleave with a
        // writer that synchronizes on the same object. A ride counts only if all three hold:
        // COMPLETED, no rating yet, and not dismissed.
        server.data.rides.values.filter { it.status == "COMPLETED" && it.rating == null && !it.ratingDismissed }
    }

    /** Runs the main screen until it opens the rating screen, and shows that. */
    private fun ratingScreen(): RatingActivity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each poll peeks at the next started intent and pops it only if it is some other screen.
        // For a queue of [X, RatingActivity], the first poll drops X and returns false, and the
        // next returns true with RatingActivity still queued for AppStart.next().
        waitFor("the rating screen") {
            val next = app.peekNextStartedActivity()
            if (next != null && next.component?.className != RatingActivity::class.java.name) app.nextStartedActivity
            next?.component?.className == RatingActivity::class.java.name
        }
        // The cast throws if the screen taken next is not RatingActivity.
        return AppStart.next() as RatingActivity
    }

    /**
     * The !! throws for a position the RecyclerView has no bound holder for, so only laid-out
     * cards can be read.
     */
    private fun card(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun rateOneFinishedRideWithFourStarsAndSubmitTheRest() {
        AppStart.signIn()
        AppStart.launch() as MainActivity
        val screen = ratingScreen()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The submit header, then one card per finished ride not yet rated, each with its driver.
        assertEquals(unrated().size + 1, list.adapter!!.itemCount)
        // Position 1 is the first ride card because position 0 is the submit header.
        assertEquals("Dana Driver", card(list, 1).findViewById<TextView>(R.id.driver_name).text.toString())

        // Confirm shows once a star is chosen.
        assertFalse(card(list, 1).findViewById<View>(R.id.expand_button).isShown)
        // Taps the fourth child of the rating bar; the wait below for a rating of 4 ties that
        // child to four stars.
        card(list, 1).findViewById<RatingView>(R.id.rating_bar).getChildAt(3).performClick()
        assertTrue(card(list, 1).findViewById<View>(R.id.expand_button).isShown)
        assertEquals("Comment", card(list, 1).findViewById<ZumEditText>(R.id.commentField).textInputLayout!!.hint.toString())
        card(list, 1).findViewById<View>(R.id.expand_button).performClick()
        waitFor("the rating") { server.data.rides.values.any { it.rating == 4 } }
        // Without the header, the card count drops to three once the rated ride leaves the list.
        assertEquals(3, list.adapter!!.itemCount - 1)

        // The header's submit button dismisses every remaining card instead of rating it, which
        // the count of one rated ride below confirms.
        card(list, 0).findViewById<View>(R.id.submit_button).performClick()
        waitFor("the rest dismissed") { unrated().isEmpty() }
        assertTrue(screen.isFinishing)
        assertEquals(1, server.data.rides.values.count { it.rating != null })
    }

    @Test
    fun answerThePoll() {
        // Set before sign-in and launch so the server offers the poll from the main screen's first
        // request.
        server.data.offerPoll = true
        AppStart.signIn()
        AppStart.launch() as MainActivity
        waitFor("the poll") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val poll = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Rate the app", poll.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        poll.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the answer") { server.data.pollAnswers.isNotEmpty() }
        // The first recorded answer carries the chosen action and the poll's type as map entries.
        assertEquals("rate", server.data.pollAnswers[0]["action"])
        assertEquals("STORE", server.data.pollAnswers[0]["pollType"])
        assertTrue(!poll.isShowing)
        // A poll wins over the rides of the same answer: no rating screen.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // generateSequence stops at the first null, so this pops every started intent and keeps
        // their class names for the check below.
        val started = generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), RatingActivity::class.java.name !in started)
    }

    @Test
    fun swipedCardsAreDismissedOnlyTheHeaderStaysAndTheLastClosesTheScreen() {
        AppStart.signIn()
        AppStart.launch()
        val screen = ratingScreen()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Built by hand against the screen's adapter, with no drag directions and swipes both
        // ways, so onSwiped can be called without touch gestures.
        val swipe = SwipeCallback(0, ItemTouchHelper.START or ItemTouchHelper.END, list.adapter as RatingAdapter)
        // The header answers zero swipe directions, so it cannot be swiped away.
        assertEquals(0, swipe.getSwipeDirs(list, list.findViewHolderForAdapterPosition(0)!!))
        assertTrue(swipe.getSwipeDirs(list, list.findViewHolderForAdapterPosition(1)!!) != 0)
        // Position 1 is always the first ride card. Idling before each swipe lets the previous
        // removal settle, so a new card sits there, and the loop ends with only the header left.
        while (list.adapter!!.itemCount > 1) {
            shadowOf(Looper.getMainLooper()).idle()
            swipe.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.START)
        }
        assertTrue(screen.isFinishing)
        waitFor("the swiped rides dismissed") { unrated().isEmpty() }
        // Swiped rides end dismissed but unrated, so no ride gains a rating.
        assertTrue(server.data.rides.values.all { it.rating == null })
    }
}
