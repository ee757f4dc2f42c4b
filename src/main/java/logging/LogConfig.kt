package logging

import app.logging.Logger
import java.io.Serializable

/**
 * Remote settings of the log sinks.
 */
sealed class LogConfig : Serializable {
    /**
     * Datadog logs: off unless enabled; each named logger sends from its own level up, the others
     * from defaultLevel.
     */
    data class Datadog(
        val enabled: Boolean = false,
        val networkInfoEnabled: Boolean = false,
        val logcatLogsEnabled: Boolean = false,
        val loggers: Map<String, LoggerConfig> = emptyMap(),
        val defaultLevel: Logger.Level = Logger.Level.ERROR,
    ) : LogConfig()

    data class LoggerConfig(val level: Logger.Level = Logger.Level.ERROR) : Serializable
}
