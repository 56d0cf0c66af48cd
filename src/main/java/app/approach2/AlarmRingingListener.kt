/*
 * Receives stowed-state and alarm-ringing notifications. Stowed changes are only logged, while
 * each alarm change is stored in a property delegated to FeatureProperty and then logged.
 */
package app.approach2

import app.audio.AlarmMuter
import app.audio.AudioListener
import app.feature.state.FeatureProperty

class AlarmRingingListener(
    private val stowSensorManager: StowSensorManager,
    private val audioManager: AlarmMuter,
) : OnStateChangedListener, AudioListener {

    private var isAlarmRinging: Boolean by FeatureProperty(this)

    lateinit var onChanged: (Boolean) -> Unit

    override fun onChanged(value: Boolean) {
        ApproachLogHolder.LOG.d("Stowed state changed to: " + value)
    }

    override fun onAlarmStateChanged(alarmRinging: Boolean) {
        // The value is stored before logging, so the log line shows it as read back through the
        // delegate.
        this.isAlarmRinging = alarmRinging
        ApproachLogHolder.LOG.d("On alarm using audio event, isAlarmRinging: " + isAlarmRinging)
    }
}
