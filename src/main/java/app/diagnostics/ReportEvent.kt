/*
 * A report is either Logs or Rum; both hold a throwable, message and thread dumps, and Logs adds
 * thread name, timestamp and logger name.
 */
package app.diagnostics

sealed class ReportEvent {
    data class Logs(
        val threadName: String,
        val throwable: Throwable,
        val timestamp: Long,
        val message: String,
        val loggerName: String,
        val threads: List<ThreadDump>,
    ) : ReportEvent()

    data class Rum(
        val throwable: Throwable,
        val message: String,
        val threads: List<ThreadDump>,
    ) : ReportEvent()
}
