package app.logging

import app.device.Logger2
import logging.LogFormatter

/** The app's flag log lines, as in "Stowed sensor state changed to: true". */
object LogHelper {
    @JvmStatic
    fun logFlag(prefix: String, value: Boolean, logger: Logger2) = LogFormatter.logWithFlag(prefix, value, logger)
}
