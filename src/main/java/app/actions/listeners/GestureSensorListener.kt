package app.actions.listeners

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.chop.events.ChopEventListener
import app.features.FeatureKey
import app.log.settings.QuickCaptureUtils

/**
 * Listener of the vendor gesture sensors. kind picks the owner: 0 a ChopWakeLockHolder (chop chop,
 * type 65546), 1 a QuickCaptureTutorialCameraPreview (twist, type 65540), 3 a
 * SensorListenerManager (approach to AI, type 65596); the no-argument form is
 * the quick capture twist, which reports to handleValueChange.
 */
open class GestureSensorListener(val kind: Int, val owner: Any?) : SensorEventListener {

    constructor() : this(-1, null)

    /**
     * A twist opens the camera.
     */
    open fun handleValueChange(isActiveNow: Boolean) {
        if (isActiveNow) {
            QuickCaptureUtils.onGestureDetected(FeatureKey.QUICK_CAPTURE, false, null)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (kind) {
            0 -> {
                // Each event is one chop chop; the wake lock keeps the CPU up while the torch
                // is switched.
                val holder = owner as ChopWakeLockHolder
                holder.wakeLock.acquire(ChopWakeLockHolder.wakeLockTimeout)
                ChopWakeLockHolder.logger.debug("onSensorChanged - chop chop")
                for (listener in holder.pending) {
                    (listener as ChopEventListener).onChopChop()
                }
            }
            1 -> {
                if (event.values.isNotEmpty() && event.values[0] != 0f) {
                    (owner as com.motorola.actions.ui.tutorial.qc.success.QuickCaptureTutorialCameraPreview).switchCamera()
                }
            }
            // An approach on the approach-to-AI sensor sends the activation its manager built: once,
            // when the hand comes near (the far reading that follows ends the approach). The first
            // report after registering is the sensor's state then, not an approach.
            3 -> {
                val manager = owner as app.sensors.SensorListenerManager
                manager.eventCount++
                manager.lastEventTime = System.currentTimeMillis()
                if (manager.eventCount > 1 && !manager.isPaused &&
                    event.values.isNotEmpty() && event.values[0].toInt() == app.approach2.ApproachEventType.NEAR.code
                ) {
                    manager.lanviNoActivation.activate(app.actions.support.AppContextHelper.getAppContext())
                }
            }
            else -> handleValueChange(event.values.isNotEmpty() && event.values[0] != 0f)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
