package app.collections

/**
 * contains and remove are final. Subclasses customise lookup through matchesEntry and removal
 * through removeEntry.
 */
abstract class AbstractEntrySet : AbstractMutableSet<Map.Entry<Any?, Any?>>() {
    /**
     * Entry lookup; [contains] delegates here.
     */
    public fun containsEntry(element: Map.Entry<Any?, Any?>): kotlin.Boolean {
        return matchesEntry(element)
    }

    final override fun contains(element: Map.Entry<Any?, Any?>): kotlin.Boolean {
        return containsEntry(element)
    }

    /**
     * Entry removal; [remove] delegates here.
     */
    public open fun removeEntry(element: Map.Entry<Any?, Any?>): kotlin.Boolean {
        // By default, removal falls back to the parent class's remove.
        return super.remove(element)
    }

    final override fun remove(element: Map.Entry<Any?, Any?>): kotlin.Boolean {
        return removeEntry(element)
    }

    /**
     * Checks whether the set holds [entry]; used by [containsEntry].
     */
    public abstract fun matchesEntry(entry: Map.Entry<Any?, Any?>): kotlin.Boolean
}
