/*
 * Turns Firebase Auth's callback-based ID-token fetch into a suspending call, failing with
 * UnauthorizedException when nobody is signed in.
 */
package com.alranor.zum.data.network

import com.google.firebase.auth.FirebaseAuth

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object FirebaseTokenProvider {

    suspend fun getIdToken(): String = suspendCoroutine { cont ->
        val user = FirebaseAuth.getInstance().currentUser
            ?: return@suspendCoroutine cont.resumeWithException(UnauthorizedException())

        // Passing false reuses a cached token unless it has expired.
        user.getIdToken(false)
            .addOnSuccessListener { cont.resume(checkNotNull(it.token)) }
            .addOnFailureListener { cont.resumeWithException(it) }
    }
}
