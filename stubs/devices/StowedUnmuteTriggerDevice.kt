// Stand-in for the vendor stowed-sensor device (the phone is in a pocket or bag). It listens to the
// vendor stowed sensor (type 65539) through SensorManager; values[0] == 1.0f means stowed.
package devices

import android.app.ActivityThread
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

object StowedUnmuteTriggerDevice {
    const val SENSOR_TYPE = 65539

    /** Each subscriber gets the current stowed state on every sensor change. */
    fun subscribe(onChanged: (Boolean) -> Unit): LambdaObserver<Boolean> {
        val states = Observable.create<Boolean> { emitter ->
            val sensorManager = ActivityThread.currentApplication()?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            val sensor = sensorManager?.getDefaultSensor(SENSOR_TYPE)
            if (sensorManager != null && sensor != null) {
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        emitter.onNext(event.values.firstOrNull() == 1.0f)
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
                }
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                emitter.setCancellable { sensorManager.unregisterListener(listener) }
            }
        }
        return states.subscribeWith(
            LambdaObserver({ onChanged(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }

    fun unsubscribe(subscription: LambdaObserver<Boolean>) {
        subscription.dispose()
    }
}
