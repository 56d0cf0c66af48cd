/*
 * Relays changes to the global optimized charging control setting to listeners and to a shared
 * status flow. onFirstRegistered attaches this observer to the setting's content URI once. After
 * that, the platform calls onChange, which reads the current value for each listener. For values 1
 * and 2 it calls that listener's onPolicyChanged and switches prediction mode on or off, and it
 * then writes the value to OptimizedChargingFragment.statusFlow.
 */
package app.observers

import android.content.Context
import android.net.Uri
import app.batterysettings.OptimizedChargingFragment
import app.broadcast.ObserverBase
import app.schedule.BatteryModeLog
import app.schedule.JalviBexManager
import com.motorola.android.provider.MotorolaSettings
import core.hibernation.HibernationDailyLogs
import core.hibernation.HibernationDailyLogs.logger
import core.hibernation.ValbeVexController
import app.preferences.PreferenceStore

/**
 * Listeners added to this observer must be ValbeVexController instances, because onChange
 * casts each one and any other type throws.
 */
class OptimizedChargingObserver(private val context: Context) : ObserverBase() {

    /**
     * Set only after registerContentObserver returns, so repeated onFirstRegistered calls never
     * attach this observer twice.
     */
    private var registered = false

    override fun onFirstRegistered() {
        if (registered) return

        val uri = Uri.parse("content://com.motorola.android.providers.settings/global/optimized_charging_control")
        if (uri != null) {
            // With notifyForDescendants false, only changes to this exact URI trigger onChange.
            context.contentResolver.registerContentObserver(uri, false, this)
            registered = true
            logger.debug("OptimizedCharging - OptimizedChargingObserver registered")
        } else {
            logger.debug("OptimizedCharging - OptimizedChargingObserver not registered because URI is null")
        }
    }

    override fun onChange(selfChange: Boolean) {
        // The setting is read inside the loop, once per listener, with 3 as the fallback when
        // unset; with no listeners nothing is read and the flow keeps its previous value.
        listeners.forEach { listener ->
            val value = MotorolaSettings.Global.getInt(context.contentResolver, "optimized_charging_control", 3)
            with(listener as ValbeVexController) {
                // There is no else branch, so 3 or any other value leaves the listener and
                // prediction mode untouched and only reaches the flow.
                when (value) {
                    1 -> {
                        HibernationDailyLogs.logger.debug("OptimizedChargingPolicy - Enabled - Optimized charging policy enabled")
                        onPolicyChanged()
                        BatteryModeLog.logger.debug("EnableMayaPredictionMode")
                        PreferenceStore.setBoolean("smart_battery_maya_prediction_mode_enabled", true)
                    }

                    2 -> {
                        HibernationDailyLogs.logger.debug("OptimizedChargingPolicy - Disabled - Optimized charging policy disabled")
                        onPolicyChanged()
                        JalviBexManager.disableMayaPredictionMode()
                    }
                }
            }

            // Runs once per listener with the same value, so two listeners produce two identical
            // writes.
            OptimizedChargingFragment.statusFlow.value = value
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
