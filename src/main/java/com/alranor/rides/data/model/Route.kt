/*
 * Holds a route's direction, id and name, and compares routes by all three values. It can be
 * serialized, and Moshi generates its JSON adapter.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Route(

    val direction: RouteDirection,

    val routeId: String,

    val routeName: String

) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Route) return false

        if (direction != other.direction) return false
        if (routeId != other.routeId) return false
        if (routeName != other.routeName) return false

        return true
    }

    /**
     * Combines the field hashes in declaration order with the factor 31, so routes that are equal
     * by equals also hash equally.
     */
    override fun hashCode(): Int {
        var result = direction.hashCode()
        result = 31 * result + routeId.hashCode()
        result = 31 * result + routeName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Route(direction=$direction, routeId=$routeId, routeName=$routeName)"
    }

}
