/*
 * Supplies a coroutine exception handler that logs any uncaught exception from coroutines it is
 * installed on through ChatLogging, under a fixed tag, rather than letting it propagate.
 */
package com.alranor.rides

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.logging.ChatLogging

/**
 * Exception handler for RidesManager
 */
internal class RidesExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ChatLogging.logger.error(TAG, "Exception in CoroutineExceptionHandler", exception)
    }

    companion object {
        private const val TAG = "RidesManagerImpl"
    }
}
