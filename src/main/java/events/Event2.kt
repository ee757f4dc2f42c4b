package events

/**
 * The name the network UI manager uses for the one-shot LiveData event; the class is event.Event.
 */
typealias Event2<T> = event.Event<T>
