package flashmodel;

/**
 * The "status" of the server's acknowledgement of a request, by constant name.
 */
public enum SocketResponseStatus {
    SUCCESS, UNAUTHORIZED, ERROR
}
