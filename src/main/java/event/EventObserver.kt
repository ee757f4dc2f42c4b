package event

import androidx.lifecycle.Observer

/**
 * Observes [Event]s and passes on each content once.
 */
class EventObserver<T>(private val onEventUnhandledContent: Handler<T>) : Observer<Event<T>> {

    fun interface Handler<T> {
        fun onEvent(content: T)
    }

    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent.onEvent(it) }
    }
}
