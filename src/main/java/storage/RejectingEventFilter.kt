/*
 * Event filter whose shouldWrite returns false for every writer and element.
 */
package storage

internal class RejectingEventFilter : EventFilter {

    override fun shouldWrite(writer: BatchWriter, element: Any?): Boolean {
        return false
    }
}
