/*
 * Formats bytes as two-digit lowercase hex, so bytes 0x0a and 0xff give 0a:ff.
 */
package com.alranor.core.extensions

fun ByteArray.toColonHex(): String {
    return joinToString(":") { "%02x".format(it) }
}

fun ByteArray.toSeparatedHex(separator: String): String {
    return joinToString(separator) { "%02x".format(it) }
}
