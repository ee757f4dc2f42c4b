package storage

/**
 * Decides, per element, whether a batch writer may write it.
 */
internal interface EventFilter {
    fun shouldWrite(writer: BatchWriter, element: Any?): Boolean
}
