/*
 * Turns battery-changed broadcasts into a whole-number percentage and passes it to each registered
 * listener; other intents are ignored. isRegistered is only held here for callers to track
 * registration.
 */
package batterylevel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import java.util.concurrent.CopyOnWriteArrayList
import valbevex.PowerConnectionLogger

class BatteryLevelReceiver(val context: Context) : BroadcastReceiver() {

    val listeners = CopyOnWriteArrayList<(Int) -> Unit>()

    var isRegistered: Boolean = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == Intent.ACTION_BATTERY_CHANGED) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Integer division truncates, so level 57 on scale 60 gives 95.
            val percentageLevel = level * 100 / scale
            PowerConnectionLogger.logger.debug("Battery level changed to $percentageLevel%")
            listeners.iterator().forEach {
                it(percentageLevel)
            }
        }
    }
}
