/*
 * Hosts the controller for the ValbeVex feature as a sticky service. setupComponent wraps the
 * service in a ServiceDelegate and builds the module, onCreate takes the controller from it, and
 * each onStartCommand starts the controller on a coroutine in the service's lifecycle scope.
 * onDestroy tears the controller down in a fixed order: the end-time alarm, battery level
 * monitoring, the settings observer and the preference listeners. The worker thread comes last and
 * gets a DESTROY event before it is asked to quit.
 */
package com.motorola.actions.features.valbevex

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.welvefen.LifecycleBaseService
import batterylevel.BatteryLevelMonitorLogger as BatteryMonitorLogger
import valbevex.PowerConnectionLogger
import com.motorola.actions.core.ActionsApplication
import app.valbevex4.PIEvent as ControllerEvent
import app.valbevex4.ControllerEventType
import app.provider4.ValbeVexModule
import app.provider4.ServiceHolderJ as ValbeVexServiceComponentBuilder
import component.ApplicationProvider
import kotlinx.coroutines.launch
import valbevex.PreferenceListenerLogger as ConfigManagerLogger
import valbevex.ValbeVexController as PDValbeVexController
import valbevex.PDValbeVexControllerLogger
import app.preferences.PreferenceStore as PreferenceUtils
import app.service.ServiceDelegate
import core.hibernation.ServiceLifecycleLogger
import core.hibernation.startPdValbeVexController

class ValbeVexService : LifecycleBaseService() {
    lateinit var pdValbeVexController: PDValbeVexController
    private var appModule: ValbeVexModule? = null

    override fun setupComponent(appComp: ApplicationProvider) {
        val component = (appComp as ActionsApplication).serviceComponent(ValbeVexService::class.java)
        appModule = (component as? ValbeVexServiceComponentBuilder)?.let { serviceComponent ->
            serviceComponent.provider = ServiceDelegate(this@ValbeVexService)
            ValbeVexModule(serviceComponent.host, serviceComponent.provider)
        }
    }

    override fun onCreate() {
        super.onCreate()
        ServiceLifecycleLogger.log.debug("ServiceLifecycle - Created - ValbeVexService created")
        // When the component is not a ValbeVexServiceComponentBuilder, appModule is null and
        // the lateinit controller stays unset, yet onStartCommand and onDestroy read it.
        appModule?.let {
            pdValbeVexController = it.controller.get() as PDValbeVexController
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceLifecycleLogger.log.debug("ServiceLifecycle - Destroyed - ValbeVexService destroyed")
        val controller = pdValbeVexController
        PDValbeVexControllerLogger.logger.debug("Destroy - Destroying PDValbeVexController")
        // The end-time alarm is cancelled only while it is active.
        controller.stopEndTimeAlarm()

        val batteryLevelMonitor = controller.batteryLevelMonitor
        if (batteryLevelMonitor.isMonitoring) {
            BatteryMonitorLogger.logger.debug("Stop - Monitoring battery level stopped")
            // Drop the level listener; the power receiver is unregistered once no listener is left
            val powerConnectionReceiver = batteryLevelMonitor.powerConnectionReceiver
            val listeners = powerConnectionReceiver.listeners
            // Kotlin bound references are equal when the receiver and the function match, so this
            // new reference removes the one registered for this monitor.
            listeners.remove(batteryLevelMonitor::onBatteryLevelChanged)
            if (listeners.isEmpty() && powerConnectionReceiver.isRegistered) {
                try {
                    powerConnectionReceiver.context.unregisterReceiver(powerConnectionReceiver)
                } catch (e: IllegalArgumentException) {
                    PowerConnectionLogger.logger.errorWithThrowable("Unable to unregister power connection receiver", e)
                } finally {
                    powerConnectionReceiver.isRegistered = false
                    PowerConnectionLogger.logger.debug("PowerConnectionReceiver unregistered")
                }
            }
            batteryLevelMonitor.isMonitoring = false
            // A value of -1 stands for no recorded update time or battery level.
            batteryLevelMonitor.lastUpdateTime = -1L
            batteryLevelMonitor.lastBatteryLevel = -1
        }

        val settingsObserver = controller.settingsObserverHolder.observer
        // A null observer means none is held, so there is nothing to unregister.
        if (settingsObserver != null) {
            contentResolver.unregisterContentObserver(settingsObserver)
        }

        val configManager = controller.configManager
        // The config manager is detached from PreferenceUtils and also, when the shared
        // preferences can be obtained, from their change listeners.
        PreferenceUtils.removeListener(configManager)
        val preferences = PreferenceUtils.getSharedPreferences("com.motorola.actions_preferences")
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(configManager)
        }
        ConfigManagerLogger.logger.debug("PreferenceListener - Unregister - ConfigManager unregistered as preference listener")

        val event = ControllerEvent(ControllerEventType.DESTROY)
        val workerThread = controller.workerThread
        // The event is posted before quitSafely so that it is queued ahead of the quit request.
        workerThread.postEvent(event)
        workerThread.quitSafely()
        PDValbeVexControllerLogger.logger.debug("Destroy - PDValbeVexController destroyed")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        ServiceLifecycleLogger.log.debug("ServiceLifecycle - StartCommand - onStartCommand called with intent: $intent, flags: $flags, startId: $startId")
        // lifecycleScope is bound to the service's lifecycle, so this start is cancelled if the
        // service is destroyed first. The intent may be null when the system restarts the sticky
        // service.
        lifecycleScope.launch {
            startPdValbeVexController(this@ValbeVexService, intent)
        }
        return START_STICKY
    }
}
