/*
 * Draws a translucent dark layer over the whole view, cuts a window out of its centre and outlines
 * that window in green, like a scan frame.
 */
package com.alranor.ui_components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class BarcodeOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val strokePaint =
        Paint().apply {
            style = Paint.Style.STROKE
            color = Color.GREEN
            strokeWidth = 6f
            isAntiAlias = true
        }

    private val fillPaint =
        Paint().apply {
            color = Color.parseColor("#AA000000")
        }

    private val clearPaint =
        Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

    val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The window is 80% of the width and 30% of the height, centred. For a 1000x2000 view that
        // gives an 800x600 rect starting at (100, 700).
        val width = width * .8f
        val height = height * .3f
        val left = (this.width - width) / 2
        val top = (this.height - height) / 2

        rect.set(left, top, left + width, top + height)

        canvas.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), fillPaint)

        // CLEAR mode erases the pixels the fill just drew inside rect before the outline is
        // stroked.
        canvas.drawRect(rect, clearPaint)

        canvas.drawRect(rect, strokePaint)
    }
}
