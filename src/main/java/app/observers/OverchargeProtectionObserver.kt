/*
 * Relays changes to the global overcharge protection control setting to listeners and to
 * OverchargeSettingsFragment.LOG. Registration against the setting's URI happens once, on the
 * first onFirstRegistered call. Each onChange reads the value per listener: 1 calls
 * onPolicyChanged and enables persistent mode, 2 calls onPolicyChanged and disables it, and every
 * value, handled or not, is then published.
 */
package app.observers

import android.content.Context
import android.net.Uri
import app.jalvibex.OverchargeSettingsFragment
import app.broadcast.ObserverBase
import app.schedule.JalviBexManager
import com.motorola.android.provider.MotorolaSettings
import core.hibernation.HibernationDailyLogs
import core.hibernation.HibernationDailyLogs.logger
import core.hibernation.ValbeVexController

/**
 * Listeners must be ValbeVexController instances, because onChange casts each one and any
 * other type throws.
 */
class OverchargeProtectionObserver(private val context: Context) : ObserverBase() {

    /**
     * Guards against attaching the observer twice; it becomes true only after registration
     * succeeds.
     */
    private var registered = false

    override fun onFirstRegistered() {
        if (registered) return

        val uri = Uri.parse("content://com.motorola.android.providers.settings/global/overcharge_protection_control")
        if (uri != null) {
            context.contentResolver.registerContentObserver(uri, false, this)
            registered = true
            logger.debug("OverchargeProtection - OverchargeProtectionObserver - registered")
        } else {
            logger.debug("OverchargeProtection - OverchargeProtectionObserver not registered because URI is null")
        }
    }

    override fun onChange(selfChange: Boolean) {
        // The value is fetched once per listener and falls back to 3 when the setting is absent,
        // which matches neither branch below.
        listeners.forEach { listener ->
            val value = MotorolaSettings.Global.getInt(context.contentResolver, "overcharge_protection_control", 3)
            with(listener as ValbeVexController) {
                // Each branch logs before calling onPolicyChanged, and only then changes
                // persistent mode through JalviBexManager.
                when (value) {
                    1 -> {
                        HibernationDailyLogs.logger.debug("OverchargeProtectionPolicy - Enabled - Overcharge protection policy enabled")
                        onPolicyChanged()
                        JalviBexManager.enablePersistentMode()
                    }

                    2 -> {
                        HibernationDailyLogs.logger.debug("OverchargeProtectionPolicy - Disabled - Overcharge protection policy disabled")
                        onPolicyChanged()
                        JalviBexManager.disablePersistentMode()
                    }
                }
            }

            // Written for every listener, including when the value is neither 1 nor 2; with no
            // listeners it is never written.
            OverchargeSettingsFragment.LOG.value = value
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
