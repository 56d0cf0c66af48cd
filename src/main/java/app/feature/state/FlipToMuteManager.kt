/*
 * Coordinates flip-to-mute at runtime. It lazily obtains the sensor manager, the sensor, the
 * sensor listener and the telephony service, and keeps the current DND state in a delegated
 * property. The sensor listener reports each flip through setDndState. onDndStateChanged may
 * vibrate, then drives every ZenModeController in listeners into or out of Do Not Disturb. refresh
 * re-registers the sensor listener, and vibration is posted on the main thread only while no call
 * is active.
 */
package app.feature.state

import app.feature.state.VibrationPatterns as FlipToMuteLogger
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import app.compose.view.DispatchRunnable
import app.content.ZenModeUtils
import app.devicestate.DeviceStateUtil
import app.keys.LazyUtils
import app.log.Refreshable
import app.log.SimStateReceiver as SimChangedReceiver
import logging.LogFormatter
import app.preferences.PreferenceStore
import app.provider.ServiceFactory

class FlipToMuteManager(
    @JvmField val context: Context,
    val listenerRegistry: SimChangedReceiver
) :
    DndStateListener, Refreshable {
    private val sensorManagerLazy: Lazy<*> = LazyUtils.lazy(
        SensorServiceProvider(
            this, 0
        )
    )
    private val proximitySensor: Lazy<*> =
        LazyUtils.lazy(ServiceFactory(12))
    private val sensorListenerLazy: Lazy<*> = LazyUtils.lazy(
        SensorServiceProvider(
            this, 1
        )
    )
    private val telephonyManager: Lazy<*> = LazyUtils.lazy(
        SensorServiceProvider(
            this, 2
        )
    )
    /**
     * Entries of any type may be added, but onDndStateChanged acts only on ZenModeController
     * entries and skips the rest. Insertion order decides the order in which controllers are
     * notified, and duplicate entries are ignored.
     */
    val listeners = LinkedHashSet<Any>()
    private val handler = Handler(Looper.getMainLooper())
    private val vibrateRunnable = DispatchRunnable(
        12,
        this
    )
    private val dndStateDelegate = FeatureProperty(
        this
    )
    /**
     * Renaming the setter stops the property's generated setter from clashing on the JVM with the
     * setDndState override below, which has the same signature.
     */
    @set:JvmName("setDndStateValue")
    var dndState: Boolean by dndStateDelegate
    val sensorManager: SensorManager? get() = sensorManagerLazy.value as SensorManager?
    val sensorListener: FlipToMuteSensorListener get() = sensorListenerLazy.value as FlipToMuteSensorListener
    val sensor: Sensor? get() = proximitySensor.value as Sensor?

    override fun setDndState(z: Boolean) {
        LogFormatter.logBoolean("DNDStateChange - Action - Changing DND state to: ", z, FlipToMuteLogger.LOG)
        dndState = z
    }

    fun vibrateWithDelay(j: Long) {
        FlipToMuteLogger.LOG.debug("Vibrate - Action - Vibrating with delay: " + j)
        val telephony = telephonyManager.value as TelephonyManager?
        if (telephony != null) {
            // Call state 0 is TelephonyManager.CALL_STATE_IDLE, so nothing is scheduled while the
            // phone is ringing or a call is active. A missing telephony service also skips the
            // vibration.
            if (telephony.getCallState() == 0) {
                // The same runnable instance is posted on every call. Even a delay of 0 runs later
                // on the main looper, not inline.
                handler.postDelayed(vibrateRunnable, j)
            }
        }
    }

    override fun refresh() {
        FlipToMuteLogger.LOG.debug("SimChanged - Action - Re-registering FTM sensor")
        val sensorManager2 = sensorManager
        // The listener is unregistered before it is registered again, so it ends up registered
        // once against the current sensor. A rate of 3 is SensorManager.SENSOR_DELAY_NORMAL.
        if (sensorManager2 != null) {
            sensorManager2.unregisterListener(sensorListener)
        }
        val sensorManager3 = sensorManager
        if (sensorManager3 != null) {
            sensorManager3.registerListener(
                sensorListener,
                sensor,
                3
            )
        }
    }

    /**
     * Every write of the DND state: the phone vibrates when the state differs from the current
     * zen mode (and the vibration setting is on), then each zen mode listener enters or leaves Do
     * Not Disturb; entering also registers the controller's automatic-rule watcher.
     */
    fun onDndStateChanged(enabled: Boolean) {
        if (shouldVibrate(enabled)) {
            // A delay of 0 asks for immediate vibration, but the idle-call check in
            // vibrateWithDelay still applies.
            vibrateWithDelay(0L)
        }
        for (listener in listeners) {
            if (listener is ZenModeController) {
                if (enabled) {
                    listener.enterZenMode()
                    // Watches the automatic zen rules while flip to mute holds Do Not Disturb.
                    listener.observerHost.handler.obtainMessage(1, listener).sendToTarget()
                } else {
                    listener.exitZenMode()
                }
            }
        }
    }

    companion object {
        /**
         * Stores 0 when z is true and the current elapsedRealtime when z is false. elapsedRealtime
         * counts from boot and includes deep sleep, so the stored value is unaffected by
         * wall-clock changes but is reset by a reboot.
         */
        fun saveDndEnterTime(z: Boolean) {
            var elapsedRealtime: Long = 0
            if (!z) {
                elapsedRealtime = SystemClock.elapsedRealtime()
            }
            FlipToMuteLogger.LOG.debug("SaveDNDEnterSystemTime - Action - Saving DND enter system time to: " + elapsedRealtime)
            PreferenceStore.putLong("actions_ftm_dnd_time", elapsedRealtime)
        }

        /**
         * Outside the special device state, this vibrates only when the request differs from the
         * current zen mode: zen on with z false, or zen off with z true. In the special state it
         * vibrates whenever zen is off, whatever z is.
         */
        fun shouldVibrate(z: Boolean): Boolean {
            val str = FlipToMuteZenRule.PACKAGE_NAME
            var shouldVibrate = false
            val vibrate =
                if (DeviceStateUtil.isInSpecialState()) !ZenModeUtils.isZenModeOn() else ZenModeUtils.isZenModeOn() != z
            if (vibrate) {
                shouldVibrate = true
            }
            LogFormatter.logBoolean("ShouldVibrate - Result - shouldVibrate = ", shouldVibrate, FlipToMuteLogger.LOG)
            return shouldVibrate
        }
    }
}
