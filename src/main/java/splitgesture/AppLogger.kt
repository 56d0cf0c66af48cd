package splitgesture

import app.device.Logger2

/** Log tag of the split-screen accessibility service. */
object AppLogger {
    @JvmField
    val LOG = Logger2(AppLogger::class.java, "")
}
