package com.alranor.core.util

/**
 * The tag under which the network layer logs the request in progress.
 */
object LogTag {
    var tag: String? = null
}
