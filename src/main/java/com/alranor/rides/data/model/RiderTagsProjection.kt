/*
 * Holds an event id and, for each rider, a list of tag groups, comparing by value. It can be
 * serialized, and Moshi generates its JSON adapter.
 */
package com.alranor.rides.data.model

import com.alranor.core.network.model.Tag
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Equality and hashing use both fields, and list equality compares elements in order.
 */
@JsonClass(generateAdapter = true)
class RiderTagsProjection(val eventId: String, val riders: List<Rider>) : Serializable {
    /**
     * A nested type separate from the top-level Rider; its tags are a list of lists, so equality
     * also depends on group order and on Tag's own equals.
     */
    @JsonClass(generateAdapter = true)
    class Rider(val riderId: String, val tags: List<List<Tag>>) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rider) return false

            if (riderId != other.riderId) return false
            if (tags != other.tags) return false

            return true
        }

        override fun hashCode(): Int {
            var result = riderId.hashCode()
            result = 31 * result + tags.hashCode()
            return result
        }

        override fun toString(): String {
            return "Rider(riderId=$riderId, tags=$tags)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RiderTagsProjection) return false

        if (eventId != other.eventId) return false
        if (riders != other.riders) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + riders.hashCode()
        return result
    }

    override fun toString(): String {
        return "RiderTagsProjection(eventId=$eventId, riders=$riders)"
    }

}
