package flip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.features.FeatureKey
import app.features.FeatureManager

/**
 * Local receiver of "com.motorola.FLIP_TO_MUTE_EXIT": leaving flip to mute clears the trigger of
 * the flip-to-mute vibration discovery, as DndSettingsObserver does for flip to DND.
 */
class FlipToMuteExitReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        FlipToMuteLog.logger.debug("Received ${intent?.action}")
        FeatureManager.getInstance().setTriggerState(FeatureKey.FLIP_TO_MUTE_VIBRATION, 0)
    }
}
