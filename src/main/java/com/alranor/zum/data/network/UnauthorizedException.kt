/*
 * Thrown by getIdToken when no user is signed in; it has no message.
 */
package com.alranor.zum.data.network

class UnauthorizedException : Exception()
