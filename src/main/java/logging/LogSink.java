package logging;

/**
 * A logger consumes log messages.
 */
public interface LogSink {

    /**
     * Returns minimumLogLevel, messages at or above the log level should be logged.
     */
    public LogLevel getMinLevel();

    /**
     * Logs a message into the logger.
     * @param level Log Level of the Message
     * @param tag Category for the log message.
     * @param message log message
     * @param timestamp The timestamp of the log message, as milliseconds
     *                  since January 1, 1970 00:00:00.0 UTC.
     */
    public void log(LogLevel level, String tag, String message, long timestamp);

    /**
     * Declaration order is the severity order; sinks compare ordinals, so NONE must stay last to
     * switch all logging off.
     */
    public static enum LogLevel {
        DEBUG, INFO, WARN, ERROR, NONE
    }
}
