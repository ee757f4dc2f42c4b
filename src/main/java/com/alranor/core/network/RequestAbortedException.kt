package com.alranor.core.network

/**
 * Singleton exception for user aborts; its stack trace is captured once, at first access.
 */
object RequestAbortedException : Exception("Request aborted by user")
