/*
 * Sets a drawable on an ImageView, recoloured with the tint color through SRC_IN, so the drawable
 * keeps its shape and alpha while its colors are replaced.
 */
package com.alranor.core.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.logging.ChatLogging
import resources.R

object ImageTinter {
    fun tintImage(context: Context, imageView: ImageView, @DrawableRes drawableRes: Int) {
        ContextCompat.getDrawable(context, drawableRes)?.let {
            // mutate keeps the color filter off other users of the same drawable resource.
            val mutated = it.mutate()
            mutated.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, R.color.tint),
                    PorterDuff.Mode.SRC_IN
                )
            )
            imageView.setImageDrawable(mutated)
        } ?: ChatLogging.analytics.logEvent("THEME_GET_DRAWABLE_FAILED")
    }
}
