/*
 * Runs one background looper that receives the controller's events as messages, each carrying the
 * event type's ordinal as what and the event as obj.
 */
package valbevex

import android.os.HandlerThread
import android.os.Message
import app.valbevex4.PIContext
import app.valbevex4.PIEvent
import app.events.EventHandler

class ValbeVexThread(platformAccess: ValbeVexController) :
    HandlerThread("ValbeVexThread") {
    internal var handler: EventHandler? = null
    val eventProcessor = PIContext(platformAccess)

    /**
     * Until start creates the handler, posted events are dropped without error.
     */
    fun postEvent(event: PIEvent) {
        handler?.let { wrapper ->
            wrapper.sendMessage(Message.obtain(wrapper, event.type.ordinal, event))
        }
    }

    override fun start() {
        val logger = ValbeVexThreadLog.logger
        logger.debug("start")
        // The looper only exists once the thread has been started
        if (looper == null) {
            logger.debug("ThreadStart - Starting handler thread")
            super.start()
            handler = EventHandler(this, looper, 2)
            logger.debug("ThreadStart - Handler thread started")
        }
    }
}
