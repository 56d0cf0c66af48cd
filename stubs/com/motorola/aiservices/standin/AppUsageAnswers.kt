// Stand-in for the AI service app's app-usage model (the app is not on these machines): answers
// AiServiceStandIn's APP_USAGE requests from the device's usage statistics, which it reads with the
// usage-access permission; it keeps the subscription and the time of the last model reset.
package com.motorola.aiservices.standin

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Process
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.appusage.model.PredictedApp
import java.util.Calendar

object AppUsageAnswers {
    private const val USAGE_STATS = "android.permission.PACKAGE_USAGE_STATS"
    private const val WEEK = 7 * 24 * 3600_000L
    private var subscribed = false
    private var resetAt = 0L
    lateinit var context: Context

    fun reset() { subscribed = false; resetAt = 0 }

    /** 1 subscribe, 2 unsubscribe, 3 predict, 4 reset, 5 permissions; status codes as the client's AppUsageStatus. */
    fun answer(what: Int, data: Bundle): Bundle? {
        val permissions = hashMapOf(USAGE_STATS to context.checkSelfPermission(USAGE_STATS))
        val granted = permissions[USAGE_STATS] == PackageManager.PERMISSION_GRANTED
        return when (what) {
            1 -> when {
                !granted -> status(1, 104)
                subscribed -> status(1, 107)
                else -> { subscribed = true; status(0, 0) }
            }.apply { putSerializable("permissionsResult", permissions) }
            2 -> if (!subscribed) status(1, 106) else { subscribed = false; status(0, 0) }
            3 -> predict(data.getLong("timestampInMills").takeIf { it > 0 } ?: System.currentTimeMillis(), granted)
            4 -> { resetAt = System.currentTimeMillis(); status(0, 0) }
            5 -> bundleOf("permissionsResult" to permissions)
            else -> null
        }
    }

    /** The apps brought to the foreground most often in the same hour of day during the week before [at]. */
    private fun predict(at: Long, granted: Boolean): Bundle {
        if (!subscribed) return status(1, 106)
        if (!granted) return status(1, 104)
        val hour = hourOf(at)
        val from = maxOf(at - WEEK, resetAt)
        // nothing learnt since the last reset
        if (from >= at) return status(1, 102)
        val events = context.getSystemService(UsageStatsManager::class.java)?.queryEvents(from, at) ?: return status(1, 101)
        val counts = linkedMapOf<Pair<String, String>, Int>()
        val event = UsageEvents.Event()
        while (events.getNextEvent(event)) {
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && hourOf(event.timeStamp) == hour) {
                val app = event.packageName to event.className.orEmpty()
                counts[app] = (counts[app] ?: 0) + 1
            }
        }
        if (counts.isEmpty()) return status(1, 102)
        val total = counts.values.sum().toDouble()
        val apps = counts.entries.sortedByDescending { it.value }
            .map { (app, n) -> PredictedApp(app.first, app.second, Process.myUserHandle(), n / total) }
        return status(0, 0).apply { putParcelableArrayList("predictedApps", ArrayList(apps)) }
    }

    private fun hourOf(ts: Long) = Calendar.getInstance().apply { timeInMillis = ts }.get(Calendar.HOUR_OF_DAY)

    private fun status(status: Int, code: Int) = bundleOf("status" to status, "statusCode" to code)
}
