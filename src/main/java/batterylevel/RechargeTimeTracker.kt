/*
 * Measures how long the battery takes to charge from 80 to 100 percent and stores that as the
 * recharge time, falling back to per-product defaults from resources when nothing is stored.
 * onBatteryLevelChanged runs for each reported level: a reading of 80 starts a timer, a reading of
 * 100 finishes it, and a drop, a first reading above 80 or an active adaptive mode clears it.
 * Reaching 100 also records a full-battery timestamp and may end persistent hibernation mode.
 */
package batterylevel

import android.content.Context
import android.os.SystemClock
import app.schedule.JalviBexManager
import app.searchindex.SystemPropertiesReader
import com.motorola.actions.R
import core.hibernation.ValbeVexController
import flags.FeatureFlags
import app.preferences.PreferenceStore
import java.util.Locale
import java.util.concurrent.TimeUnit

class RechargeTimeTracker(
    val context: Context,
    private val valbeVexLevelMonitorReceiver: BatteryLevelReceiver,
    val valbeVexRepository: JalviBexManager,
    private val valbeVexManager: ValbeVexController
) {

    private var isRecharging = false
    private var startTime = -1L
    private var lastPercentage = -1

    // The names the service and its start read for the monitor's state and receiver.
    var isMonitoring: Boolean
        get() = isRecharging
        set(value) { isRecharging = value }
    var lastUpdateTime: Long
        get() = startTime
        set(value) { startTime = value }
    var lastBatteryLevel: Int
        get() = lastPercentage
        set(value) { lastPercentage = value }
    val receiver: BatteryLevelReceiver get() = valbeVexLevelMonitorReceiver
    val powerConnectionReceiver: BatteryLevelReceiver get() = valbeVexLevelMonitorReceiver

    // Default recharge times in minutes, keyed by product name or "default".
    private val rechargeTimes: Map<String, Int> by lazy {
        val products = context.resources.getStringArray(R.array.charging_time_products)
        val minutes = context.resources.getIntArray(R.array.charging_time_to_full)
        products.zip(minutes.toTypedArray()).toMap()
    }

    fun onBatteryLevelChanged(percentageLevel: Int) {
        BatteryLogger.logger.debug("onBatteryLevelChanged = $percentageLevel, startTime = $startTime, percentageLevel = $percentageLevel, lastPercentage = $lastPercentage")
        // Runs on every 100 reading, whether or not a measurement is in progress.
        if (percentageLevel == 100) {
            JalviBexManager.setLastFullBatteryTimestamp(System.currentTimeMillis())
            if (valbeVexRepository.isPersistentModeHibernationEnabled()) {
                valbeVexRepository.setPersistentModeHibernationActive(false)
                // With the flag on, the enabled state is re-applied from the repository; otherwise
                // persistent mode is re-enabled only if a saved preference says it was on before.
                if (FeatureFlags.getMultibatteryprotectionsettings()) {
                    valbeVexManager.setJalviBexEnabled(valbeVexRepository.isJalviBexEnabled())
                } else {
                    if (PreferenceStore.getBoolean(
                            "com.motorola.actions_preferences",
                            "smart_battery_previous_persistence_mode_state",
                            false
                        )
                    ) {
                        JalviBexManager.enablePersistentMode()
                    }
                }
            }
        }
        // While either mode flag is set no measurement is kept, and the timing branches below
        // never run.
        if (PreferenceStore.getBoolean(
                "com.motorola.actions_preferences",
                "smart_battery_maya_prediction_mode_active",
                false
            ) ||
            PreferenceStore.getBoolean(
                "com.motorola.actions_preferences",
                "smart_battery_persistence_mode_active",
                false
            )
        ) {
            BatteryLogger.logger.debug("Adaptive charge is active, invalidate recharge time data")
            startTime = -1L
            lastPercentage = -1
            return
        }
        when {
            // Only an exact 80 starts timing, restarting any timer already running; a device that
            // jumps from 79 to 81 never starts one.
            percentageLevel == 80 -> {
                startTime = SystemClock.elapsedRealtime()
                lastPercentage = percentageLevel
            }
            percentageLevel > 80 && startTime == -1L -> {
                BatteryLogger.logger.debug("Charging is above 80 when power connected/enabled service")
                startTime = -1L
                lastPercentage = -1
            }
            lastPercentage > percentageLevel -> {
                BatteryLogger.logger.debug("Battery discharged, invalidate recharge time data")
                startTime = -1L
                lastPercentage = -1
            }
            // A 100 reading with no timer is caught by the branch above, so this runs only
            // mid-measurement; whole elapsed minutes get a 10 percent margin, so 30 minutes stores
            // 33.
            percentageLevel == 100 && startTime != -1L -> {
                val currentTime = SystemClock.elapsedRealtime()
                val batteryFullTimeToCharge =
                    (TimeUnit.MILLISECONDS.toMinutes(currentTime - startTime) * 1.1).toInt()
                BatteryLogger.logger.debug("Time to charge the battery from 80 to 100 = $batteryFullTimeToCharge")
                PreferenceStore.putInt(batteryFullTimeToCharge, "charging_time_minutes")
                startTime = -1L
                lastPercentage = -1
            }
            else -> {
                // Other levels only record the last seen value, so a later drop can be detected.
                lastPercentage = percentageLevel
            }
        }
    }

    /**
     * A stored measurement wins; otherwise the lowercased product name is looked up, then the
     * "default" entry, and -1 when neither exists.
     */
    fun retrieveRechargeTime(): Int =
        when {
            PreferenceStore.contains("com.motorola.actions_preferences", "charging_time_minutes") -> {
                PreferenceStore.getInt("com.motorola.actions_preferences", -1, "charging_time_minutes")
            }
            else -> {
                val productName = SystemPropertiesReader.getSystemProperty("ro.product.name")
                val defaultRechargeTime =
                    rechargeTimes[productName?.lowercase(Locale.US)]
                        ?: rechargeTimes["default"]
                        ?: -1
                BatteryLogger.logger.debug("default recharge time = $defaultRechargeTime")
                defaultRechargeTime
            }
        }.also {
            BatteryLogger.logger.debug("retrieveRechargeTime = $it")
        }
}
