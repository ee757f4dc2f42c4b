/*
 * Signals that no Firebase user is signed in for token-based login.
 */
package com.alranor.auth_module.data.network

class UnauthorizedException : Exception()
