/*
 * Wraps an event list with value semantics: equality and hash code come from the list, so two
 * containers with equal lists compare equal.
 */
package replay

// Container of the events to replay
class ReplayEvents(private val events: List<Any>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReplayEvents

        return events == other.events
    }

    override fun hashCode(): Int = events.hashCode()

    override fun toString(): String = "ReplayEvents(events=$events)"
}
