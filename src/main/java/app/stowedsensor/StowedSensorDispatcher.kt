package app.stowedsensor

import app.device.Logger2

/** Hands each stowed-sensor change (MultiCallback kind 10) to every listener, in order. */
class StowedSensorDispatcher {
    val listeners: MutableSet<StowedListener> = LinkedHashSet()
}

fun interface StowedListener {
    fun onStowedChanged(stowed: Boolean)
}

object StowedSensorLog {
    @JvmField
    val logger: Logger2 = Logger2(StowedSensorDispatcher::class.java, "")
}
