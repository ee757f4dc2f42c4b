package flashmodel;

/**
 * Socket event names: the two requests the client emits and MESSAGE, the event that carries
 * updates.
 */
public enum SocketRequestType {
    SUBSCRIBE, UNSUBSCRIBE_ALL, MESSAGE
}
