/*
 * Animation listener that sets the given view to GONE once an animation ends and does nothing on
 * start or repeat.
 */
package com.alranor.ui_components

import android.view.View
import android.view.animation.Animation

class AnimationEndHideListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
