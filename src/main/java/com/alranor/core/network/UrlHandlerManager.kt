/*
 * Keeps one shared set of URL handlers, reached through instance, and offers each incoming Uri to
 * them until one claims it. Each outcome is logged and tracked as a LINK_CLICKED event.
 */
package com.alranor.core.network

import android.net.Uri
import app.logging.ChatLogging

class UrlHandlerManager private constructor() {
    private val handlers: MutableSet<UrlHandler> = mutableSetOf()

    fun handleUri(uri: Uri): Boolean = when {
        // none stops at the first handler that returns true, and mutableSetOf keeps insertion
        // order, so earlier-registered handlers are asked first.
        handlers.none { it.handle(uri) } -> {
            ChatLogging.logger.log(TAG, "Could not be handled!")
            ChatLogging.analytics.track(
                "LINK_CLICKED",
                mapOf(
                    "url" to uri.toString(),
                    "handled" to false,
                ),
            )
            false
        }

        else -> {
            ChatLogging.logger.log(TAG, "Handled!")
            ChatLogging.analytics.track(
                "LINK_CLICKED",
                mapOf(
                    "url" to uri.toString(),
                    "handled" to true,
                ),
            )
            true
        }
    }

    fun registerHandler(handler: UrlHandler) {
        ChatLogging.logger.log(TAG, "Registered a handler")
        // Registering an equal handler again leaves the set unchanged, though the log line is
        // still written.
        handlers.add(handler)
    }

    fun interface UrlHandler {
        fun handle(uri: Uri): Boolean
    }

    companion object {
        private const val TAG = "ZumURLManager"

        val instance: UrlHandlerManager = UrlHandlerManager()
    }
}
