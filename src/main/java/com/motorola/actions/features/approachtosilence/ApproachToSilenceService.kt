/*
 * Drives approach to silence from the two settings and the ring events. onStartCommand reads the
 * calls and alarms settings, stores them, and attaches the call-state monitor and the alarm-audio
 * monitor. The controllers built in onCreate call back into onRingingStarted and onRingingStopped.
 * Those calls attach or drop a gesture listener on the shared sensor controller, but only for a
 * ring whose setting is on. onDestroy detaches all four monitors.
 */
package com.motorola.actions.features.approachtosilence

import android.content.Intent
import android.telephony.PhoneStateListener
import app.actions.listeners.PreferenceChangeListener
import app.actions.support.FeatureType
import app.approach2.AlarmRingingListener
import app.approach2.ApproachSensorController
import app.approach2.CallTriggerController
import app.approach2.GestureListener
import app.approach2.StowSensorManager
import app.audio.AlarmMuter
import app.device.Logger2
import app.features.FeatureKey
import app.features.approachtosilence.ApproachToSilenceCallback
import app.features.approachtosilence.ApproachToSilenceFactory
import app.preferences.PreferenceStore
import app.provider4.AppComponent
import app.provider4.ServiceHolderK
import app.service.ServiceDelegate
import app.welvefen.LifecycleBaseService
import com.motorola.actions.core.ActionsApplication
import component.ApplicationProvider

/**
 * Runs approach to silence while the feature is on. Monitors, by number: 3 watches the call state
 * (calls setting), 1 listens for an alarm playing (alarms setting), 0 and 2 wait for the approach
 * gesture while a call (0) or an alarm (2) rings. A gesture silences the ringer or mutes the
 * alarm; the alarm volume comes back when the alarm stops.
 */
class ApproachToSilenceService : LifecycleBaseService() {

    companion object {
        @JvmField
        val logger = Logger2(ApproachToSilenceService::class.java, FeatureKey.APPROACH_TO_SILENCE.logTag)
    }

    lateinit var audioManager: AlarmMuter
    private lateinit var sensorController: ApproachSensorController
    private lateinit var callTriggerController: CallTriggerController
    private lateinit var alarmRingingListener: AlarmRingingListener
    /**
     * One stow sensor manager is shared by the call trigger controller and the alarm listener.
     */
    private val stowSensorManager = StowSensorManager()
    private val preferenceListener = PreferenceChangeListener(7, this)
    /**
     * Holds at most one gesture listener per monitor (0 or 2); the key check in startMonitoring
     * relies on this.
     */
    private val gestureListeners = HashMap<Int, GestureListener>()
    /**
     * Both flags stay true until onStartCommand stores the settings.
     */
    private var callsEnabled = true
    private var alarmsEnabled = true

    override fun setupComponent(application: ApplicationProvider) {
        val holder = (application as ActionsApplication).serviceComponent(ApproachToSilenceService::class.java) as? ServiceHolderK
        holder?.provider = ServiceDelegate(this)
    }

    override fun onCreate() {
        super.onCreate()
        logger.debug("onCreate")
        // audioManager must be set first, because the call trigger controller and the alarm
        // listener built below both take it.
        audioManager = ((application as ActionsApplication).component as AppComponent).alarmMuterProvider.get()
        sensorController = ApproachToSilenceFactory(this, 0).invoke() as ApproachSensorController
        callTriggerController = CallTriggerController(stowSensorManager, audioManager, this)
        @Suppress("UNCHECKED_CAST")
        callTriggerController.changeCallTriggerListener = ApproachToSilenceCallback(this, 0) as (Boolean) -> Unit
        alarmRingingListener = AlarmRingingListener(stowSensorManager, audioManager)
        @Suppress("UNCHECKED_CAST")
        alarmRingingListener.onChanged = ApproachToSilenceCallback(this, 1) as (Boolean) -> Unit
        // Registered last, after everything the listener may reach has been built.
        PreferenceStore.registerListener(preferenceListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Both settings default to on when they have never been stored.
        val calls = PreferenceStore.getBoolean("ats_c_p", true)
        val alarms = PreferenceStore.getBoolean("ats_a_p", true)
        logger.debug("onStartCommand, calls: $calls, alarms: $alarms")
        // The flags are stored before the monitors start, so a ring reported right away already
        // sees the current settings.
        updateRegistration(calls, alarms)
        // Only monitors 3 and 1 start here; 0 and 2 start later through onRingingStarted.
        if (calls) startMonitoring(3)
        if (alarms) startMonitoring(1)
        return START_STICKY
    }

    override fun onDestroy() {
        logger.debug("onDestroy")
        PreferenceStore.unregisterListener(preferenceListener)
        // Stops every monitor whether or not it was started. Gesture listeners are removed only if
        // present and the alarm listener only if attached, but monitor 2 still restores the alarm
        // and monitor 3 still clears its listeners.
        for (monitor in intArrayOf(0, 1, 2, 3)) {
            stopMonitoring(monitor)
        }
        super.onDestroy()
    }

    /** Keeps the two settings; a ring whose setting is off does not arm the gesture. */
    fun updateRegistration(calls: Boolean, alarms: Boolean) {
        callsEnabled = calls
        alarmsEnabled = alarms
    }

    fun startMonitoring(monitor: Int) {
        logger.debug("startMonitoring $monitor")
        when (monitor) {
            // A second start for the same ring finds the key and adds no second callback.
            0, 2 -> if (!gestureListeners.containsKey(monitor)) {
                // A fresh action per ring: each silences or mutes once.
                val listener = ApproachToSilenceFactory(this, if (monitor == 0) 1 else 2).invoke() as GestureListener
                gestureListeners[monitor] = listener
                sensorController.addCallback(listener)
            }
            // The membership check keeps the alarm listener from being added twice across repeated
            // start commands.
            1 -> if (!audioManager.listeners.contains(alarmRingingListener)) {
                audioManager.addAudioListener(alarmRingingListener)
            }
            // With a null telephony manager the call monitor is silently not attached.
            3 -> callTriggerController.telephonyManager?.listen(
                callTriggerController.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE
            )
        }
    }

    fun stopMonitoring(monitor: Int) {
        logger.debug("stopMonitoring $monitor")
        when (monitor) {
            0, 2 -> {
                gestureListeners.remove(monitor)?.let { sensorController.removeCallback(it) }
                // Only the alarm monitor restores the alarm volume, and it does so even when no
                // gesture listener was present.
                if (monitor == 2) {
                    audioManager.restoreAlarm(FeatureType.APPROACH_TO_SILENCE)
                }
            }
            1 -> if (audioManager.listeners.contains(alarmRingingListener)) {
                audioManager.removeAudioListener(alarmRingingListener)
            }
            3 -> {
                callTriggerController.telephonyManager?.listen(
                    callTriggerController.phoneStateListener, PhoneStateListener.LISTEN_NONE
                )
                // Stopping the call monitor also detaches the call controller from the shared stow
                // sensor manager.
                stowSensorManager.removeListener(callTriggerController)
            }
        }
    }

    /** source 0 is a ringing call, 2 a ringing alarm. */
    fun onRingingStarted(source: Int) {
        // Example: source 0 with calls off does nothing, and source 2 with alarms on arms monitor
        // 2. Any other source is ignored.
        if ((source == 0 && callsEnabled) || (source == 2 && alarmsEnabled)) {
            startMonitoring(source)
        }
    }

    fun onRingingStopped(source: Int) {
        // Stopping is unconditional, so a listener armed before a setting changed is still
        // removed.
        stopMonitoring(source)
    }
}
