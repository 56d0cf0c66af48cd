/*
 * Drives lift to silence for calls and alarms. onCreate builds the controllers and reads both
 * settings into static flags that other code queries without an instance. onStartCommand arms the
 * call path (flag plus call-state listener) and the alarm path (flip alarm controller) by those
 * flags. A tutorial start switches to tutorial mode, where the next lift is broadcast rather than
 * acted on. onDestroy undoes every registration.
 */
package com.motorola.actions.features.lifttosilence

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.actions.support.AppContextHelper
import app.actions.listeners.PreferenceChangeListener
import app.approach2.StowSensorManager
import app.device.Logger2
import app.features.FeatureKey
import app.preferences.PreferenceStore
import app.provider4.AppComponent
import app.provider4.ServiceHolderR
import app.service.ServiceDelegate
import app.taptap.ActionHandler
import app.ui.loading.TutorialReceiver
import app.valvitia.FlatSensorListener
import app.valvitia.FlipAlarmController
import app.valvitia.QuietModeListener
import app.valvitia.WelvaRelController
import app.welvefen.LifecycleBaseService
import com.motorola.actions.core.ActionsApplication
import component.ApplicationProvider
import discovery.DiscoveryReceiver
import welvarel.CallStateListener
import welvarel.VibrationController
import welvarel.WelvaRelVolumeState

/**
 * Lift to silence and pickup to stop ringing. Monitors, by number: 0 the calls setting (the call
 * state listener arms lift detection while the phone rings), 1 the alarms setting (the flat
 * sensors and the alarm audio watch for a ringing alarm), 2 the alarm trigger (lift detection
 * while the alarm rings, which mutes it until the phone is laid flat again).
 */
class LiftToSilenceService : LifecycleBaseService(), QuietModeListener {

    companion object {
        @JvmField
        val logger = Logger2(LiftToSilenceService::class.java, FeatureKey.PICKUP_TO_STOP_RINGING.logTag)

        /**
         * These flags are static and volatile, so the static getters read them from any thread
         * without a service instance.
         */
        @Volatile
        private var callsEnabled = false

        @Volatile
        private var alarmsEnabled = false

        @Volatile
        private var callsActive = false

        @Volatile
        private var alarmsActive = false

        private fun component(): AppComponent = AppContextHelper.getActionsApplication().component as AppComponent

        /**
         * Support and enablement are read from the feature manager on every call.
         */
        @JvmStatic
        fun isSupported(): Boolean = component().welvaRelFeatureManagerProvider.get().isReady()

        @JvmStatic
        fun isWelvaRelEnabled(): Boolean = component().welvaRelFeatureManagerProvider.get().isEnabled()

        /**
         * Gives the same answer as isWelvaRelEnabled.
         */
        @JvmStatic
        fun isFeatureEnabled(): Boolean = isWelvaRelEnabled()

        /** The calls setting as last read by updateState. */
        @JvmStatic
        fun isCallsEnabled(): Boolean = callsEnabled

        /** The alarms setting as last read by updateState. */
        @JvmStatic
        fun isAlarmsEnabled(): Boolean = alarmsEnabled

        /**
         * Set by starting monitor 0 and cleared by stopping it.
         */
        @JvmStatic
        fun isCallsActive(): Boolean = callsActive

        @JvmStatic
        fun isAlarmsActive(): Boolean = alarmsActive
    }

    lateinit var vibrationController: VibrationController
    internal lateinit var volumeState: WelvaRelVolumeState
    lateinit var telephonyManager: TelephonyManager
    /**
     * Kind 0 routes call-state changes back to this service; it is registered in onStartCommand.
     */
    val phoneStateListener = CallStateListener(0, this)
    /**
     * Prevents a second listen call on repeated start commands.
     */
    var callStateListenerRegistered = false
    var isInCall = false
    /**
     * Each lock guards its receiver together with its registered flag; unregisterReceivers checks
     * the flag and unregisters under the lock.
     */
    val screenOffLock = Any()
    val volumeDownLock = Any()
    var isScreenOffReceiverRegistered = false
    var isVolumeDownReceiverRegistered = false
    var screenOffReceiver: DiscoveryReceiver? = null
    var volumeDownReceiver: TutorialReceiver? = null
    /** Lift detection of a ringing call; null while none runs. */
    var liftDetector: WelvaRelController? = null
    /**
     * Non-null only while the alarm trigger is active.
     */
    private var alarmDetector: WelvaRelController? = null
    private lateinit var flipAlarmController: FlipAlarmController
    /**
     * May be null, in which case detectors are built but never registered.
     */
    private var sensorManager: SensorManager? = null
    private val preferenceListener = PreferenceChangeListener(3, this)
    /** Started by a tutorial ("tutorial_lts"): the next lift is reported to it instead of silencing. */
    private var tutorialMode = false

    override fun setupComponent(application: ApplicationProvider) {
        val holder = (application as ActionsApplication).serviceComponent(LiftToSilenceService::class.java) as? ServiceHolderR
        holder?.provider = ServiceDelegate(this)
    }

