/*
 * Logs which method called the current one, read from the stack trace of a new Throwable.
 */
package com.alranor.core.util

import app.logging.ChatLogging

object CallerLogger {

    /**
     * Index 0 is this method, 1 its caller, and 2 the caller's caller.
     */
    fun callerMethodName() = Throwable().stackTrace[2].methodName

    fun logCaller(tag: String) {
        val stackTrace = Throwable().stackTrace
        val currentMethod = stackTrace[1].methodName
        val caller = stackTrace[2].methodName
        ChatLogging.logger.logDebug(tag, "$currentMethod() called from $caller()")
    }
}
