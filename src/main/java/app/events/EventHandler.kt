package app.events

import android.os.Handler
import android.os.Looper
import android.os.Message
import valbevex.ValbeVexLogger
import valbevex.ValbeVexThread
import app.valbevex4.PIEvent

/**
 * Runs the PIEvents posted to the smart battery thread (target is the ValbeVexThread). The merged
 * library types 0 and 1 are in EventHandlerLibraryInternals.kt.
 */
internal class EventHandler(private val target: Any, looper: Looper, private val type: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (type) {
            else -> {
                val event = msg.obj as? PIEvent
                if (event != null) {
                    try {
                        ValbeVexLogger.logger.debug("handleMessage: $event")
                        (target as ValbeVexThread).eventProcessor.processEvent(event)
                    } catch (th: Throwable) {
                        ValbeVexLogger.logger.errorWithThrowable("Exception processing event", th)
                    }
                }
            }
        }
    }
}
