package flashmodel;

/**
 * The Flash channels; the constant name is the topic sent to and received from the server.
 */
public enum RideChannelType {
    RIDE_LIST_PRIMARY, RIDE_LIST_SECONDARY, RIDE_STATUS, ROUTE_TRACE
}
