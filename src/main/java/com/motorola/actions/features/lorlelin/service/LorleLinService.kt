package com.motorola.actions.features.lorlelin.service

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager
import com.motorola.actions.core.ActionsApplication
import component.ApplicationProvider
import di.LorleLinComponentBuilder
import diagnostics.PairLogger
import events.InputEventDispatcher
import fliptomute.ManagerFactory
import app.preferences.PreferenceStore
import provider.SingletonProviders
import provider.ValueProvider
import lorlelin.ConflictHandlerLog
import app.gesture.LorleLinController
import lorlelin.LorleLinControllerLog
import lorlelin.LorleLinMode
import lorlelin.UserStateMonitorLog
import quickscreenshotcomponent.LorleLinServiceComponent
import screenshotevents.EventControllerLog
import app.telvolio.LorleLinServiceLog
import app.welvefen.LifecycleBaseService
import util.DeviceUtil
import app.device.UserState

/**
 * Starts edge-gesture detection, the conflict handler and the event controller, and stops them in
 * onDestroy.
 */
class LorleLinService : LifecycleBaseService() {
    private lateinit var lorleLinManager : LorleLinController
    private var component: LorleLinServiceComponent? = null

    override fun setupComponent(application: ApplicationProvider) {
        val builder = (application as ActionsApplication).getServiceComponent(LorleLinService::class.java) as? LorleLinComponentBuilder
        component = builder?.let {
            val appComponent = it.appComponent
            LorleLinServiceComponent().apply {
                lorleLinManagerProvider = SingletonProviders.singleton(
                    ManagerFactory(
                        appComponent.lorleLinFeatureManagerProvider,
                        appComponent.applicationContextProvider,
                        3
                    )
                )
            }
        }
    }

    override fun onCreate() {
        LorleLinServiceLog.log.debug("ServiceCreate - service onCreate().")
        super.onCreate()
        component?.let {
            lorleLinManager = (it.lorleLinManagerProvider as ValueProvider<*>).get() as LorleLinController
        }
        val manager = lorleLinManager
        val managerLog = LorleLinControllerLog.log
        managerLog.debug(" Start - Initiated")
        val dispatcher = InputEventDispatcher.instance
        // When the feature is off, the listeners are unregistered so nothing from an earlier start
        // stays attached. The event controller below starts either way.
        if (manager.featureManager.isFeatureEnabled()) {
            managerLog.debug("FeatureCheck - Enabled")
            val gestureHandler = manager.gestureHandler
            // If no WindowManager is available, metrics stay zero, and edge size, width and height
            // all become 0.
            val metrics = DisplayMetrics()
            val windowManager = gestureHandler.context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            windowManager?.defaultDisplay?.getRealMetrics(metrics)
            // The edge is 10 dp truncated to pixels. For example, density 2.75 gives 27.5, stored
            // as 27.
            gestureHandler.edgeSize = (10 * metrics.density).toInt()
            gestureHandler.screenWidth = metrics.widthPixels
            gestureHandler.screenHeight = metrics.heightPixels
            dispatcher.register(gestureHandler.gestureListener)

            val conflictHandler = manager.conflictHandler
            val isInputCancelPresent = conflictHandler.isInputCancelPresent()
            val conflictLog = ConflictHandlerLog.log
            PairLogger.log(
                "Can conflict dialog be shown again = ",
                PreferenceStore.getBoolean("quick_screenshot_do_not_show_conflict_again", true),
                ", is input cancel present = ",
                isInputCancelPresent,
                conflictLog
            )
            // The preference defaults to true when unset. The conflict handler starts only if it
            // reads true and an input cancel is present.
            if (PreferenceStore.getBoolean("quick_screenshot_do_not_show_conflict_again", true) && isInputCancelPresent) {
                conflictLog.debug("Starting quick screenshot conflict handler")
                // Counters are reset so each start begins with no attempts and no dialog shown.
                conflictHandler.attemptCount = 0
                conflictHandler.isConflictDialogShown = false
                dispatcher.register(conflictHandler.inputListener)
                PreferenceStore.registerListener(conflictHandler.preferenceChangeListener)
            }
        } else {
            managerLog.debug("FeatureCheck - Disable")
            val gestureHandler = manager.gestureHandler
            dispatcher.unregister(gestureHandler.gestureListener)
            val conflictHandler = manager.conflictHandler
            ConflictHandlerLog.log.debug("Stopping quick screenshot conflict handler")
            dispatcher.unregister(conflictHandler.inputListener)
            PreferenceStore.unregisterListener(conflictHandler.preferenceChangeListener)
        }

        val eventController = manager.eventController
        val eventLog = EventControllerLog.log
        eventLog.debug("Start - Initializing Event Controller")
        val userStateMonitor = eventController.userStateMonitor
        // isRegistered prevents registering the receiver twice when the monitor outlives a
        // previous service instance.
        if (userStateMonitor != null && !userStateMonitor.isRegistered) {
            UserStateMonitorLog.log.debug("Start - UserLockUnlockReceiver - Registering receiver")
            userStateMonitor.userLockUnlockReceiver.register(userStateMonitor)
            // The CLI observer exists only on devices with a CLI display. onDestroy checks the
            // same condition before unregistering.
            if (DeviceUtil.hasCliDisplay()) {
                userStateMonitor.cliObserver.register(userStateMonitor)
            }
            userStateMonitor.isRegistered = true
        }
        eventController.listenerRegistry.register(eventController)
        // While the user is locked, the mode is disabled instead of activating the controller.
        if (!UserState.isUserUnlocked()) {
            eventLog.debug("UserLocked - Disabling Quick Screenshot Mode")
            LorleLinMode.disable()
        } else {
            eventController.activate()
        }
    }

    /**
     * Teardown runs before super.onDestroy and reverses the registrations made in onCreate.
     */
    override fun onDestroy() {
        LorleLinServiceLog.log.debug("ServiceDestroy - service onDestroy()")
        val manager = lorleLinManager
        LorleLinControllerLog.log.debug("Stop - Initiated")
        val eventController = manager.eventController
        EventControllerLog.log.debug("Stop - Deinitializing Event Controller")
        val userStateMonitor = eventController.userStateMonitor
        if (userStateMonitor != null && userStateMonitor.isRegistered) {
            UserStateMonitorLog.log.debug("Stop - UserLockUnlockReceiver - Unregistering receiver")
            userStateMonitor.userLockUnlockReceiver.unregister(userStateMonitor)
            if (DeviceUtil.hasCliDisplay()) {
                userStateMonitor.cliObserver.unregister(userStateMonitor)
            }
            userStateMonitor.isRegistered = false
        }
        eventController.listenerRegistry.unregister(eventController)
        eventController.deactivate()
        // The mode is disabled on every destroy, whether or not the controller was activated.
        LorleLinMode.disable()
        InputEventDispatcher.instance.unregister(manager.gestureHandler.gestureListener)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        LorleLinServiceLog.log.debug("ServiceStartCommand - LorleLin service started.")
        return START_STICKY
    }

}
