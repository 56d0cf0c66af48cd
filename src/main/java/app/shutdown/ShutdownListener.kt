package app.shutdown

/** Told when the device shuts down. */
interface ShutdownListener {
    fun onShutdown()
}
