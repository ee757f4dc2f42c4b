/*
 * Routes filtered log messages to the Android log, writing only warnings and errors and dropping
 * debug and info messages.
 */
package logging;

import android.util.Log;

import java.util.List;

/**
 * A logger that logs to the Android log.
 */
public class AndroidLogSink extends BaseLogSink {

    public AndroidLogSink(LogLevel minLevel, List<String> tags) {
        super(minLevel, tags);
    }

    @Override
    protected void printDebug(String tag, String message) {}

    @Override
    protected void printError(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    protected void printInfo(String tag, String message) {}

    @Override
    protected void printWarn(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    protected String format(LogSink.LogLevel level, String tag, String message, long timestamp) {
        // Returns the message unformatted, since the tag is passed to Log separately.
        return message;
    }
}
