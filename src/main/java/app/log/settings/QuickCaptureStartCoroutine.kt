/*
 * Registers the gesture sensor listener on a QuickCaptureService when quick capture is enabled.
 * start calls observe directly on the calling thread, without any dispatch. observe works on the
 * service's own captureController, sensorListener and sensorManager.
 */
package app.log.settings

import android.content.Intent
import android.hardware.SensorManager
import app.actions.listeners.GestureSensorListener
import app.device.DeviceUtils
import com.motorola.actions.features.quickcapture.QuickCaptureService

class QuickCaptureStartCoroutine(
    private val intent: Intent,
    private val service: QuickCaptureService
) {

    fun start() {
        observe()
    }

    private fun observe() {
        with(service) {
            QuickCaptureService.logger.debug("ServiceLifecycle - onStartCommand - QC service started with Intent: $intent")
            if (captureController.isEnabled()) {
                // A non-null listener means registration was already attempted, so a repeated
                // start does nothing.
                if (sensorListener == null) {
                    // register a listener
                    QuickCaptureService.logger.debug("SensorListenerRegistration - Attempt - Registering QC sensor listener")
                    // Assigned before the sensor lookup, so it stays set even when no sensor is
                    // found or registration fails.
                    sensorListener = GestureSensorListener()
                    val sensor = DeviceUtils.getSensor(65540)
                    if (sensor != null) {
                        // Only an explicit false is logged. A null sensor manager yields null,
                        // which passes without a log.
                        if ((sensorManager.value as SensorManager?)
                                ?.registerListener(
                                    sensorListener!!,
                                    sensor,
                                    SensorManager.SENSOR_DELAY_UI
                                ) == false
                        ) {
                            QuickCaptureService.logger.error("Error registering quick capture sensor listener")
                        }
                    } else QuickCaptureService.logger.warn("Could not find quick capture sensor")
                }
            } else QuickCaptureService.logger.debug("FeatureCheck - isFeatureEnabled - QC feature is disabled, listener registration skipped")
        }
    }
}
