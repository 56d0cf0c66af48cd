package alarm

import app.provider.GestureHandler

/**
 * Watches touches on the CLI (outer) display: each one only refreshes lastEventTime, which the
 * sensor listeners read to tell a touch on the lid from a movement.
 */
class CliTouchListener(val kind: Int) {
    var lastEventTime: Long = -1L
    val gestureHandler = GestureHandler(this)
}
