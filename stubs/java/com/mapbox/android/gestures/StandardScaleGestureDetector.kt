// Stand-in for the Mapbox gestures library (not on the public registry): only what this project calls.
package com.mapbox.android.gestures

class StandardScaleGestureDetector
