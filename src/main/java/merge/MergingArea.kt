/*
 * Wraps a native RoadObject in the navigation road-object model, passing the fixed value 12 to the
 * base constructor and adding a MergingAreaInfo that counts in equality, hashing and toString.
 */
package merge

import com.mapbox.navigator.RoadObject

class MergingArea(
    id: String,
    private val info: MergingAreaInfo,
    length: Double?,
    provider: String,
    valid: Boolean?,
    nativeRoadObject: RoadObject,
) : com.mapbox.navigation.base.trip.model.roadobject.RoadObject(id, 12, length, provider, valid, nativeRoadObject) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MergingArea

        // Info is compared only after the exact-class and base-class equality checks have passed.
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        return "MergingArea(info=$info) ${super.toString()}"
    }
}
