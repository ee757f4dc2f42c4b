/*
 * Supplies a developer menu as ZumListItemUIModel rows whose onClick lambdas call private actions.
 * Those actions send sample analytics and log events through ChatLogging, log or delete app
 * storage directories, or force a crash. The log actions share one payload built from sampleMap,
 * sampleValues and sampleModel, then show a short Toast. Callers pass a mutable list that the add
 * methods append to; addDevOptions runs the log, crash and storage groups in that order, giving
 * ten rows. Each row's lambda keeps the Context it was given when added.
 */
package com.alranor.ui_components.tools

import android.content.Context
import android.widget.Toast
import com.alranor.core.util.FileUtils
import com.alranor.ui_components.data.model.ZumListItemUIModel
import app.logging.ChatLogging

object DeveloperOptions {

    enum class DevOptionEnum { ENUM_VAL_1, ENUM_VAL_2, ENUM_VAL_3 }
    /**
     * The defaults mirror the entries of sampleValues and sampleMap, so one payload carries the
     * same six values as a list, a map and an object; nullValue stays null in the instance used
     * here.
     */
    data class DevObj(
        val intValue: Int = Int.MIN_VALUE,
        val longValue: Long = Long.MAX_VALUE,
        val stringValue: String = "Nimbus",
        val booleanValue: Boolean = true,
        val enumValue: DevOptionEnum = DevOptionEnum.ENUM_VAL_1,
        val nullValue: Any? = null,
    )
    /**
     * A mixed-type list with a null element, sent under the key listValue.
     */
    private val sampleValues = listOf(
        Int.MIN_VALUE,
        Long.MAX_VALUE,
        "Nimbus",
        true,
        DevOptionEnum.ENUM_VAL_1,
        null
    )
    /**
     * Base properties for every payload; adding listValue and modelValue gives eight keys, since
     * none overlap.
     */
    private val sampleMap = mapOf(
        "intValue" to Int.MIN_VALUE,
        "longValue" to Long.MAX_VALUE,
        "stringValue" to "Nimbus",
        "booleanValue" to true,
        "enumValue" to DevOptionEnum.ENUM_VAL_1,
        "nullValue" to null,
    )
    private val sampleModel = DevObj()

    private fun crashApp() {
        /**
         * Kotlin's !! on the null nullValue throws NullPointerException, and nothing here catches
         * it, so a click on App Crash ends in an uncaught exception.
         */
        sampleModel.nullValue!!.hashCode()
    }

    private fun listCacheDirectory(context: Context) {
        val cachePath = context.cacheDir
        // Hands the app's cache directory to FileUtils.logFiles; the files directory has its own
        // row.
        FileUtils.logFiles(cachePath)
    }

    private fun listFilesDirectory(context: Context) {
        val filesPath = context.filesDir
        FileUtils.logFiles(filesPath)
    }

    private fun clearMapboxData(context: Context) {
        // Deletes every directory FileUtils.findDirectories returns for these names under filesDir, with no
        // confirmation.
        val files = FileUtils.findDirectories(context.filesDir, setOf(".mapbox", "mbx_nav"))
        files.forEach { FileUtils.deleteRecursively(it) }
    }

