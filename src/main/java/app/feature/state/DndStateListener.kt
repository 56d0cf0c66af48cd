package app.feature.state

/** Told by the flip sensor whether the phone lies face down (Do Not Disturb wanted). */
interface DndStateListener {
    fun setDndState(z: Boolean)
}
