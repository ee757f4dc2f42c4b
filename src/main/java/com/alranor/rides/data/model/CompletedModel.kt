/*
 * Pairs a Location with a Long timestamp; equality and hashing cover both fields, so comparison
 * relies on Location's own equals and hashCode.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompletedModel(
    val location: Location,
    val timestamp: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompletedModel) return false

        if (location != other.location) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Mixes timestamp into the location hash with factor 31, matching the two fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String =
        "CompletedModel(location=$location, timestamp=$timestamp)"
}
