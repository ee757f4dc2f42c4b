/*
 * Options holding one transition duration, built via Builder, which always supplies 3500 ms since
 * it has no setter; instances compare by that duration.
 */
package viewport

class ViewportTransitionOptions private constructor(private val durationMs: Long) {
    class Builder {
        private var durationMs = 3500L
        fun build() = ViewportTransitionOptions(durationMs)
    }

    override fun equals(other: Any?): Boolean =
        other is ViewportTransitionOptions && durationMs == other.durationMs

    override fun hashCode(): Int = durationMs.hashCode()

    override fun toString(): String = "DefaultViewportTransitionOptions(maxDurationMs=$durationMs)"
}
