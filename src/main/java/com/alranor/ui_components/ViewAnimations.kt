/*
 * showForDuration makes the view visible and fades it in. After duration ms (2000 by default) it
 * starts a fade-out on the main looper, and a listener sets the view to GONE when that ends.
 */
package com.alranor.ui_components

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

fun View.showForDuration(duration: Long = 2000) {
    val animIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    val animOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)

    visibility = View.VISIBLE
    startAnimation(animIn)

    Handler(Looper.getMainLooper()).postDelayed({
        startAnimationAndHide(animOut)
    }, duration)
}

private fun View.startAnimationAndHide(animOut: Animation) {
    startAnimation(animOut)
    animOut.setAnimationListener(AnimationEndHideListener(view = this))
}
