/*
 * Checks that a new CountDownText counts down on its own, disabled and with the seconds left
 * appended to its label as (m:s), then re-enables with the bare label when time runs out, and that
 * startCountDown starts a fresh count.
 */
package com.alranor.ui_components.countdowntext

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountDownTextTest {

    @Test
    fun countsDownWhileDisabledThenRestoresTheLabel() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val button = CountDownText(activity).apply { text = "Resend" }
        val looper = shadowOf(Looper.getMainLooper())

        looper.idleFor(Duration.ofMillis(4500))
        assertFalse(button.isEnabled)
        // 4.5 s in, seven seconds remain; the seconds are not zero-padded.
        assertEquals("Resend (0:7)", button.text.toString())

        looper.idleFor(Duration.ofSeconds(7))
        // By 11.5 s the count has run out.
        assertTrue(button.isEnabled)
        // trim lets the restored label carry surrounding whitespace.
        assertEquals("Resend", button.text.toString().trim())

        button.startCountDown()
        looper.idle()
        assertFalse(button.isEnabled)
        // After the restart the count is back at eleven seconds left.
        assertEquals("Resend (0:11)", button.text.toString())
    }
}
