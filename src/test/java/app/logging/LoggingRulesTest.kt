/*
 * Checks logging rules through recording Logger and Analytics objects installed on ChatLogging: a
 * chat end breadcrumb's name and reason, trait updates reaching analytics only when they change, a
 * CompositeLogger fanning out to each sink, and AndroidLogger's level filter as captured by
 * ShadowLog.
 */
package app.logging

import android.util.Log
import com.alranor.log.model.UserTraits
import com.alranor.zumlogger.AndroidLogger
import com.alranor.zumlogger.CompositeLogger
import logging.LogConfig
import com.salesforce.android.chat.core.model.ChatEndReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LoggingRulesTest {
    private val breadcrumbs = mutableListOf<Map<String, Any?>>()
    private val identified = mutableListOf<UserTraits>()

    private val configs = mutableListOf<LogConfig.Datadog>()
    /**
     * info records the properties plus the message under the key message, which is how the
     * assertions read both from one map.
     */
    private val recordingLogger = object : Logger {
        override fun info(tag: String, message: String, properties: Map<String, Any?>) {
            breadcrumbs += properties + ("message" to message)
        }

        override fun setConfig(config: LogConfig.Datadog) {
            configs += config
        }
    }
    private val recordingAnalytics = object : Analytics {
        override fun identify(userTraits: UserTraits) {
            identified += userTraits
        }
    }

    @After
    fun restore() {
        // ChatLogging holds its logger and analytics globally, so each test puts the no-op ones
        // back.
        ChatLogging.logger = NoOpLogger()
        ChatLogging.analytics = NoOpAnalytics()
    }

    @Test
    fun chatEndIsReportedUnderItsDeclaredName() {
        ChatLogging.logger = recordingLogger
        ChatStateListener(Locale.US).B(ChatEndReason.NoAgentsAvailable)
        // single() also asserts that exactly one breadcrumb was recorded.
        assertEquals("no_agents_available", breadcrumbs.single()["reason"])
        assertEquals("SCS_ENDED", breadcrumbs.single()["message"])
    }

    @Test
    fun analyticsHearsOnlyChangedTraits() {
        ChatLogging.analytics = recordingAnalytics
        UserTraitsStore.setPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("traits", 0))
        UserTraitsStore.updateTraits(UserTraits.CustomerTraits("customer", "u1", "d1", null))
        // The all-null update leaves the stored traits as they were, so analytics must not hear
        // it; only the u1 and u2 updates count.
        UserTraitsStore.updateTraits(UserTraits.CustomerTraits("customer", null, null, null))
        UserTraitsStore.updateTraits(UserTraits.CustomerTraits("customer", "u2", null, null))
        assertEquals(listOf("u1", "u2"), identified.map { it.userId })
        // The last update had no district, yet the identified traits are expected to keep the one
        // from the first update.
        assertEquals("d1", (identified.last() as UserTraits.CustomerTraits).districtId)
    }

    @Test
    fun compositeHandsSettingsAndBreadcrumbsToEverySink() {
        // The same recording logger is passed twice, so each call should be recorded twice, giving
        // the counts of 2.
        val composite = CompositeLogger(listOf(recordingLogger, recordingLogger))
        composite.setConfig(LogConfig.Datadog(enabled = true))
        composite.addBreadcrumb("Breadcrumbs", "ETA_UNAVAILABLE_SHOWN", mapOf("ride_id" to "r1"))
        assertEquals(2, configs.count { it.enabled })
        assertEquals(2, breadcrumbs.count { it["ride_id"] == "r1" })
    }

    @Test
    fun androidLoggerPrintsFromItsLevelUp() {
        val logger = AndroidLogger()
        logger.debug("T", "hidden")
        logger.error("T", "shown")
        // Before this, the default level drops debug output but prints errors.
        logger.setLevel(Logger.Level.DEBUG)
        logger.debug("T", "now shown")
        logger.info("T", "info", mapOf("k" to 1))
        // info is expected to append its properties after the message, as in the third expected
        // text.
        assertEquals(
            listOf(Log.ERROR to "shown", Log.DEBUG to "now shown", Log.INFO to "info, properties={k=1}"),
            ShadowLog.getLogsForTag("T").map { it.type to it.msg }
        )
    }
}
