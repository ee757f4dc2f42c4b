/*
 * Publishes LOGGING events on a shared PublishSubject: each public level method packs its message,
 * and for errorWithThrowable also the throwable, into a small map and passes it to log, which adds
 * this logger's tag and the level.
 */
package app.analytics2;

import java.util.HashMap;
import java.util.Map;

import app.events.Event;

public class Logger {
    
    private static String LOG_LEVEL_KEY = "logLevel";
    private static String TAG_KEY = "tag";
    private static String MESSAGE_KEY = "message";
    private static String THROWABLE_KEY = "throwable";
    
    public enum LogLevel {
        INFO, WARN, ERROR
    }
    
    private final String tag;
    private final io.reactivex.subjects.PublishSubject subject;
    
    public Logger(String tag, io.reactivex.subjects.PublishSubject subject) {
        this.tag = tag;
        this.subject = subject;
    }
    
    /**
     * Emits nothing when either subject or attributes is null; the level is stored as the enum
     * itself, and since putAll runs last, caller keys tag or logLevel would win.
     */
    private void log(LogLevel logLevel, Map attributes) {
        if(subject != null && attributes != null) {
            Map<String, Object> analyticsAttributes = new HashMap<>();
            analyticsAttributes.put(TAG_KEY, tag);
            analyticsAttributes.put(LOG_LEVEL_KEY, logLevel);
            analyticsAttributes.putAll(attributes);
            subject.onNext(new Event(Event.Type.LOGGING, analyticsAttributes));
        }
    }
    
    public void error(String message) {
        log(LogLevel.ERROR, SingleEntryMapsCompat.toMap(MESSAGE_KEY, message));
    }
    
    public void errorWithThrowable(String message, Throwable throwable) {
        log(LogLevel.ERROR, TwoEntryMaps.toMap(MESSAGE_KEY, message, THROWABLE_KEY, throwable));
    }
    
    public void info(String message) {
        log(LogLevel.INFO, SingleEntryMaps.toMap(MESSAGE_KEY, message));
    }
    
    public void warn(String message) {
        log(LogLevel.WARN, SingleEntryMapsExtra.toMap(MESSAGE_KEY, message));
    }
}
