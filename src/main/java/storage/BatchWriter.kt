package storage

/**
 * Writes events into the current batch; an EventFilter is asked before each write.
 */
interface BatchWriter
