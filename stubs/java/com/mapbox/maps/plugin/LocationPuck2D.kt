// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
package com.mapbox.maps.plugin

/** The default puck: the stand-in map draws none. */
class LocationPuck2D
