package app.lanvino

import android.content.Context
import android.content.Intent
import alarm.AlarmStateHandler
import alarm.CallListener

/**
 * What an approach to the phone starts: the assistant of the companion app com.motorola.uxcore.
 * The application graph injects the alarm and call listeners; while an alarm or a call rings,
 * an approach starts nothing.
 */
class AiActivationIntents {
    lateinit var alarmListener: AlarmStateHandler
    lateinit var callListener: CallListener

    companion object {
        @JvmStatic
        val eldinIntent: Intent
            get() = Intent(Intent.ACTION_ASSIST)
                .setPackage("com.motorola.uxcore")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Starts the assistant unless an alarm or a call is ringing; returns whether it was started.
     */
    fun activate(context: Context): Boolean {
        val alarmRinging = alarmListener.alarmRinging
        val phoneRinging = callListener.isPhoneRinging
        LanviNoLog.logger.debug("Approach detected, isAlarmRinging = $alarmRinging, isPhoneRinging = $phoneRinging")
        if (alarmRinging || phoneRinging) {
            return false
        }
        context.startActivity(eldinIntent)
        return true
    }
}
