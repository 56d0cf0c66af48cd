/*
 * Builds a fixed map from feature type to ToggleController out of the app component's providers at
 * construction. It then fans start, update and stop notices out to every controller by posting
 * runnables to a Handler on the main looper. Because each notice is posted rather than run, the
 * notify calls return at once and the controllers receive the notices later on the main thread.
 * Notices posted by one call run in the map's insertion order, since a LinkedHashMap keeps that
 * order. The three aliases at the end forward to the notify methods.
 */
package app.actions.support

import android.os.Handler
import android.os.Looper
import app.provider4.AppComponent
import app.valbevex4.MultiTypeHandler
import welvarel.DispatchRunnable
import java.util.Collections
import java.util.LinkedHashMap

class FeatureStateNotifier {
    val mainHandler = Handler(Looper.getMainLooper())
    val features: Map<FeatureType, ToggleController>?

    init {
        val component = AppContextHelper.getActionsApplication().appComponent() as AppComponent
        // The builder's target must be a LinkedHashMap, or the cast below throws
        // ClassCastException.
        val builder = MultiTypeHandler(14)
        @Suppress("UNCHECKED_CAST")
        val entries = builder.target as LinkedHashMap<FeatureType, ToggleController>
        // Each key is put once, so the map holds one controller per feature type. A repeated key
        // would replace the earlier controller.
        entries[FeatureType.SMART_BATTERY] = component.valbeVexManagerProvider.get()
        entries[FeatureType.SPLIT_SCREEN] = component.splitScreenFeatureManagerProvider.get()
        entries[FeatureType.QUICK_SCREENSHOT] = component.lorleLinFeatureManagerProvider.get()
        entries[FeatureType.FLASH_ON_CHOP] = component.belneTraFeatureManagerProvider.get()
        entries[FeatureType.ATTENTIVE_DISPLAY] = component.talriZaManagerProvider.get()
        entries[FeatureType.MEDIA_CONTROL] = component.mediaControlFeatureManagerProvider.get()
        entries[FeatureType.PICKUP_TO_STOP_RINGING] = component.welvaRelFeatureManagerProvider.get()
        entries[FeatureType.LIFT_TO_UNLOCK] = component.miteTiaFeatureManagerProvider.get()
        entries[FeatureType.FLIP_TO_DND] = component.flipToMuteFeatureManagerProvider.get()
        entries[FeatureType.QUICK_CAPTURE] = component.quickCaptureFeatureManagerProvider.get()
        entries[FeatureType.TAP_TAP] = component.tapTapFeatureManagerProvider.get()
        entries[FeatureType.APPROACH_TO_SILENCE] = component.atsFeatureManagerProvider.get()
        entries[FeatureType.APPROACH_TO_AI] = component.ataiFeatureManagerProvider.get()
        entries[FeatureType.LOOK_AND_TALK] = component.elvaTorFeatureManagerProvider.get()
        features = if (entries.isEmpty()) {
            Collections.emptyMap<FeatureType, ToggleController>()
        } else {
            // The map is wrapped read-only, so callers of features cannot add or remove
            // controllers.
            Collections.unmodifiableMap(entries)
        }
    }

    fun notifyFeaturesStarted() {
        // Start and stop post the same ControllerRunnable type and differ only in the second
        // argument, 0 here and 1 for stop.
        features?.forEach { mainHandler.post(ControllerRunnable(it.value, 0)) }
    }

    fun notifyFeaturesUpdated() {
        // The update notice uses DispatchRunnable and passes the controller both as the first and
        // the last argument.
        features?.forEach { mainHandler.post(DispatchRunnable(it.value, 1, it.value)) }
    }

    fun notifyFeaturesStopped() {
        features?.forEach { mainHandler.post(ControllerRunnable(it.value, 1)) }
    }

    // The same three notices under the names the package watcher calls them by.
    fun startAllLocked() = notifyFeaturesStarted()

    /**
     * The unlocked start maps to the update notice, not to notifyFeaturesStarted.
     */
    fun startAllUnlocked() = notifyFeaturesUpdated()

    fun stopAll() = notifyFeaturesStopped()
}
