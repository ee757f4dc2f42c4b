/*
 * Signs in through AppStart against the BackendServer started for each test and checks the call
 * the server recorded for validateUserLogin: its path, its body and the Firebase ID token it
 * carried.
 */
package com.alranor.zum.data.firebase

import backend.BackendServer
import com.alranor.zum.aplication.AppStart
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@LazyApplication(LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class FirebaseDataSourceTest {
    /**
     * Started with each test instance and stopped in tearDown; signing out there too lets the next
     * test start signed out.
     */
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun aCallGoesToItsApiPathWithItsFieldsUnwrappedAndTheIdToken() {
        AppStart.signIn()
        // FirebaseDataSource wraps the fields as {"api", "reqObj"}; the legacy interceptor sends reqObj alone.
        val call = server.data.received.last { it["path"].toString().endsWith("/validateUserLogin") }
        // last picks the latest recorded call to that path.
        assertEquals("/customer/validateUserLogin", call["path"])
        // The body holds only the reqObj fields, without the api wrapper.
        assertEquals(mapOf("owner_id" to "parent-1", "role" to "customer"), call["body"])
        val idToken = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result!!.token
        // The token the server received must equal the current user's ID token, read without
        // forcing a refresh.
        assertEquals(idToken, call["access_token"])
    }
}
