/*
 * Gathers the alarm-related signals while active: flat state from FlatSensorListener, alarm audio
 * use through AudioListener, and call state through the telephony listener. start stores the
 * callback, registers the listener on the first face-down and first face-up sensor, sets itself as
 * flatListener, and subscribes to audio and call events. finish undoes each of these and also
 * stops stowSensorManager. flatState is written from outside by FlatSensorListener. isAlarmRinging
 * is written only by onAlarmStateChanged.
 */
package app.valvitia

import android.content.Context
import android.hardware.SensorManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.approach2.StowSensorManager
import app.audio.AlarmMuter
import app.audio.AudioListener
import app.feature.state.FeatureProperty
import app.keys.LazyUtils
import welvarel.CallStateListener

class FlipAlarmController(
    private val flatSensorManager: FlatSensorListener,
    val stowSensorManager: StowSensorManager,
    private val audioManager: AlarmMuter,
    context: Context
) : FlatStateListener, AudioListener {

    /**
     * Set only by start. finish leaves it in place.
     */
    var callback: ((Boolean) -> Any?)? = null
        private set

    var isStarted: Boolean = false
    var mIsPhoneCallHappening = false
    var flatState: FlatState = FlatState.NOT_FLAT

    private val telephonyLazy = LazyUtils.lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager }
    private val phoneStateListener = CallStateListener(1, this)
    private val alarmRingingDelegate = FeatureProperty(this)
    /**
     * Reads and writes go through alarmRingingDelegate, a FeatureProperty.
     */
    var isAlarmRinging: Boolean by alarmRingingDelegate
        private set

    override fun onAlarmStateChanged(isAudioInUse: Boolean) {
        SharedHelpers.reportAudioAndRingingState(
            "Alarm is using audio: ",
            isAudioInUse,
            ", isAlarmRinging: ",
            isAlarmRinging,
            WelvaRelLog.log
        )
        // A write happens only on a change. If not ringing and audio is in use, it becomes true.
        // If ringing and audio is not in use, it becomes false. Otherwise nothing is written.
        if (!isAlarmRinging && isAudioInUse) {
            isAlarmRinging = true
        } else if (isAlarmRinging && !isAudioInUse) {
            isAlarmRinging = false
        }
    }

    fun start(valueCallback: (Boolean) -> Any?) {
        WelvaRelLog.log.debug("start")
        callback = valueCallback

        FlatSensorLog.log.debug("SensorRegistration - Flat - Start")
        flatSensorManager.run {
            // A missing SensorManager or sensor type is skipped without error. Both sensors report
            // to the same listener.
            val sensorManager = sensorManagerLazy.value
            // 65538: face-down sensor type, 65537: face-up sensor type
            sensorManager?.getSensorList(WelvaRelController.FLAT_DOWN_TYPE_CONSTANT)?.firstOrNull()?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
            }
            sensorManager?.getSensorList(WelvaRelController.FLAT_UP_TYPE_CONSTANT)?.firstOrNull()?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
            }
            // Set after registration, so events that arrive before this line meet the null check
            // and are ignored.
            flatListener = this@FlipAlarmController
        }
        audioManager.addAudioListener(this)
        telephonyLazy.value?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    fun finish() {
        WelvaRelLog.log.debug("finish")
        FlatSensorLog.log.debug("SensorUnregistration - Flat - Start")
        flatSensorManager.run {
            // unregisterListener with only the listener removes it from every sensor, both types
            // at once.
            sensorManagerLazy.value?.unregisterListener(this)
            flatListener = null
        }
        stowSensorManager.stop()
        audioManager.removeAudioListener(this)
        // LISTEN_NONE stops the call-state updates registered in start.
        telephonyLazy.value?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }
}
