/*
 * Checks that a UserCache value saved through KeyValueStore survives into a new cache on the same
 * file, and that clear removes it.
 */
package app.session

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class ValueCacheTest {
    private val dir = RuntimeEnvironment.getApplication().filesDir.absolutePath

    @Test
    fun savedValueOutlivesTheCacheAndClearRemovesIt() {
        UserCache(KeyValueStore(dir, "user")).setValue(arrayListOf("rider"))
        val relaunched = UserCache(KeyValueStore(dir, "user"))
        assertEquals(arrayListOf("rider"), relaunched.value)
        relaunched.clear()
        assertNull(relaunched.value)
        // A new store on the same file shows clear deleted the file, not only the in-memory value.
        assertNull(UserCache(KeyValueStore(dir, "user")).value)
    }
}
