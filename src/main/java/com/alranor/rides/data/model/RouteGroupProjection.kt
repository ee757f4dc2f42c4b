/*
 * Holds a route group's id, manual-tag flag and name, and compares groups by all three values. It
 * can be serialized, and Moshi generates its JSON adapter.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class RouteGroupProjection(

    val id: String,

    val isManualTag: Boolean,

    val name: String

) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteGroupProjection) return false

        if (id != other.id) return false
        if (isManualTag != other.isManualTag) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false, so two groups that differ only in
        // the flag hash differently.
        result = 31 * result + isManualTag.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "RouteGroupProjection(id=$id, isManualTag=$isManualTag, name=$name)"
    }

}
