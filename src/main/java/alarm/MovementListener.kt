package alarm

import android.content.Context
import android.hardware.SensorEvent
import android.hardware.SensorManager
import app.device.NoOpSensorListener

/**
 * Accelerometer listener of approach to AI; registered keeps whether it is attached.
 */
class MovementListener(context: Context) : NoOpSensorListener() {
    val sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    var registered = false

    override fun onSensorChanged(event: SensorEvent) {
    }
}
