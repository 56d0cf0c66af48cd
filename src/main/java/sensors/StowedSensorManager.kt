package sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.actions.support.AppContextHelper
import app.callback.ValueConsumer
import app.device.Logger2
import errors.SensorNotFoundException
import observer.CallbackObserver

/**
 * The vendor stowed sensor (the phone is in a pocket or bag): each registration gets the sensor's
 * value on every change, 1.0 meaning stowed.
 */
class StowedSensorManager private constructor() {
    private val listeners = HashMap<CallbackObserver, SensorEventListener>()

    private val sensorManager: SensorManager?
        get() = AppContextHelper.getActionsApplication().getSystemService(Context.SENSOR_SERVICE) as? SensorManager

    @Synchronized
    @Throws(SensorNotFoundException::class)
    fun register(consumer: ValueConsumer): CallbackObserver {
        val manager = sensorManager
        val sensor = manager?.getDefaultSensor(SENSOR_TYPE)
            ?: throw SensorNotFoundException("No stowed sensor")
        val observer = CallbackObserver(consumer, ValueConsumer { LOG.error("Stowed sensor error: $it") })
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                observer.onNext(event.values[0])
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        listeners[observer] = listener
        return observer
    }

    /** Throws IllegalArgumentException for a registration this manager does not hold. */
    @Synchronized
    fun unregister(registration: CallbackObserver) {
        val listener = listeners.remove(registration)
            ?: throw IllegalArgumentException("Unknown stowed registration")
        sensorManager?.unregisterListener(listener)
        registration.dispose()
    }

    companion object {
        const val SENSOR_TYPE = 65539

        private val LOG = Logger2(StowedSensorManager::class.java, "")

        @JvmField
        val INSTANCE = StowedSensorManager()
    }
}
