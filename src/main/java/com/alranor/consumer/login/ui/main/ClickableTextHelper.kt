/*
 * Sets a TextView's text to a string followed by an icon, and only the icon reacts to taps. The
 * icon is scaled to DimensionUtils.toPx(20) pixels square. An image span and a click span share
 * the final placeholder space, and LinkMovementMethod routes touches to the click span.
 */
package com.alranor.consumer.login.ui.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.widget.TextView
import drawables.LinkIcon
import com.alranor.ui_components.tools.DimensionUtils
import android.view.View

fun TextView.appendClickableLink(string: String, context: Context, click: () -> Unit) {
    val spannable = SpannableStringBuilder("$string ")
    val icon = BitmapFactory.decodeResource(resources, LinkIcon.icon)
    val width: Int = DimensionUtils.toPx(20)
    val height: Int = width
    val resized: Bitmap = Bitmap.createScaledBitmap(icon, width, height, true)
    // The icon draws over this appended space. Spans from length - 1 to length cover only this
    // character, so the string itself stays plain text.
    spannable.append(" ")
    spannable.setSpan(ImageSpan(context, resized, ImageSpan.ALIGN_BOTTOM), spannable.length - 1, spannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            click()
            widget.invalidate()
        }
        override fun updateDrawState(ds: TextPaint) {
            // Leaves the paint untouched so the icon gets no link styling
        }
    }, spannable.length - 1, spannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

    setText(spannable, TextView.BufferType.SPANNABLE)
    // Without this movement method, the ClickableSpan never receives taps.
    movementMethod = LinkMovementMethod.getInstance()
}
