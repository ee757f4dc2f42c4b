/*
 * A button that stays disabled while a countdown runs and appends the remaining seconds to its
 * label. When the countdown ends, the button is re-enabled and the suffix is removed. The
 * constructor reads the duration and tick interval and starts the first countdown, and
 * startCountDown restarts it. Detaching cancels a running timer and flags it to start over from
 * the full duration on reattach.
 */
package com.alranor.ui_components.countdowntext

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.alranor.ui_components.IconResources
import com.alranor.ui_components.Styleable

class CountDownText @JvmOverloads constructor(
    private val ctx: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : AppCompatButton(ctx, attributeSet, defStyleAttr) {

    private var timer: TickTimer? = null
    private var resumeOnAttach = false
    private var durationMillis = 0
    private var intervalMillis = 0


    init {
        ctx.theme.obtainStyledAttributes(
            attributeSet,
            Styleable.countDownText,
            0,
            0
        ).apply {

            try {
                // Without attributes, the countdown lasts 11000 ms and ticks every 1000 ms.
                durationMillis = getInt(Styleable.countDownTextDuration, 11000)
                intervalMillis = getInt(
                    Styleable.countDownTextInterval,
                    1000
                )

                val unwrappedDrawable = ContextCompat.getDrawable(
                    context,
                    IconResources.countDownBackground
                )
                background = unwrappedDrawable
                startCountDown()
            } finally {
                recycle()
            }
        }
    }

    fun startCountDown() {
        // Cancelling first keeps two timers from writing the label at once.
        timer?.cancel()
        isEnabled = false
        timer = TickTimer(
            millisInFuture = durationMillis,
            countDownInterval = intervalMillis
        )
        timer?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            startCountDown()
        }
    }

    override fun onDetachedFromWindow() {
        if (timer != null) {
            timer?.cancel()
            timer = null
            // Only a countdown still running at detach is restarted, and it begins again from the
            // full duration, not from where it stopped.
            resumeOnAttach = true
        }
        super.onDetachedFromWindow()
    }

    inner class TickTimer(millisInFuture: Int, countDownInterval: Int) :
        CountDownTimer(millisInFuture.toLong(), countDownInterval.toLong()) {

        override fun onTick(millisUntilFinished: Long) {
            isEnabled = false
            // Strips the previous suffix before appending the new one; for example, "Resend (0:9)"
            // at 8400 ms left becomes "Resend (0:8)", since integer division drops the fraction.
            val parenthesisIndex = text.indexOf("(")
            if (parenthesisIndex > 0) {
                text = text.subSequence(
                    0,
                    parenthesisIndex
                )
            }
            text = "${text.trim()} (0:${millisUntilFinished / 1000})"
        }

        override fun onFinish() {
            // Clearing the timer here means a later detach does not schedule a restart.
            timer = null
            isEnabled = true
            val localText = text.toString()
            // Removes everything from the first '(' to the end, leaving the space that came before
            // it.
            text = localText.replaceRange(
                startIndex = localText.indexOf('('),
                endIndex = localText.length,
                replacement = ""
            )
        }
    }

}
