/*
 * Waits for the next device unlock and then, after a delay, opens the overcharge protection dialog
 * if a stored preference says its rationale has not been shown yet. register and unregister check
 * the registered flag, so repeating either call does nothing. onReceive hands the work to a
 * coroutine on the default dispatcher, and that coroutine unregisters the receiver when it
 * finishes. Each register call therefore covers one unlock.
 */
package valbevex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import app.actions.support.AppContextHelper
import com.motorola.actions.ui.androidsettings.battery.overchargeprotection.ValbeVexOverchargeProtectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.preferences.PreferenceStore
import android.content.IntentFilter
import app.display.getPowerManagerForDisplay
import app.display.registerReceiverNotExported

class DeviceUnlockReceiver(private val context: Context) : BroadcastReceiver() {

    /**
     * True from a successful register until the next unregister, so the coroutine's unregister
     * call has an effect only once.
     */
    var registered: Boolean = false
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private val powerManager: PowerManager? = context.getPowerManagerForDisplay()

    /**
     * Listens for the next unlock; a second call while registered does nothing.
     */
    fun register() {
        if (!registered) {
            context.registerReceiverNotExported(this, IntentFilter(Intent.ACTION_USER_PRESENT), null)
            registered = true
            DeviceUnlockConfig.logger.debug("Register - Receiver registered")
        }
    }

    fun unregister() {
        DeviceUnlockConfig.logger.debug("Unregister - Attempting to unregister receiver")
        if (registered) {
            try {
                context.unregisterReceiver(this)
                DeviceUnlockConfig.logger.debug("Unregister - Receiver unregistered")
            } catch (ex: IllegalArgumentException) {
                DeviceUnlockConfig.logger.errorWithThrowable(
                    "Unregister - Error - Unable to unregister device unlock receiver",
                    ex
                )
            } finally {
                // Cleared even when unregisterReceiver throws, so the receiver counts as gone and
                // register can add it again.
                registered = false
                DeviceUnlockConfig.logger.debug("Receiver unregistered")
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_USER_PRESENT == intent.action) {
            DeviceUnlockConfig.logger.debug("Intent received: launch delayed coroutine to check shared preference value")
            // onReceive returns at once, while the delay and the preference read happen later off
            // the main thread.
            scope.launch {
                delay(DeviceUnlockConfig.DELAY)
                val value =
                    PreferenceStore.getBoolean(
                        "com.motorola.actions_preferences",
                        "key_rationale_shown",
                        false
                    )
                // A missing preference reads as false, so the dialog shows when no value has been
                // stored yet.
                if (!value) {
                    DeviceUnlockConfig.logger.debug("Overcharging Protection dialog was not shown yet.")
                    // Open the overcharge protection dialog on top of the current task
                    val dialogIntent = Intent(
                        AppContextHelper.getApplication(),
                        ValbeVexOverchargeProtectionActivity::class.java
                    )
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a non-activity
                    // context. The other flags bring an existing instance forward instead of
                    // stacking another one.
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    this@DeviceUnlockReceiver.context.startActivity(
                        dialogIntent.setAction("action_oc_start_show_dialog")
                    )
                    DeviceUnlockConfig.logger.debug("OpenDialog - Overcharge protection dialog opened")
                }
                // Runs whether or not the dialog was opened, which ends this one-unlock listen.
                unregister()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
