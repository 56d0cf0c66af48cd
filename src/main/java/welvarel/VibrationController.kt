package welvarel

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.telecom.TelecomManager
import app.device.Logger2
import app.feature.state.VibrationPatterns
import app.features.FeatureKey

/**
 * Pickup to stop ringing: lifting the ringing phone silences the ringer and vibrates once instead.
 * silenced stays set until the call ends or the calls setting is turned off.
 */
class VibrationController(private val context: Context) {
    companion object {
        @JvmField
        val logger = Logger2(VibrationController::class.java, FeatureKey.PICKUP_TO_STOP_RINGING.logTag)
    }

    var vibrator: Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    var isVibrating = false
    var silenced = false

    fun silenceRinger() {
        if (silenced) {
            return
        }
        silenced = true
        logger.debug("Phone lifted, silencing ringer")
        (context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager)?.silenceRinger()
        vibrator?.let {
            it.vibrate(VibrationEffect.createWaveform(VibrationPatterns.shortPattern, -1))
            isVibrating = true
        }
    }
}
