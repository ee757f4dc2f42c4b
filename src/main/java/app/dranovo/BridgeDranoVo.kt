/*
 * Wraps a native navigator road object as the SDK's road object subtype, passing fixed type code 5
 * to the base constructor.
 */
package app.dranovo

import com.mapbox.navigator.RoadObject

internal class BridgeDranoVo internal constructor(
    id: String,
    distanceToStart: Double?,
    provider: String,
    isAhead: Boolean?,
    nativeRoadObject: RoadObject
) : com.mapbox.navigation.base.trip.model.roadobject.RoadObject(
    id,
    5,
    distanceToStart,
    provider,
    isAhead,
    nativeRoadObject
) {

    override fun toString(): String {
        // Prefixes the base description so logs show this subtype.
        return "Bridge() ${super.toString()}"
    }
}
