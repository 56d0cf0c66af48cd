/*
 * Turns flip-sensor events into DND requests on the manager. On each event, any wake lock still
 * held is released and a new one is taken for TimeoutKeys.oneSecondMillis, which keeps the device
 * awake while the request is handled. A first sensor value of 1.0 counts as the gesture and may
 * request DND on; any other value requests DND off.
 */
package app.feature.state

import android.content.Context
import android.hardware.SensorEvent
import android.os.PowerManager
import app.content.ZenModeUtils
import app.device.NoOpSensorListener
import app.device.NotificationPolicyHelper
import app.device.WakeLockHolder
import app.devicestate.DeviceStateUtil
import logging.LogFormatter
import app.searchindex.DeviceModeChecker

class FlipToMuteSensorListener(
    private val context: Context,
    private val dndStateListener: DndStateListener
) :
    NoOpSensorListener() {
    private val wakeLock = WakeLockHolder("motoactions:FTMWakeLock")
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        val wakeLockHeld = wakeLock
        // Releasing an old hold first means each new timed acquire starts from an unheld lock.
        val wakeLock2: PowerManager.WakeLock? = wakeLockHeld.wackLock
        if (wakeLock2 != null) {
            if (wakeLock2.isHeld()) {
                WakeLockHolder.logger.debug("WakeLock held, releasing it")
                wakeLock2.release()
            }
        }
        wakeLockHeld.acquire(TimeoutKeys.oneSecondMillis.toLong())
        if (sensorEvent.values.first().equals(1.0f)) {
            TimeoutKeys.LOG.debug("GestureDetected - FlipToMute - GestureDetected" + " - DND policy state: " + NotificationPolicyHelper.notificationPolicyCategories)
            val str = FlipToMuteZenRule.PACKAGE_NAME
            // For example, with zen already on, no special state and no device mode active, the
            // result is false, so a second face-down does not request DND again.
            var enterDnd = if (DeviceStateUtil.isInSpecialState()
                || DeviceModeChecker.isDeviceModeActive(context)
                || !ZenModeUtils.isZenModeOn()
            ) true else false
            LogFormatter.logBoolean("CheckDND - ShouldEnterDNDMode - ", enterDnd, TimeoutKeys.LOG)
            if (enterDnd) {
                (dndStateListener as FlipToMuteManager).setDndState(true)
                return
            }
            return
        }
        TimeoutKeys.LOG.debug("GestureDetected - FlipToMute - NoGestureDetected")
        (dndStateListener as FlipToMuteManager).setDndState(false)
    }
}
