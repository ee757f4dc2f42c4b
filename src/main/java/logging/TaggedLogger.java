package logging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A logger with a specific tag.  Tags are used to group log messages, to allow easier debugging/filtering of logs.
 */
public class TaggedLogger {

    private final LogSink logger;
    private final String tag;

    private final String prefix;

    public TaggedLogger(LogSink logger, String tag) {
        this(logger, tag, null);
    }

    public TaggedLogger(LogSink logger, String tag, String prefix) {
        this.logger = logger;
        this.tag = tag;
        this.prefix = prefix;
    }

    private static String stackTraceToString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);

        return stringWriter.toString();
    }

    private long now() {
        return System.currentTimeMillis();
    }

    /**
     * String.format runs only when args are given, so a message holding a literal % with no args
     * is logged unchanged. A prefix "net" turns "up" into "net - up".
     */
    private String formatMessage(String msg, Object... args) {
        if (args.length > 0) {
            msg = String.format(msg, args);
        }
        return prefix != null ? prefix + " - " + msg : msg;
    }

    /**
     * Logs a debug statement.
     */
    public void debug(String msg, Throwable throwable, Object... args) {
        // Checked first so formatting and stack-trace work is skipped when the sink is above
        // DEBUG. Tag filtering still happens in the sink.
        if (isDebugEnabled()) {
            msg = formatMessage(msg, args);
            if (throwable != null) {
                msg = msg + "\n" + stackTraceToString(throwable);
            }
            logger.log(LogSink.LogLevel.DEBUG, tag, msg, now());
        }
    }

    /**
     * Logs a debug statement.
     */
    public void debug(String msg, Object... args) {
        debug(msg, null, args);
    }

    /**
     * Logs an error.  This includes a stack trace.
     */
    public void error(String msg, Throwable throwable) {
        msg = formatMessage(msg);
        // Unlike warn, this has no null check, so throwable must be non-null.
        msg = msg + "\n" + stackTraceToString(throwable);
        logger.log(LogSink.LogLevel.ERROR, tag, msg, now());
    }

    /**
     * Logs an info statement.
     */
    public void info(String msg) {
        logger.log(LogSink.LogLevel.INFO, tag, formatMessage(msg), now());
    }

    /**
     * If the min level is set to debug, then it is enabled.
     */
    public boolean isDebugEnabled() {
        // Looks only at the sink's level, not at its tag set.
        return logger.getMinLevel().ordinal() <= LogSink.LogLevel.DEBUG.ordinal();
    }

    /**
     * Logs a warning.
     */
    public void warn(String msg) {
        warn(msg, null);
    }

    /**
     * Logs a warning.
     */
    public void warn(String msg, Throwable throwable) {
        msg = formatMessage(msg);
        if (throwable != null) {
            msg = msg + "\n" + stackTraceToString(throwable);
        }
        logger.log(LogSink.LogLevel.WARN, tag, msg, now());
    }
}
