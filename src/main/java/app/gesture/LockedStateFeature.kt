package app.gesture

/** The part of quick screenshot that follows the user's lock state, started and stopped with the feature. */
interface LockedStateFeature {
    fun start()

    fun stop()
}
