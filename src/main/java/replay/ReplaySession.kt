/*
 * Holds the events to replay, its own event source from EventSourceFactory and a playback speed
 * starting at 1.0.
 */
package replay

import eventsource.EventSourceFactory

class ReplaySession(private val replayEvents: ReplayEvents) {
    private val eventSource = EventSourceFactory.create()
    private var playbackSpeed: Double = ReplaySessionDefaults.DEFAULT_PLAYBACK_SPEED

    // ReplaySession defaults
    private companion object ReplaySessionDefaults {
        const val DEFAULT_PLAYBACK_SPEED = 1.0        // 1.0x playback speed
    }
}
