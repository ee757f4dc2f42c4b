package m3

/**
 * Receives the outcome of a location permission request made through [LocationPermissions].
 */
interface PermissionHandler
