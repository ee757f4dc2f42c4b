/*
 * Enum with the single constant END_NAVIGATION.
 */
package app.navigation.notifications;

public enum NavigationEvent {
    END_NAVIGATION,
    ;

    private NavigationEvent() {
    }
}
