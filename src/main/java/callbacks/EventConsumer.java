package callbacks;

/**
 * Receives the value of one socket event.
 */
public interface EventConsumer<T> {
    void accept(T value);
}