    /**
     * The event properties are sampleMap plus the list and the DevObj instance, passed in as
     * objects.
     */
    private fun reportAnalyticsEvent(context: Context) {
        ChatLogging.analytics.track(
            "DEV_ANALYTICS_EVENT",
            sampleMap + mapOf(
                "listValue" to (sampleValues),
                "modelValue" to sampleModel
            )
        )
        Toast.makeText(
            context,
            "DEV_ANALYTICS_EVENT Reported!",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun logErrorWithException(context: Context) {
        // This is the same !! as in crashApp, but the NullPointerException is caught as an
        // Exception and logged with the payload; the Toast after the block shows either way.
        try {
            sampleModel.nullValue!!.hashCode()
        } catch (e: Exception) {
            ChatLogging.logger.error(
                "DeveloperOptions",
                "DEV_ERROR_LOG",
                e,
                sampleMap + mapOf(
                    "listValue" to (sampleValues),
                    "modelValue" to sampleModel
                )
            )
        }
        Toast.makeText(
            context,
            "DEV_ERROR_LOG Logged!",
            Toast.LENGTH_SHORT
        ).show()
    }


    private fun logErrorWithProperties(context: Context) {
        // Logs a freshly created Throwable with no message, so its stack trace points here rather
        // than at a real failure.
        ChatLogging.logger.error(
            "DeveloperOptions",
            "DEV_ERROR_LOG",
            Throwable(),
            sampleMap + mapOf(
                "listValue" to (sampleValues),
                "modelValue" to sampleModel
            )
        )
        Toast.makeText(
            context,
            "DEV_ERROR_LOG Logged!",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun logErrorMessageOnly(context: Context) {
        // Sends only a tag and a message, with no exception or properties.
        ChatLogging.logger.errorMessage(
            "DeveloperOptions",
            "DEV_ERROR_LOG_MESSAGE_ONLY",
        )
        Toast.makeText(
            context,
            "DEV_ERROR_LOG Logged!",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun logInfo(context: Context) {
        // Logs at info level with the shared eight-key payload and no exception.
        ChatLogging.logger.info(
            "DeveloperOptions",
            "DEV_INFO_LOG",
            sampleMap + mapOf(
                "listValue" to (sampleValues),
                "modelValue" to sampleModel
            )
        )
        Toast.makeText(
            context,
            "DEV_INFO_LOG Logged!",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun logDebug(context: Context) {
        // Sends the same payload as logInfo, at debug level.
        ChatLogging.logger.debug(
            "DeveloperOptions",
            "DEV_DEBUG_LOG",
            sampleMap + mapOf(
                "listValue" to (sampleValues),
                "modelValue" to sampleModel
            )
        )
        Toast.makeText(
            context,
            "DEV_DEBUG_LOG Logged!",
            Toast.LENGTH_SHORT
        ).show()
    }

    fun addDevOptions(
        devOptions: MutableList<ZumListItemUIModel>, context: Context
    ) {
        // This order fixes the row order: six log rows, then the crash row, then three storage
        // rows.
        addLogOptions(devOptions, context)
        addCrashOption(devOptions, context)
        addStorageOptions(devOptions, context)
    }

    fun addCrashOption(
        devOptions: MutableList<ZumListItemUIModel>, context: Context
    ) {
        devOptions.add(
            ZumListItemUIModel(
                title = "App Crash",
                text = "Click to simulate App crash",
                onClick = { crashApp() }
            )
        )
    }

    fun addStorageOptions(
        devOptions: MutableList<ZumListItemUIModel>, context: Context
    ) {
        // The two listing rows only hand directories to FileUtils.logFiles; the third row deletes
        // data through clearMapboxData as soon as it is clicked.
        devOptions.add(
            ZumListItemUIModel(
                title = "List cache directory",
                text = "List cache directory internal to the App",
                onClick = { listCacheDirectory(context) }
            )
        )
        devOptions.add(
            ZumListItemUIModel(
                title = "List files directory",
                text = "List files directory internal to the App",
                onClick = { listFilesDirectory(context) }
            )
        )
        devOptions.add(
            ZumListItemUIModel(
                title = "Clear Mapbox data",
                text = "Clear directories: [.mapbox, mbx_nav]",
                onClick = { clearMapboxData(context) }
            )
        )
    }

    fun addLogOptions(
        devOptions: MutableList<ZumListItemUIModel>, context: Context
    ) {
        devOptions.add(
            ZumListItemUIModel(
                title = "Analytics Event",
                text = "Click to simulate Analytics event",
                onClick = { reportAnalyticsEvent(context) }
            )
        )
        // The title mentions properties too because logErrorWithException attaches the payload
        // along with the caught exception.
        devOptions.add(
            ZumListItemUIModel(
                title = "Error Log(with exception/properties)",
                text = "Click to simulate Error log",
                onClick = { logErrorWithException(context) }
            )
        )
        devOptions.add(
            ZumListItemUIModel(
                title = "Error Log(with properties)",
                text = "Click to simulate Error log",
                onClick = { logErrorWithProperties(context) }
            )
        )
        devOptions.add(
            ZumListItemUIModel(
                title = "Error Log(message only)",
                text = "Click to simulate Error log",
                onClick = { logErrorMessageOnly(context) }
            )
        )
        devOptions.add(
            ZumListItemUIModel(
                title = "Info Log",
                text = "Click to simulate Info log",
                onClick = { logInfo(context) }
            )
        )
        devOptions.add(
            ZumListItemUIModel(
                title = "Debug Log",
                text = "Click to simulate Debug log",
                onClick = { logDebug(context) }
            )
        )
    }

}
