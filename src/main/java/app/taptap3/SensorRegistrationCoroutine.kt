/*
 * Registers the tap-tap gesture listener on the given sensor. On success, it connects the listener
 * to the action selector, gives it the selector's current target as its base action and marks the
 * service as listening.
 */
package app.taptap3

import android.hardware.Sensor
import android.hardware.SensorManager
import app.tracking.TapTapTags
import com.motorola.actions.features.taptap.TapTapService

internal suspend fun TapTapService.registerTapTapSensor(sensor: Sensor) {
    // Only an explicit false counts as failure. If the sensor manager is null, the safe call
    // yields null and the success branch still runs.
    if (sensorManagerLazy.value?.registerListener(
            gestureListenerLazy.value,
            sensor,
            SensorManager.SENSOR_DELAY_UI,
        ) == false
    ) {
        TapTapServiceTag.tapTapServiceTag.error("Error registering tap tap sensor listener")
    } else {
        TapTapServiceTag.tapTapServiceTag.debug("SensorListener - Registered successfully")
        with(gestureListenerLazy.value) {
            tapTapActionSelector.registerListener(this)
            // The selected action is loaded only when no target is set yet, so an already loaded
            // target is reused as the base action.
            if (tapTapActionSelector.currentTarget == null) {
                tapTapActionSelector.loadSelectedAction()
            }
            baseAction = tapTapActionSelector.currentTarget
        }
        TapTapTags.LOG.debug("GestureListener - Start - Listener registered and base action set")
        isListening = true
    }
}
