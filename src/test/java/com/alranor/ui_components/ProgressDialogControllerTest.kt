/*
 * Drives ProgressDialogController on a real activity under Robolectric's paused looper and checks
 * when the fragment tagged progressDialog is present: a short delay before it appears, a minimum
 * time on screen once shown, and an end after about a minute when nothing hides it.
 */
package com.alranor.ui_components

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// Instrumented so that its System.currentTimeMillis follows the test's clock.
@Config(instrumentedPackages = ["com.alranor.ui_components.ProgressDialogController"])
@RunWith(RobolectricTestRunner::class)
class ProgressDialogControllerTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val controller = ProgressDialogController(activity)
    private val looper = shadowOf(Looper.getMainLooper())
    private fun shown() = activity.supportFragmentManager.findFragmentByTag("progressDialog")

    private fun advance(millis: Long) = looper.idleFor(Duration.ofMillis(millis))

    @Test
    fun showsAfterTheDelayAndStaysAtLeastHalfASecond() {
        controller.show()
        advance(10)
        assertNull(shown())
        // At 30 ms the dialog is there, so the show delay ends between 10 and 30 ms.
        advance(20)
        assertNotNull(shown())

        advance(100)
        controller.hideDialog()
        advance(300)
        // hideDialog came about 100 ms after the dialog appeared, yet it stays: still present at
        // 430 ms and gone by 580 ms, so it remains until about half a second after showing.
        assertNotNull(shown())
        advance(150)
        assertNull(shown())
    }

    @Test
    fun hidingBeforeTheDelayShowsNothingAndNobodyHidesAfterAMinute() {
        controller.show()
        // Hiding before the delay ends cancels the pending show.
        controller.hideDialog()
        advance(100)
        assertNull(shown())

        controller.showImmediately()
        // Without a hide the dialog is still there after 59 s and gone by 61 s.
        advance(59_000)
        assertNotNull(shown())
        advance(2_000)
        assertNull(shown())
    }
}
