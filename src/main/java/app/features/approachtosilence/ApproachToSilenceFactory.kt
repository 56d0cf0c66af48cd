/*
 * Builds one dependency of ApproachToSilenceService per invoke: 0 gives a sensor controller around
 * the SensorManager (null if the cast fails), 1 gives a SilenceRingerAction on the application
 * context, and any other kind gives a trigger around the service's audioManager.
 */
package app.features.approachtosilence

import android.content.Context
import android.hardware.SensorManager
import app.approach2.ApproachSensorController
import com.motorola.actions.features.approachtosilence.ApproachToSilenceService

/**
 * Creates the dependencies of [ApproachToSilenceService]; [kind] selects which one.
 */
class ApproachToSilenceFactory(
    private val service: ApproachToSilenceService,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ApproachSensorController(service.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)
        1 -> SilenceRingerAction(service.applicationContext)
        else -> ApproachToSilenceTrigger(
            service.audioManager
        )
    }
}
