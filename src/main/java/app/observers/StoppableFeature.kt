package app.observers

/**
 * A feature that the battery policy observers can stop.
 */
interface StoppableFeature {
    fun stop()
}
