/*
 * Filters log messages by level and tag, formats them with date, level and tag, and sends them to
 * one print method per level, which subclasses may override. log checks isLoggable, then calls
 * format, then the level's printer; debug, info and warn go to System.out, errors to System.err.
 */
package logging;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The simplest implementation of a logger.  It logs synchronously to System.out or System.err.
 */
public class BaseLogSink implements LogSink {

    private final LogLevel minLevel;
    private final Set tags;

    /**
     * Creates new instance.
     * @param minLevel only log messages at or above this level.
     * @param tags only tags to log debug messages for.  If null, will log all tags.
     */
    public BaseLogSink(LogLevel minLevel, List<String> tags) {
        if (tags != null) {
            // Copying into a set means later changes to the caller's list have no effect, and
            // duplicate tags collapse.
            this.tags = new HashSet(tags);
        } else {
            this.tags = null;
        }

        this.minLevel = minLevel;
    }

    @Override
    public LogLevel getMinLevel() {
        return minLevel;
    }

    @Override
    public void log(LogLevel level, String tag, String message, long timestamp) {
        if (isLoggable(level, tag)) {
            message = format(level, tag, message, timestamp);

            switch(level) {
                case DEBUG:
                    printDebug(tag, message);
                    break;
                case INFO:
                    printInfo(tag, message);
                    break;
                case WARN:
                    printWarn(tag, message);
                    break;
                case ERROR:
                    printError(tag, message);
                    break;
                default:
                    // Reached when level is NONE: it passes isLoggable for any minimum, so logging
                    // at NONE throws.
                    throw new RuntimeException("Should not reach here!");
            }
        }
    }

    protected String format(LogLevel level, String tag, String message, long timestamp) {
        // Date.toString renders the timestamp in the default time zone.
        return new Date(timestamp).toString() + " [" + level + "] " + tag + ": " + message;
    }

    protected void printDebug(String tag, String message) {
        System.out.println(message);
    }

    protected void printError(String tag, String message) {
        System.err.println(message);
    }

    protected void printInfo(String tag, String message) {
        System.out.println(message);
    }

    protected boolean isLoggable(LogLevel level, String tag) {
        // The tag filter applies only to DEBUG. Example: minimum INFO with tags {"net"} rejects
        // DEBUG from "net" (0 < 1) but accepts WARN from "ui"; minimum NONE rejects every other
        // level.
        return level.ordinal() >= minLevel.ordinal() &&
                (tags == null ||
                        level.ordinal() > LogLevel.DEBUG.ordinal() ||
                        tags.contains(tag));
    }

    protected void printWarn(String tag, String message) {
        System.out.println(message);
    }

}
