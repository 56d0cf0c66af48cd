package app.stowedmonitor

/** Follows the stowed sensor: told whether the phone is stowed, then asked to update itself. */
interface StowedMonitor {
    var isStowed: Boolean

    fun update()
}
