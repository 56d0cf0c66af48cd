/*
 * Acts as a ValueSink that forwards every put to a CheckinEventLogger created lazily from
 * StateSupplier(this, 0), and publishes that logger's wrapped event through the application's
 * content resolver.
 */
package app.broadcast

import app.actions.support.AppContextHelper
import app.checkin.CheckinEventLogger
import app.settings3.ValueSink

class CheckinPublisher(
    val tag: String,
    val segmentName: String,
    val version: String,
    val creationTime: Long,
) : ValueSink {
    @Suppress("UNCHECKED_CAST")
    val eventLogger: Lazy<CheckinEventLogger> = lazy(StateSupplier(this, 0) as () -> CheckinEventLogger)

    private val checkinController get() = eventLogger.value

    private val contentResolver by lazy { AppContextHelper.getActionsApplication().contentResolver }

    /**
     * Resolving this sink also creates the logger, so the first put triggers StateSupplier.
     */
    private val sink: ValueSink by lazy { checkinController }

    override fun putInt(value: Int, key: String) {
        sink.putInt(value, key)
    }

    override fun putDouble(key: String, value: Double) {
        sink.putDouble(key, value)
    }

    override fun putString(key: String, value: String?) {
        sink.putString(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        sink.putBoolean(key, value)
    }

    fun publishCheckinEvent() {
        // Nothing is published while wrapper holds null.
        checkinController.wrapper.value?.publish(contentResolver)
    }
}
