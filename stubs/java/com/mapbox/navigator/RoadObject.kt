// Stand-in for the Mapbox Navigator's native road object (not on the public registry): only what
// this project calls; the road-object copies pass it to their base class and read nothing from it.
package com.mapbox.navigator

class RoadObject
