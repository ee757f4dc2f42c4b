/*
 * Receives location updates with their accuracy. It also exposes switches for loading state and
 * location tracking, and a setter for a refresh callback.
 */
package com.alranor.zum.ui.base;

import android.location.Location;

public interface LocationCallbacks {
    void onLocationUpdate(Location location, float accuracy);

    void setRefreshCallback(Refreshable callback);

    void setLoading(boolean active);

    void setLocationTracking(boolean active);
}
