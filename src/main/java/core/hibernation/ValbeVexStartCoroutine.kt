/*
 * Starts the service's PDValbeVexController in a fixed order. It subscribes the message router to
 * preference changes, starts the handler thread, begins battery-level monitoring, and connects the
 * AI handler when prediction mode is on. Last, it hands a DispatchRunnable to the setup tracker.
 * That runnable runs at once when setup is complete; otherwise a consumer is attached to the
 * user_setup_complete setting URI.
 */
package core.hibernation

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import app.device.CallbackConsumer
import app.device.DeviceProperties
import app.device.GestureSettings
import app.device.SetupStateTracker
import app.display.registerReceiverWithPermission
import app.preferences.PreferenceStore
import app.schedule.JalviBexManager
import batterylevel.BatteryLevelMonitorLogger
import batterylevel.BatteryLevelReceiverLogger
import com.motorola.actions.features.valbevex.ValbeVexService
import welvarel.DispatchRunnable
import valbevex.PDValbeVexControllerLogger
import valbevex.PreferenceListenerLogger

/**
 * Brings up PDValbeVexController when the service starts: preference listeners, battery
 * monitoring, the optional AI handler, and a dispatch that waits for setup to complete.
 */
internal fun startPdValbeVexController(
    valbeVexService: ValbeVexService,
    intent: Intent?,
) {
    val controller = valbeVexService.pdValbeVexController
    val extras = intent?.extras

    PDValbeVexControllerLogger.logger.debug("Start - Starting PDValbeVexController")

    val messageRouter = controller.messageRouter
    // The router is added both as a PreferenceStore listener and directly on the
    // shared-preferences file, when that file is available.
    PreferenceStore.addPreferenceListener(messageRouter)
    val preferences: SharedPreferences? = PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")
    preferences?.registerOnSharedPreferenceChangeListener(messageRouter)
    PreferenceListenerLogger.logger.debug("PreferenceListener - Register - ConfigManager registered as preference listener")

    // A HandlerThread can be started only once, so this function must not run twice for the same
    // controller.
    controller.handlerThread.start()
    val batteryLevelMonitor = controller.batteryLevelMonitor
    // The isMonitoring flag keeps a repeated start from adding the level callback to the receiver
    // a second time.
    if (!batteryLevelMonitor.isMonitoring) {
        BatteryLevelMonitorLogger.logger.debug("Start - Monitoring battery level started")
        val onBatteryLevelChanged: (Int) -> Unit = batteryLevelMonitor::onBatteryLevelChanged
        val receiver = batteryLevelMonitor.receiver
        val listeners = receiver.listeners
        // The receiver is registered once, when the first listener is added
        if (listeners.isEmpty() && !receiver.isRegistered) {
            BatteryLevelReceiverLogger.logger.debug("ValbeVexLevelMonitorReceiver registered")
            val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
            receiver.context.registerReceiverWithPermission(receiver, filter, null)
            receiver.isRegistered = true
        }
        listeners.add(onBatteryLevelChanged)
        // The last reading and its time are cleared to -1 before monitoring is flagged on.
        batteryLevelMonitor.lastUpdateTime = -1L
        batteryLevelMonitor.lastBatteryLevel = -1
        batteryLevelMonitor.isMonitoring = true
        // The last-full-battery timestamp is seeded only when none is stored, so a restart keeps
        // the earlier value.
        if (!PreferenceStore.contains("com.motorola.actions_preferences", "smart_battery_last_full_battery_timestamp")) {
            val currentTimeMillis = System.currentTimeMillis()
            JalviBexManager.setLastFullBatteryTimestamp(currentTimeMillis)
        }
    }
    // Same mid-RAM exclusion as ValbeVexController.isReady. The AI handler runs only in
    // prediction mode.
    if (!DeviceProperties.isMidRamDevice()
        && controller.batteryRepository.isMayaPredictionModeEnabled()
    ) {
        controller.aiServicesHandler.connect()
    }

    val dispatchRunnable = DispatchRunnable(controller, 10, extras)
    val featureHelper: SetupStateTracker = controller.featureHelper
    // onChange is assigned before either path, so the immediate run and the setup-complete
    // callback both use this same dispatch.
    featureHelper.onChange = dispatchRunnable
    if (SetupStateTracker.isSetupComplete()) {
        featureHelper.onChange.run()
    } else {
        GestureSettings.getSettingUri("user_setup_complete").ifPresent(CallbackConsumer(0, featureHelper))
    }
    PDValbeVexControllerLogger.logger.debug("Start - PDValbeVexController started")
}
