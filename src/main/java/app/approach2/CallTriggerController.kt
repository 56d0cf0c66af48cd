package app.approach2

import android.content.Context
import android.telephony.TelephonyManager
import app.audio.AlarmMuter

class CallTriggerController(
    val stowSensorManager: StowSensorManager,
    val audioManager: AlarmMuter,
    context: Context
) : OnStateChangedListener {

    private val lazyHelper = lazy { context.getSystemService(TelephonyManager::class.java) }
    val telephonyManager: TelephonyManager? get() = lazyHelper.value
    /**
     * The controller is both the owner and the stowed-state listener of its phone listener.
     */
    val phoneStateListener = CallStateListener(this, this)
    internal var callConditionMet = false
    internal var listenerRegistered = false
    internal var stowed = false
    /**
     * This must be assigned before any call or stow event arrives, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var changeCallTriggerListener: (Boolean) -> Unit

    override fun onChanged(value: Boolean) {
        SilenceLogHolder.LOG.d("Stowed state changed to: " + value)
        stowed = value
        // Becoming stowed does not turn the trigger off; only CallStateListener does that.
        if (!value && callConditionMet && !listenerRegistered) {
            changeCallTriggerListener(true)
            listenerRegistered = true
        }
    }

}
