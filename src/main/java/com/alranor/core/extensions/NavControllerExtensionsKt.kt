package com.alranor.core.extensions

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.logging.ChatLogging

/**
 * Attempts to navigate to the given destination specified by the navigation action ID and arguments
 *
 * Any exception thrown while navigating is logged and reported as a failed navigation.
 *
 * @param actionId ID of the navigation action defined in the current destination or ID of
 * destination defined in the current graph
 * @param args Arguments to pass to the route.
 *
 * @return True if successfully navigated
 */
@SuppressLint("RestrictedApi")
fun NavController.navigateSafe(@IdRes actionId: Int, args: Bundle? = null): Boolean {
    // Catching Throwable turns any failure, including the IllegalArgumentException for an action
    // unknown to the current destination, into a logged false instead of a crash.
    return try {
        // Null NavOptions leaves any options set on the action itself in effect.
        navigate(actionId, args, null)
        true
    } catch (e: Throwable) {
        ChatLogging.getInstance().log("NavController", "Exception in NavController.navigateSafe(actionId = $actionId, arguments = $args)", e)
        false
    }
}

/**
 * Attempts to navigate to the given destination specified by the navigation directions
 *
 * Any exception thrown while navigating is logged and reported as a failed navigation.
 *
 * @param directions Action ID and arguments of the navigation.
 *
 * @return True if successfully navigated
 */
@SuppressLint("RestrictedApi")
fun NavController.navigateSafe(directions: NavDirections): Boolean {
    return try {
        // Only the action ID and arguments are used; the directions object is otherwise only
        // logged on failure.
        navigate(directions.actionId, directions.arguments, null)
        true
    } catch (e: Throwable) {
        ChatLogging.getInstance().log("NavController", "Exception in NavController.navigateSafe(directions = $directions)", e)
        false
    }
}
