/*
 * Every Logger it creates shares the factory's one subject, so all their events land on a single
 * stream; only the tag differs.
 */
package app.analytics2;

public class LoggerFactory {
    private final io.reactivex.subjects.PublishSubject subject;

    public LoggerFactory(io.reactivex.subjects.PublishSubject emitter) {
        this.subject = emitter;
    }
    
    public Logger createLogger(String tag) {
        return new Logger(tag, subject);
    }
}
