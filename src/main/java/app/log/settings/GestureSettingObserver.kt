/*
 * Watches the camera_gesture_disabled setting and keeps QuickCaptureFeatureManager and the daily
 * toggle statistics in step with it. register and unregister add or remove this observer on the
 * content resolver, guarded by one flag. onChange is delivered on the main looper: it rereads the
 * setting through the manager, applies it again, and counts a toggle only when the state differs
 * from the last one seen.
 */
package app.log.settings

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.device.GestureSettings as Settings
import app.keys.LazyUtils
import app.keys.QuickCaptureFeature
import app.keys.StatsLogger
import app.settings3.Prefs as DailyCounter

internal class GestureSettingObserver(
    val context: Context,
    private val featureManager: QuickCaptureFeatureManager
) : ContentObserver(Handler(Looper.getMainLooper())) {

    private var registered = false
    /**
     * This is read while QuickCaptureFeatureManager is still being constructed; isEnabled reads
     * only the secure setting, so no manager field is needed yet.
     */
    private var lastEnabled = featureManager.isEnabled()

    fun register() {
        if (!registered) {
            val uri = Settings.getSettingUri("camera_gesture_disabled")
            uri.ifPresent {
                context.contentResolver.registerContentObserver(it, false, this)
            }
            FlipLogger.logger.debug("QuickCaptureObserver: register() - uri:${uri.orElse(Uri.EMPTY)}")
            // The flag is set even when the URI is absent, so a later register call does not retry
            // the lookup.
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            context.contentResolver.unregisterContentObserver(this)
            FlipLogger.logger.debug("Unregistration - Completed - Observer unregistered.")
            registered = false
        }
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        FlipLogger.logger.debug("QuickCaptureObserver: onChange() $uri")
        val newEnabled = featureManager.isEnabled()
        if (newEnabled) {
            // enable and disable write the same value back through featureEnabled, which also
            // updates the manager's FeatureProperty.
            featureManager.enable()
            FlipLogger.logger.debug("FeatureManagement - Enabled - Feature enabled successfully.")
        } else {
            featureManager.disable()
            FlipLogger.logger.debug("FeatureManagement - Disabled - Feature disabled successfully.")
        }
        if (lastEnabled != newEnabled) {
            // Count the toggle in the daily quick capture statistics.
            synchronized(LazyUtils::class.java) {
                StatsLogger.logger.debug("Record QC - Daily Toggle Event: $newEnabled")
                val stats = LazyUtils.getInstance().getStats(QuickCaptureFeature::class.java) as? QuickCaptureFeature
                if (stats != null) {
                    // Locks are taken in a fixed order: the LazyUtils class first, then the stats
                    // object. A missing stats object or counter skips the increment without error.
                    synchronized(stats) {
                        val counter = stats.counters["actions_qc"] as DailyCounter?
                        counter?.increment("num_tog")
                    }
                }
            }
            lastEnabled = newEnabled
        }
    }
}
