package flashmodel;

/**
 * The Flash channels a ride screen subscribes to; the name is sent as the channel.
 */
public enum RideChannelType {
    RIDE_LIST_PRIMARY,
    RIDE_LIST_SECONDARY,
    RIDE_STATUS,
    ROUTE_TRACE
}
