package events

/**
 * A value handed out once through LiveData: getContentIfNotHandled returns it to the first reader
 * only, so a re-subscribed observer does not act on it again.
 */
class Event2<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
