/*
 * Starts and stops a group of listeners as one unit: a gesture sensor listener on the
 * SensorManager, the alarm audio and phone call listeners held by AiActivationIntents, an
 * accelerometer MovementListener and a CliTouchListener on the shared InputReceiverManager.
 * isRegistered guards both directions, so repeated startListening or stopListening calls do
 * nothing until the opposite call has run. Every listener is built once in init from the
 * application component and reused on each start/stop cycle.
 */
package app.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.telephony.TelephonyManager
import app.actions.listeners.GestureSensorListener
import app.actions.support.AppContextHelper
import app.lanvino.AiActivationIntents
import app.lanvino.LanviNoLog
import app.device.DeviceUtils
import app.device.Logger2
import app.gesture.LorleLinFeatureManager
import app.provider.GestureHandler
import app.provider.InputReceiverManager
import app.provider4.AppComponent
import alarm.CallListener
import alarm.CliTouchListener
import alarm.CliTouchLog
import alarm.MovementListener
import alarm.MovementLog
import welvarel.CallStateListener

/**
 * A null sensorManager turns both gesture-sensor calls into no-ops through the safe calls, while
 * the audio, call, movement and touch listeners are still switched.
 */
class SensorListenerManager(val sensorManager: SensorManager?) {

    lateinit var lanviNoActivation: AiActivationIntents
    val sensorEventListener: GestureSensorListener
    /**
     * Turns true at the end of startListening and false at the end of stopListening, after every
     * listener in the group has been switched.
     */
    var isRegistered: Boolean = false
    lateinit var movementListener: MovementListener
    lateinit var cliTouchListener: CliTouchListener
    val callStateProvider: CallListener

    var lastEventTime: Long = 0L

    init {
        val appComponent = (AppContextHelper.getActionsApplication().component as AppComponent)
        val aiActivation = AiActivationIntents()
        val packageManager = AppContextHelper.getActionsApplication().packageManager
        (AppContextHelper.getActionsApplication().component as AppComponent).inject(aiActivation)
        appComponent.inject(aiActivation)
        this.lanviNoActivation = aiActivation
        this.movementListener = MovementListener(appComponent.contextProvider.get() as Context)
        this.cliTouchListener = CliTouchListener(0)
        this.callStateProvider =
            CallListener(
                context = appComponent.contextProvider.get() as Context
            )
        val lorleLinFactory = appComponent.lorleLinFeatureManagerProvider.get() as LorleLinFeatureManager
        this.sensorEventListener = GestureSensorListener(3, this)
    }

    var isPaused: Boolean = false
    var eventCount: Int = 0

    fun stopListening() {
        if (!isRegistered) return

        LanviNoLog.logger.debug("Unregistering Approach to AI sensor listener")
        sensorManager?.unregisterListener(sensorEventListener)

        lanviNoActivation.let {
            it.alarmListener.let { alarmListener ->
                alarmListener.logger.debug("ListenerUnRegistration - Action - Unregistering alarm audio listener")
                alarmListener.audioManager.removeAudioListener(alarmListener)
            }
            it.callListener.let { callListener ->
                callListener.logger.debug("ListenerUnRegistration - Action - Unregistering phone call state listener")
                val telephonyManager =
                    callListener.telephonyManager.value
                if (telephonyManager != null) {
                    // A mask of 0 tells TelephonyManager to stop delivering any events to this
                    // listener; if the TelephonyManager value is null, nothing is unsubscribed.
                    telephonyManager.listen(callListener.phoneStateListener, 0)
                }
            }
        }

        movementListener.let {
            MovementLog.logger.debug("Movement listener unregistered")
            it.sensorManager?.unregisterListener(it)
            // Cleared so that the movement listener's own flag matches its unregistered sensor.
            it.registered = false
        }

        cliTouchListener.let {
            CliTouchLog.logger.debug("Unregister Cli touch listener")
            // Removes the same handler instance that startListening added, so InputReceiverManager
            // stops forwarding input to it.
            InputReceiverManager.instance.removeListener(it.gestureHandler as GestureHandler)
        }

        isRegistered = false
    }

    fun startListening() {
        if (isRegistered) return
        // The count restarts from zero for each listening session.
        eventCount = 0
        val sensor = DeviceUtils.getSensor(65596)
        // This is null when sensorManager is null and false when registration fails; in either
        // case the method carries on and still marks itself registered.
        val isSuccessful: Boolean? = sensorManager?.registerListener(
            sensorEventListener,
            sensor,
            3
        )
        LanviNoLog.logger.debug("registering Approach to AI sensor listener - $isSuccessful")

        lanviNoActivation.let {
            it.alarmListener.let { alarmListener ->
                alarmListener.logger.debug("ListenerRegistration - Action - Registering alarm audio listener")
                alarmListener.audioManager.addAudioListener(alarmListener)
            }
            it.callListener.let { callListener ->
                callListener.logger.debug("ListenerRegistration - Action - Registering phone call state listener")
                val telephonyManager =
                    callListener.telephonyManager.value
                if (telephonyManager != null) {
                    // Re-subscribes the same phoneStateListener that stopListening clears with
                    // mask 0.
                    telephonyManager.listen(callListener.phoneStateListener, 32)
                }
            }
        }

        movementListener.let {
            MovementLog.logger.debug("Movement listener registered")
            // This is true only if the sensorManager exists and registerListener returned true; a
            // null manager yields null, which the == true comparison turns into false.
            it.registered = it.sensorManager?.registerListener(it, it.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3) == true
        }

        cliTouchListener.let {
            CliTouchLog.logger.debug("Register Cli touch listener")
            InputReceiverManager.instance.addListener(it.gestureHandler as GestureHandler)
        }

        // Set even when some registrations failed, so a later stopListening still runs every
        // unregister step.
        isRegistered = true
    }
}
