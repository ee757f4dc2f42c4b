// Stand-in for the Mapbox Maps SDK v11 (not on the public registry): only what this project calls;
// the style-layer interfaces of app/map/layers name this type and call none of its members.
package com.mapbox.maps

open class MapboxStyleManager
