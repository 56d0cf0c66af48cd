package configfragments

import app.device.Logger2

/** The configuration screens' logger. */
object ConfigurationLog {
    @JvmField
    val logger = Logger2(ConfigurationLog::class.java, "")
}
