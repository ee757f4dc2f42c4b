package m4

import com.mapbox.navigator.RoadObject

class NotificationDranoVo(
    id: String,
    distance: Double?,
    provider: String,
    isVisible: Boolean?,
    nativeRoadObject: RoadObject,
) : com.mapbox.navigation.base.trip.model.roadobject.RoadObject(id, 11, distance, provider, isVisible, nativeRoadObject) {
    /**
     * No own fields: equal only to the same class with equal RoadObject state, and hashCode delegates to
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        return true
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun toString(): String = "Notification"
}
