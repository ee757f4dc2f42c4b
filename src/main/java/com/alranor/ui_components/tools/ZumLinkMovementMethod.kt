/*
 * This LinkMovementMethod routes link taps to app-level URL handling before the stock behaviour
 * runs. When a finger lifts, it maps the touch point to a character offset and looks for a URLSpan
 * there. If one is found, the link goes first to an optional per-instance handler, then to the
 * shared UrlHandlerManager. If neither accepts it, or either throws, and for every other event,
 * the touch goes to LinkMovementMethod.
 */
package com.alranor.ui_components.tools

import android.net.Uri
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.alranor.core.network.UrlHandlerManager
import app.logging.ChatLogging

/**
 * The constructor is private, so instances come only from DEFAULT, which has no custom handler, or
 * from withUrlHandler, which builds a new one on each call.
 */
class ZumLinkMovementMethod private constructor(
    private val handleUrl: ((Uri) -> Boolean)? = null
) : LinkMovementMethod() {

    companion object {
        @JvmStatic
        val DEFAULT = ZumLinkMovementMethod()

        fun withUrlHandler(handleUrl: (Uri) -> Boolean): ZumLinkMovementMethod {
            return ZumLinkMovementMethod(handleUrl)
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // The touch point is converted into layout coordinates: a touch at x=120 with
            // totalPaddingLeft 20 and scrollX 30 becomes 130.
            val xInText = x - widget.totalPaddingLeft
            val yInText = y - widget.totalPaddingTop

            val scrollX = xInText + widget.scrollX
            val scrollY = yInText + widget.scrollY

            val layout = widget.layout
            // The line is found from the vertical position, then the character offset nearest the
            // horizontal position on that line.
            val line = layout.getLineForVertical(scrollY)
            val offset = layout.getOffsetForHorizontal(line, scrollX.toFloat())

            // Check if offset is within any URLSpan
            val urlSpans = buffer.getSpans(offset, offset, URLSpan::class.java)

            // A zero-width range at the offset matches the spans covering that character; when
            // several overlap, only the first one is used.
            if (urlSpans.isNotEmpty()) {
                ChatLogging.logger.debug("ZumLinkMovementMethod", "Found ${urlSpans.size} URL Spans in Touch Area")

                // We found a URLSpan! Try to handle it using the handleUrl function
                val link = urlSpans[0].url
                ChatLogging.logger.debug("ZumLinkMovementMethod", "Looking for handling of $link")

                try {
                    val uri = Uri.parse(link)
                    // With no custom handler the call yields null, which is not equal to true, so
                    // control falls through to the manager.
                    val customUrlHandled = handleUrl?.invoke(uri) == true

                    if (customUrlHandled) {
                        ChatLogging.logger.debug("ZumLinkMovementMethod", "Handled by custom handleUrl!")
                        return true
                    }

                    // This runs only when the custom handler is absent or returned false;
                    // returning true consumes the event so the default click does not also fire.
                    if (UrlHandlerManager.instance.handleUri(uri)) {
                        ChatLogging.logger.debug("ZumLinkMovementMethod", "Handled by ZumURLManager!")
                        return true
                    }
                } catch (e: Exception) {
                    // This catch covers URI parsing and both handlers, so any of their failures is
                    // logged and the tap falls back to the default handling.
                    ChatLogging.logger.error("ZumLinkMovementMethod", "Exception in handling link", e)
                }

                ChatLogging.logger.debug("ZumLinkMovementMethod", "Could not be handled!")
                return super.onTouchEvent(widget, buffer, event)
            }
        }

        // Not a release on a URLSpan, use the default handling
        return super.onTouchEvent(widget, buffer, event)
    }
}
