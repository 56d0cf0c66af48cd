package app.approach2

import android.media.AudioManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

class CallStateListener(
    private val owner: CallTriggerController,
    private val stowedListener: OnStateChangedListener
) : PhoneStateListener() {

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)

        SilenceLogHolder.LOG.d(
            "onCallStateChanged ATS call condition listener " + state + " " +
                (owner.audioManager.audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL)
        )

        with(owner.stowSensorManager) {

            if (state == TelephonyManager.CALL_STATE_RINGING
                    && owner.audioManager.audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                owner.callConditionMet = true
                addListener(stowedListener)
                // When the phone is stowed, registration is left to
                // CallTriggerController.onChanged, which runs once the phone is unstowed.
                if (!owner.stowed) {
                    SilenceLogHolder.LOG.d("Call condition ATS register listener")
                    owner.listenerRegistered = true
                    owner.changeCallTriggerListener(true)
                }
            } else {
                removeListener(stowedListener)
                owner.callConditionMet = false
                owner.listenerRegistered = false
                SilenceLogHolder.LOG.d("CallTrigger - Action - Unregistering call trigger listener as phone is not ringing or stowed")
                owner.changeCallTriggerListener(false)

            }
        }

    }
}
