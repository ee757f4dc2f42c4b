package clock

/**
 * Wall-clock time; [Default] reads the system clock.
 */
interface Clock {
    fun currentMillis(): Long

    object Default : Clock {
        override fun currentMillis(): Long = System.currentTimeMillis()
    }
}
