package logging

import app.logging.Logger
import java.io.Serializable

object ChatLoggingSetup {
    /**
     * What Logger.configure hands each sink: its level and the Datadog settings.
     */
    data class ChatLoggingConfig(
        val level: Logger.Level = Logger.Level.ERROR,
        val datadog: LogConfig.Datadog = LogConfig.Datadog(),
    ) : Serializable
}
