package splitscreen.tutorial

/**
 * Build flags of the split-screen tutorial. Edge handles are drawn by the system UI of the devices
 * that have them; this app ships without them, so the tutorial always switches the system's
 * tutorial mode itself.
 */
object Flag {
    @JvmStatic
    fun isSplitScreenEdgeHandlesEnabled(): Boolean = false
}
