/*
 * Pairs an event id with nested lists of tags, with value equality over both fields.
 */
package com.alranor.rides.data.model

import com.alranor.core.network.model.Tag
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class EventTagsProjection(
    val eventId: String,
    val tags: List<List<Tag>>,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventTagsProjection) return false

        if (eventId != other.eventId) return false
        // List equality compares the nested lists element by element, using each Tag's own equals.
        return tags == other.tags
    }

    override fun hashCode(): Int {
        // For eventId "a" (hash 97), the result is 31 * 97 = 3007 plus tags.hashCode().
        return 31 * eventId.hashCode() + tags.hashCode()
    }

    override fun toString(): String {
        return "EventTagsProjection(eventId=${eventId}, tags=${tags})"
    }


}
