/*
 * Base for sensor listeners that ignore accuracy changes; onAccuracyChanged is final and empty, so
 * subclasses supply only onSensorChanged.
 */
package app.device;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

public abstract class NoOpSensorListener implements SensorEventListener {
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
