package app.charging

import app.schedule.JalviBexManager
import app.settings3.Prefs
import instrumentation.InstrumentationLog

/**
 * Optimized-charging statistics for the daily check-in: when the charge limit started and in which
 * mode, and when the last prediction arrived. The counters go to the "actions_oc" datastore that
 * SmartChargingFeature publishes.
 */
class ValbeVexInstrumentation(val valbeVexRepository: JalviBexManager) {
    var reductionTimeTimestamp: Long = 0L
    var reductionMode: Int = -1
    var predictionTimestamp: Long = 0L

    fun recordPredictionTime(timestamp: Long) {
        InstrumentationLog.logger.debug("recordPredictionTime = $timestamp")
        synchronized(this) {
            predictionTimestamp = timestamp
        }
    }

    fun recordPrediction(timestamp: Long) = recordPredictionTime(timestamp)

    class StatsRegistry {
        val groups: Map<String, Prefs> = mapOf("actions_oc" to Prefs("actions_oc"))
    }

    companion object {
        @get:JvmName("statsRegistryLazy")
        private val statsRegistry by lazy { StatsRegistry() }

        @JvmStatic
        fun getStatsRegistry(): StatsRegistry? = statsRegistry
    }
}
