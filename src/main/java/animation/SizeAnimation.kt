/*
 * Animates a view's layout width or height in a straight line from the size it had when the
 * animation was built to targetSize. It requests a new layout on every frame.
 */
package animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class SizeAnimation(
    private val targetSize: Int,
    private val view: View,
    private val type: Dimension,
    duration: Long,
) : Animation() {

    private val startSize = when (type) {
        Dimension.WIDTH -> view.layoutParams.width
        Dimension.HEIGHT -> view.layoutParams.height
    }

    init {
        setDuration(duration)
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // For example, a start of 100 and a target of 300 at time 0.5 give 100 + 100 = 200. toInt
        // truncates toward zero.
        val newSize = startSize + ((targetSize - startSize) * interpolatedTime).toInt()
        when (type) {
            Dimension.WIDTH -> view.layoutParams.width = newSize
            Dimension.HEIGHT -> view.layoutParams.height = newSize
        }
        view.requestLayout()
    }

    enum class Dimension { WIDTH, HEIGHT }
}
