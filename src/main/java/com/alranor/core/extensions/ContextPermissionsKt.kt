/*
 * Checks whether a context has been granted every permission in an array.
 */
package com.alranor.core.extensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.hasPermissions(permissions: Array<String>): Boolean {
    for (permission in permissions) {
        // Stops at the first permission not granted, so an empty array returns true.
        if (ContextCompat.checkSelfPermission(this, permission)
            != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }

    return true
}
