/*
 * Mirrors activity lifecycle calls and saved-state handling for a map view. It adds zoom setting
 * and asynchronous map retrieval through a MapHost.
 */
package com.alranor.zum.ui.base;

import android.os.Bundle;

public interface MapViewDelegate {
    void setZoomLevel(float level);

    void onResume();

    void onCreate(Bundle state);

    void getMapAsync(MapHost host);

    void onSaveInstanceState(Bundle out);

    void onPause();

    void onDestroy();

    void onLowMemory();

    void onStart();

    void onStop();

}
