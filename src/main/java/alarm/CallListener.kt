package alarm

import android.content.Context
import android.telephony.TelephonyManager
import app.device.Logger2
import app.features.FeatureKey
import welvarel.CallStateListener

/**
 * Tracks whether the phone is ringing, for approach to AI. phoneStateListener is registered for
 * call-state changes by SensorListenerManager and sets isPhoneRinging.
 */
class CallListener(context: Context) {
    val logger = Logger2(CallListener::class.java, FeatureKey.APPROACH_TO_AI.featureName)
    val telephonyManager: Lazy<TelephonyManager?> =
        lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager }
    val phoneStateListener = CallStateListener(2, this)
    var isPhoneRinging = false
}
