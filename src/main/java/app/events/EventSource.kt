package app.events

import app.valbevex4.PIEvent

/**
 * Something that takes events through its listener.
 */
interface EventSource {
    val listener: Listener

    fun interface Listener {
        fun onEvent(event: PIEvent)
    }
}
