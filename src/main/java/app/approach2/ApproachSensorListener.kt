package app.approach2

import android.hardware.SensorEvent
import app.approach.ApproachToSilenceFeature
import app.approach.EventRecordingLogHolder
import app.device.NoOpSensorListener
import app.settings3.ServiceLocator

internal class ApproachSensorListener(val atsController: ApproachSensorController) : NoOpSensorListener() {

    private var lastNearTimeMillis = 0L

    override fun onSensorChanged(event: SensorEvent) {
        // Unknown codes map to null and fall through to the empty branch.
        val eventType = ApproachEventType.values().find { it.code == event.values[0].toInt() }
        ApproachSensorLog.LOG.d("Approach event detected! Event type = " + eventType?.name)
        with(atsController) {
            // This check comes before the event type is used, so the first event after a reset is
            // dropped whatever its type.
            if (ignoredEventCount == 0) {
                ignoredEventCount++
                ApproachSensorLog.LOG.d("Ignore first approach event")
                return
            }
            when (eventType) {
                ApproachEventType.FAR -> {
                    if (nearDetected) {
                        // Example: a NEAR at 5000 ms and a FAR at 5800 ms gives 800, which is at
                        // most 1000, so the listeners fire. A FAR at 6200 ms gives 1200, so
                        // nothing fires and nearDetected stays set.
                        val isPrRecentEnough = System.currentTimeMillis() - lastNearTimeMillis <= ApproachSensorController.TIMEOUT_MILLIS
                        ApproachSensorLog.LOG.d("Is time between Near and Far events short enough = " + isPrRecentEnough)

                        if (isPrRecentEnough) {
                            nearDetected = false
                            callbacks.forEach {
                                it.onApproach()
                                // Removing the last listener also unregisters the sensor.
                                removeCallback(it)
                                synchronized(approachToSilenceInstrumentation) {
                                    EventRecordingLogHolder.LOG.d("EventRecording - Action - Recording approach to silence event")
                                    (ServiceLocator.instance.getFeature(ApproachToSilenceFeature::class.java)
                                            as? ApproachToSilenceFeature)?.recordApproachToSilence()
                                }
                            }
                        }
                    }
                }
                ApproachEventType.NEAR -> {
                    ApproachSensorLog.LOG.d("Near event detected, waiting for Far event")
                    nearDetected = true
                    lastNearTimeMillis = System.currentTimeMillis()
                }
                null -> {}
            }
        }
    }
}
