// Stand-in for the Mapbox Navigation SDK's road object (not on the public registry): only what this
// project calls; the base of the road-object copies
// (bridge, notification, merging area), equal when their id, type, length, provider and flag are.
package com.mapbox.navigation.base.trip.model.roadobject

abstract class RoadObject(
    val id: String,
    val objectType: Int,
    val length: Double?,
    val provider: String,
    val isUrban: Boolean?,
    val nativeRoadObject: com.mapbox.navigator.RoadObject,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoadObject) return false
        return id == other.id && objectType == other.objectType && length == other.length &&
            provider == other.provider && isUrban == other.isUrban
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + objectType
        result = 31 * result + (length?.hashCode() ?: 0)
        result = 31 * result + provider.hashCode()
        result = 31 * result + (isUrban?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RoadObject(id='$id', objectType=$objectType, length=$length, provider='$provider', isUrban=$isUrban)"
}
