package actions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.os.SystemClock
import app.attentive.TalriZaManager
import app.preferences.PreferenceStore

/**
 * Counts the times the screen dims while the user is still looking (it is brightened again within
 * a few seconds); after three, the attentive display discovery is triggered (trigger 1).
 */
class ScreenDimReceiver : BroadcastReceiver() {
    lateinit var discovery: TalriZaDiscovery
    lateinit var talriZaManager: TalriZaManager
    var isRegistered = false
    var screenTimeoutObserver: ScreenTimeoutObserver? = null
    /** The screen-on hold that DelayedAction kind 2 releases and clears. */
    var displayController: PowerManager.WakeLock? = null
    private var dimTime = 0L

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.motorola.server.power.ACTION_SCREEN_DIM" -> dimTime = SystemClock.elapsedRealtime()
            "com.motorola.server.power.ACTION_SCREEN_BRIGHT" -> {
                if (dimTime == 0L || SystemClock.elapsedRealtime() - dimTime > BRIGHT_AFTER_DIM_MS) return
                dimTime = 0L
                val count = PreferenceStore.getInt("com.motorola.actions_preferences", 0, DIM_COUNT_KEY) + 1
                ScreenDimReceiverLogger.key.debug("Screen dimmed out while in use: $count")
                if (count >= DIMS_TO_TRIGGER) {
                    PreferenceStore.putInt(0, DIM_COUNT_KEY)
                    discovery.onTriggered(1)
                } else {
                    PreferenceStore.putInt(count, DIM_COUNT_KEY)
                }
            }
        }
    }

    companion object {
        const val DIM_COUNT_KEY = "number_of_screens_dim_out"
        const val DIMS_TO_TRIGGER = 3
        const val BRIGHT_AFTER_DIM_MS = 5000L
    }
}
