/*
 * Receives package added, changed and removed broadcasts once register has run, and hands each one
 * to the main thread as a DispatchRunnable built from this receiver, the intent and the context.
 * An instance registers at most once. The three nullable collaborators start null and nothing here
 * assigns them, so their non-null getters may only be read after something sets them.
 */
package app.actions.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import app.device.Logger2
import app.schedule.JalviBexManager
import com.motorola.actions.core.gamemode.GameModeActiveStatusObserver
import core.hibernation.ValbeVexController
import discovery.DisplayModeMonitor
import welvarel.DispatchRunnable

/**
 * Watches package changes while the features run: when this app or its companion app is enabled,
 * disabled or replaced, the features are started or stopped to match (DispatchRunnable kind 2).
 */
class PackageStatusReceiver(
    @JvmField val gameModeObserver: GameModeActiveStatusObserver,
    @JvmField val featureServiceController: FeatureStateNotifier
) : BroadcastReceiver() {
    @JvmField
    var displayModeMonitor: DisplayModeMonitor? = null

    @JvmField
    var jalviBexManager: JalviBexManager? = null

    @JvmField
    var valbeVexController: ValbeVexController? = null

    @JvmField
    var mRegistered = false

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * The !! throws NullPointerException while displayModeMonitor is still null; valbeVexManager
     * below behaves the same way.
     */
    val displayMonitor: DisplayModeMonitor get() = displayModeMonitor!!

    val valbeVexManager: ValbeVexController get() = valbeVexController!!

    fun register() {
        if (mRegistered) {
            return
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_CHANGED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry a package: data URI, and a filter with no data scheme
            // matches only intents without data, so without this line none of the three actions
            // would arrive.
            addDataScheme("package")
        }
        AppContextHelper.getAppContext().registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
        mRegistered = true
        logger.debug("register - mRegistered: true")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Posting lets onReceive return at once; the intent is handled later, in post order, by
        // the main-looper handler.
        handler.post(DispatchRunnable(this, intent, context))
    }

    companion object {
        @JvmField
        val logger = Logger2(PackageStatusReceiver::class.java, "")

        @JvmField
        val log = logger
    }
}
