package app.time

/**
 * A measured value, such as a [Timestamp].
 */
interface Quantity
