package com.alranor.core.network

/**
 * Exception whose required message is passed straight to the base Exception.
 */
class KnownException(override val message: String): Exception(message)
