/*
 * Turns readings from the face-down and face-up sensors into a FlatState and writes it to
 * flatListener. flatListener must be a FlipAlarmController, which sets itself here in start and
 * clears it in finish.
 */
package app.valvitia

import android.content.Context
import android.hardware.SensorEvent
import android.hardware.SensorManager
import app.device.NoOpSensorListener
import app.keys.LazyUtils

class FlatSensorListener(context: Context) : NoOpSensorListener() {

    /**
     * The sensor service is looked up on first use. The value is null when the service is not a
     * SensorManager.
     */
    val sensorManagerLazy: Lazy<SensorManager?> = LazyUtils.lazy { context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager }
    var flatListener: FlatStateListener? = null

    override fun onSensorChanged(event: SensorEvent?) {
        // Events are dropped while flatListener is null, for example before start or after finish.
        flatListener?.let { listener ->
            // 65538: face-down sensor type, 65537: face-up sensor type
            val flatState = when (event?.sensor?.type) {
                // A first value of exactly 0 means not flat. Any other value, or a missing one,
                // counts as flat: [1.0] gives FLAT_DOWN and [0.0] gives NOT_FLAT. A null event or
                // another sensor type gives NOT_FLAT.
                WelvaRelController.FLAT_DOWN_TYPE_CONSTANT -> {
                    val value = event.values?.firstOrNull()
                    if (value != null && value == 0.0f) FlatState.NOT_FLAT else FlatState.FLAT_DOWN
                }
                WelvaRelController.FLAT_UP_TYPE_CONSTANT -> {
                    val value = event.values?.firstOrNull()
                    if (value != null && value == 0.0f) FlatState.NOT_FLAT else FlatState.FLAT_UP
                }
                else -> FlatState.NOT_FLAT
            }
            WelvaRelLog.log.debug("Flat state changed to: $flatState")
            (listener as FlipAlarmController).flatState = flatState
        }
    }
}
