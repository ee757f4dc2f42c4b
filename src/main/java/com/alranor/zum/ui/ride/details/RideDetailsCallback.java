/*
 * Callback interface that delivers one Boolean result, which may be null.
 */
package com.alranor.zum.ui.ride.details;

public interface RideDetailsCallback {
    void onResult(Boolean value);
}
