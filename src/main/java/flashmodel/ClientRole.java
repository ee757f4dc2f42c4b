package flashmodel;

/**
 * The role the Flash socket sends in its "role" header, by constant name.
 */
public enum ClientRole {
    customer, rider
}
