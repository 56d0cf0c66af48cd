package screenstate

/** Told when the screen turns on or off (ScreenOnOffReceiver). */
interface ScreenStateCallbacks {
    fun onScreenOn()

    fun onScreenOff()
}