    override fun onCreate() {
        super.onCreate()
        logger.debug("onCreate")
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        vibrationController = VibrationController(this)
        val alarmMuter = component().alarmMuterProvider.get()
        // The volume state wraps the alarm muter and is what the alarm detector reports to.
        volumeState = WelvaRelVolumeState(alarmMuter)
        flipAlarmController = FlipAlarmController(FlatSensorListener(this), StowSensorManager(), alarmMuter, this)
        // The settings are read before the listener is registered, so the flags hold when
        // onStartCommand runs.
        updateState()
        PreferenceStore.registerListener(preferenceListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logger.debug("onStartCommand, calls: $callsEnabled, alarms: $alarmsEnabled")
        // The call-state listener is registered only when calls are on, and at most once per
        // service instance.
        if (callsEnabled) {
            startMonitoring(0)
            if (!callStateListenerRegistered) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                callStateListenerRegistered = true
            }
        }
        if (alarmsEnabled) {
            startMonitoring(1)
        }
        // While the tutorial waits for a lift, the call listener's idle states leave the detection running.
        if (intent?.getBooleanExtra("tutorial_lts", false) == true) {
            // stopDetection returns early in tutorial mode, so the mode is cleared first. The old
            // detector is dropped, tutorial mode is set, and then a fresh detector starts.
            tutorialMode = false
            stopDetection()
            tutorialMode = true
            startLiftDetection(0)
        }
        return START_STICKY
    }

    override fun onDestroy() {
        logger.debug("onDestroy")
        PreferenceStore.unregisterListener(preferenceListener)
        // Unregistered without checking the flag, so this also covers the case where calls were
        // never on.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        callStateListenerRegistered = false
        // Cleared before stopMonitoring(0) so stopDetection really unregisters the lift detector.
        tutorialMode = false
        stopMonitoring(0)
        stopMonitoring(1)
        stopMonitoring(2)
        // Called after the alarm trigger is removed, which already calls onLeave once.
        volumeState.onLeave()
        unregisterReceivers()
        super.onDestroy()
    }

    /** Reads the calls and alarms settings again. */
    fun updateState() {
        // Both settings default to on when they have never been stored.
        callsEnabled = PreferenceStore.getBoolean("lift_to_silence_calls_preference", true)
        alarmsEnabled = PreferenceStore.getBoolean("lift_to_silence_alarms_preference", true)
        logger.debug("updateState, calls: $callsEnabled, alarms: $alarmsEnabled")
    }

    fun startMonitoring(monitor: Int) {
        logger.debug("startMonitoring $monitor")
        when (monitor) {
            // Monitor 0 only raises the flag; the detector itself starts through
            // startLiftDetection.
            0 -> callsActive = true
            // The flag guard starts the flip alarm controller only once across repeated starts.
            1 -> if (!alarmsActive) {
                alarmsActive = true
                flipAlarmController.start(ActionHandler(3, this))
            }
            // Monitor 2 is the alarm trigger itself.
            2 -> addTrigger(2)
        }
    }

    fun stopMonitoring(monitor: Int) {
        logger.debug("stopMonitoring $monitor")
        when (monitor) {
            0 -> {
                callsActive = false
                // Does nothing to the detector while tutorial mode is on.
                stopDetection()
            }
            1 -> if (alarmsActive) {
                alarmsActive = false
                flipAlarmController.finish()
            }
            2 -> removeTrigger(2)
        }
    }

    /** Trigger 2: the alarm rings, so lifting the phone mutes it. */
    fun addTrigger(trigger: Int) {
        // Only trigger 2 is handled; a second add while a detector exists does nothing.
        if (trigger == 2 && alarmDetector == null) {
            // This detector reports to the volume state instead of the service, so a lift mutes
            // the alarm rather than reaching onEnter.
            alarmDetector = WelvaRelController(volumeState).also { detector ->
                sensorManager?.let { detector.register(it) }
            }
        }
    }

    fun removeTrigger(trigger: Int) {
        if (trigger == 2) {
            alarmDetector?.let { detector -> sensorManager?.let { detector.unregister(it) } }
            alarmDetector = null
            // The volume state is left even when no detector existed.
            volumeState.onLeave()
        }
    }

    /** Starts lift detection for a ringing call (source 0). */
    fun startLiftDetection(source: Int) {
        logger.debug("startLiftDetection $source")
        // Builds a new detector that reports to this service's onEnter and onLeave and replaces
        // liftDetector. The source is only logged.
        liftDetector = WelvaRelController(this).also { detector ->
            sensorManager?.let { detector.register(it) }
        }
    }

    fun stopDetection() {
        // Tutorial mode keeps the detector running through the call listener's idle states.
        if (tutorialMode) return
        liftDetector?.let { detector -> sensorManager?.let { detector.unregister(it) } }
        liftDetector = null
    }

    /** Stops the service when neither calls nor alarms are on. */
    fun checkStopService() {
        // Uses the flags from the last updateState, not a fresh read of the preferences.
        if (!callsEnabled && !alarmsEnabled) {
            logger.debug("Calls and alarms are off, stopping")
            stopSelf()
        }
    }

    /** The phone was lifted: a tutorial is told, a ringing call is silenced. */
    override fun onEnter() {
        // Tutorial mode is cleared before stopDetection so the detector is really removed; the
        // tutorial then learns of the lift through a local broadcast.
        if (tutorialMode) {
            tutorialMode = false
            stopDetection()
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.motorola.actions.lts.SEND_STATE_TUTORIAL"))
            return
        }
        // The call detector stays registered after silencing until stopDetection runs.
        vibrationController.silenceRinger()
    }

    /**
     * Putting the phone back down has no effect on a call.
     */
    override fun onLeave() {
    }

    private fun unregisterReceivers() {
        // Check and unregister happen under the lock, so they cannot interleave with code holding
        // the same lock, and each receiver is unregistered at most once.
        synchronized(screenOffLock) {
            if (isScreenOffReceiverRegistered) {
                AppContextHelper.getContext().unregisterReceiver(screenOffReceiver)
                isScreenOffReceiverRegistered = false
            }
        }
        synchronized(volumeDownLock) {
            if (isVolumeDownReceiverRegistered) {
                AppContextHelper.getContext().unregisterReceiver(volumeDownReceiver)
                isVolumeDownReceiverRegistered = false
            }
        }
    }
}
