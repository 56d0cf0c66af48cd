/*
 * Registers a stowed-sensor callback as soon as the object is constructed, and keeps the returned
 * observer and whether registration worked.
 */
package app.stowed

import android.content.Context
import app.device.Logger2 as Logger
import app.ui.insets.MultiCallback
import errors.SensorNotFoundException
import logging.LogFormatter
import observer.CallbackObserver
import sensors.StowedSensorManager

class StowedSensorRegistrar(context: Context) {
    val context: Context = context
    val logger: Logger = Logger(StowedSensorRegistrar::class.java, "")
    var stowedRegistration: CallbackObserver? = null
    var isRegistered: Boolean = false

    init {
        LogFormatter.logWithFlag("registerStowedListener. isRegistered: ", isRegistered, logger)
        if (!isRegistered) {
            try {
                stowedRegistration = StowedSensorManager.INSTANCE.register(MultiCallback(8, this))
                isRegistered = true
            } catch (sensorNotFoundException: SensorNotFoundException) {
                isRegistered = false
                logger.error("Could not register stowed.")
            }
        }
    }
}
