/*
 * Immutable options built only through Builder and compared by value, with equality and hashing
 * based solely on the one flag.
 */
package viewport

class ViewportPluginOptions private constructor(
    val transitionsToIdleUponUserInteraction: Boolean
) {
    /**
     * The flag starts true and Builder has no setter, so every built instance has it true.
     */
    class Builder {
        private var transitionsToIdleUponUserInteraction = true

        fun build() = ViewportPluginOptions(
            transitionsToIdleUponUserInteraction = transitionsToIdleUponUserInteraction,
        )
    }

    override fun equals(other: Any?): Boolean =
        other is ViewportPluginOptions &&
            transitionsToIdleUponUserInteraction == other.transitionsToIdleUponUserInteraction

    override fun hashCode(): Int = transitionsToIdleUponUserInteraction.hashCode()

    override fun toString(): String =
        "ViewportPluginOptions(" +
            "transitionsToIdleUponUserInteraction=$transitionsToIdleUponUserInteraction" +
            ")"
}
