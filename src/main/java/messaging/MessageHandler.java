/*
 * Contract for a component with one settable callback, observers that can be added and removed,
 * and a start method.
 */
package messaging;

import events.MessageCallback;
import events.MessageObserver;

public interface MessageHandler {
    void addObserver(MessageObserver observer);

    MessageCallback getCallback();

    void removeObserver(MessageObserver observer);

    void setCallback(MessageCallback callback);

    void start();
}
