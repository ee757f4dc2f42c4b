/*
 * Draws a 56 dp handle ImageView at the start of the track and moves it by translationX while the
 * user drags. Releasing at 90 percent of the travel or more snaps it to the end, locks it and
 * calls the listener with true. Any other release sends it back to the start. Once locked, touches
 * are not handled, and this class has no call that unlocks it.
 */
package com.alranor.ui_components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.alranor.ui_components.tools.dp

/**
 * Slide-to-confirm control: a handle dragged along a track. Dragging it to the end reports true
 * once; letting go earlier slides it back.
 */
class SlidingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val handle = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER }
    private var onStateChange: ((Boolean) -> Unit)? = null
    private var downX = 0f
    /**
     * Set by a completed slide and never cleared in this class.
     */
    private var slid = false

    init {
        addView(handle, LayoutParams(56.dp, LayoutParams.MATCH_PARENT))
    }

    fun setButtonIcon(@DrawableRes icon: Int) = handle.setImageResource(icon)

    fun setButtonBackground(@ColorRes color: Int) = handle.setBackgroundResource(color)

    fun setTrackBackground(drawable: Drawable?) {
        background = drawable
    }

    fun setOnStateChangeListener(listener: (Boolean) -> Unit) {
        onStateChange = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || slid) return false
        // The travel distance. For example, a 400 px track and a 100 px handle give 300, and a
        // release at translationX 270 or more completes the slide.
        val end = (width - handle.width).toFloat()
        when (event.actionMasked) {
            // Keeps the finger's offset from the handle's current position, so the handle does not
            // jump when a drag starts part way along.
            MotionEvent.ACTION_DOWN -> downX = event.x - handle.translationX
            MotionEvent.ACTION_MOVE -> handle.translationX = (event.x - downX).coerceIn(0f, end)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // end > 0 stops an unmeasured view, or a handle as wide as the track, from
                // completing on the first release.
                if (end > 0 && handle.translationX >= end * 0.9f) {
                    handle.translationX = end
                    slid = true
                    onStateChange?.invoke(true)
                } else {
                    handle.translationX = 0f
                }
            }
        }
        return true
    }
}
