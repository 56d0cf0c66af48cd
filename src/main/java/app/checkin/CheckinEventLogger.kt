/*
 * Collects key/value pairs into one check-in event, created on the first put from the
 * constructor's timestamp, tag, version and segment name. Each put sets its value on that event
 * through the nullable wrapper.
 */
package app.checkin

import app.settings3.ValueSink
import com.motorola.android.checkin.provider.CheckinEventWrapper

class CheckinEventLogger(
    val tag: String,
    val segmentName: String,
    val version: String,
    val timestamp: Long,
) : ValueSink {
    /**
     * Kotlin's default lazy is synchronized, so one event is built per logger instance.
     */
    val wrapper: Lazy<CheckinEventWrapper?> = lazy {
        CheckinEventWrapper.newEvent(timestamp, tag).also {
            it.setVersion(version)
            it.setSegmentName(segmentName)
        }
    }

    override fun putBoolean(
        key: String,
        value: Boolean,
    ) {
        wrapper.value?.setValue(key, value)
    }

    override fun putString(
        key: String,
        value: String,
    ) {
        wrapper.value?.setValue(key, value)
    }

    override fun putDouble(
        key: String,
        value: Double,
    ) {
        wrapper.value?.setValue(key, value)
    }

    /**
     * Takes the value before the key, unlike the other puts.
     */
    override fun putInt(
        value: Int,
        key: String,
    ) {
        wrapper.value?.setValue(key, value)
    }
}
