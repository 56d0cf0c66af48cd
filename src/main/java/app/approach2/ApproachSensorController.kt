package app.approach2

import android.hardware.SensorManager
import app.approach.ApproachInstrumentation
import app.device.DeviceUtils
import app.provider4.AppComponent
import app.actions.support.AppContextHelper
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit

internal class ApproachSensorController(private val sensorManager: SensorManager?) {

    lateinit var approachToSilenceInstrumentation: ApproachInstrumentation
    /**
     * This is a concurrent deque, so removing entries while ApproachSensorListener iterates over
     * it does not throw.
     */
    val callbacks = ConcurrentLinkedDeque<GestureListener>()

    init {
        approachToSilenceInstrumentation =
            (AppContextHelper.getActionsApplication().component as AppComponent).approachToSilenceInstrumentationProvider.get()
    }

    private val listener = ApproachSensorListener(this)
    var ignoredEventCount = 0
    var nearDetected = false

    companion object {
        /**
         * One second, or 1000 ms, is the longest gap allowed between a NEAR and the FAR that
         * completes an approach.
         */
        val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    fun addCallback(atsCallback: GestureListener) {
        // The ignore counter is reset only when starting with no waiting listeners, so the first
        // event after a fresh start is skipped.
        if (callbacks.isEmpty()) {
            ignoredEventCount = 0
        }
        nearDetected = false
        callbacks.add(atsCallback)
        // Vendor-specific sensor type of the approach sensor
        val sensor = DeviceUtils.getSensor(65596)
        // With a null SensorManager nothing is registered, and res is logged as null.
        val res = sensorManager?.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        ApproachSensorLog.LOG.d("registering ATS listener - " + res)
    }

    fun removeCallback(atsCallback: GestureListener) {
        if (callbacks.contains(atsCallback)) {
            ApproachSensorLog.LOG.d("Unregistering ATS sensor listener")
            callbacks.remove(atsCallback)
            // The sensor stays registered until the last listener is removed. Removing a listener
            // that is not held does nothing.
            if (callbacks.isEmpty()) {
                ApproachSensorLog.LOG.d("Unregistering ATS sensor manager")
                sensorManager?.unregisterListener(listener)
            }
        }
    }

}
