/*
 * Holds one immutable Long value as a Quantity.
 */
package app.time

class Timestamp(val value: Long) : Quantity
