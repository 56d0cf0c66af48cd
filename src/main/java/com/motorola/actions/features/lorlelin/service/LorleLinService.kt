/*
 * Hosts quick screenshot handling as a sticky service that does all its work in onCreate and
 * onDestroy; onStartCommand only logs. setupComponent builds one cached LorleLinController from
 * the app component's feature manager and shutdown receiver. When the feature is enabled, onCreate
 * hooks the controller's gesture timer and conflict handler into the shared InputEventDispatcher;
 * otherwise it removes them. onCreate then starts the event controller. onDestroy unregisters the
 * same pieces, resets the LorleLin mode and only then calls super.onDestroy.
 */
package com.motorola.actions.features.lorlelin.service

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager
import com.motorola.actions.core.ActionsApplication
import component.ApplicationProvider
import app.provider4.ServiceHolderL as LorleLinComponentBuilder
import app.provider.InputReceiverManager as InputEventDispatcher
import app.preferences.PreferenceStore
import dagger.internal.DoubleCheck
import javax.inject.Provider
import app.gesture.ThreeFingerGestureLogHolder as ConflictHandlerLog
import app.gesture.GestureTimer
import app.gesture.LorleLinController
import app.gesture.PendingLogHolder as LorleLinControllerLog
import app.gesture.LorleLinSettings
import app.gesture.ThreeFingerGestureController
import app.gesture.ControllerLogHolder as UserStateMonitorLog
import app.device.CliStateHelper
import quickscreenshotcomponent.LorleLinServiceComponent
import app.telvolio.LorleLinLog as EventControllerLog
import app.telvolio.LorleLinServiceLog
import app.telvolio.StowedScreenshotController
import app.welvefen.LifecycleBaseService
import app.device.UserState

class LorleLinService : LifecycleBaseService() {
    private lateinit var lorleLinManager : LorleLinController
    private var component: LorleLinServiceComponent? = null

    override fun setupComponent(application: ApplicationProvider) {
        // A safe cast: any other holder type leaves component null. The lateinit controller then
        // stays unassigned, and onCreate throws UninitializedPropertyAccessException when it reads
        // it.
        val builder = (application as ActionsApplication).serviceComponent(LorleLinService::class.java) as? LorleLinComponentBuilder
        component = builder?.let {
            val appComponent = it.host
            LorleLinServiceComponent().apply {
                // DoubleCheck caches the first result, so every get() returns the same controller
                // together with its one StowedScreenshotController.
                lorleLinManagerProvider = DoubleCheck.provider(Provider {
                    val featureManager = appComponent.lorleLinFeatureManagerProvider.get()
                    LorleLinController(
                        StowedScreenshotController(featureManager, appComponent.shutdownReceiverProvider.get()),
                        featureManager
                    )
                })
            }
        }
    }

    override fun onCreate() {
        LorleLinServiceLog.LOG.debug("ServiceCreate - service onCreate().")
        super.onCreate()
        component?.let {
            lorleLinManager = it.lorleLinManagerProvider.get() as LorleLinController
        }
        val manager = lorleLinManager
        val managerLog = LorleLinControllerLog.LOG
        managerLog.debug(" Start - Initiated")
        val dispatcher = InputEventDispatcher
        // The else branch removes exactly the listeners that this branch adds.
        if (manager.lorleLinFeatureManager.isEnabled()) {
            managerLog.debug("FeatureCheck - Enabled")
            val gestureHandler = manager.gestureDetectorLazy.value as GestureTimer
            val metrics = DisplayMetrics()
            // The WindowManager comes from the gesture timer's own context. If the cast fails, the
            // default-constructed metrics keep their zero fields, so edge size, width and height
            // all become 0.
            val windowManager = (gestureHandler.contextLazy.value as Context).getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            // getRealMetrics reports the full display size, including the areas under system bars.
            windowManager?.defaultDisplay?.getRealMetrics(metrics)
            // The edge band is 10 density-independent pixels, converted to pixels and truncated.
            // At density 2.75 this gives 27.5, which is stored as 27.
            gestureHandler.edgeSize = (10 * metrics.density).toInt()
            gestureHandler.screenWidth = metrics.widthPixels
            gestureHandler.screenHeight = metrics.heightPixels
            dispatcher.addListener(gestureHandler.gestureHandler)

            val conflictHandler = manager.lidStateHolderLazy.value as ThreeFingerGestureController
            val isInputCancelPresent = ThreeFingerGestureController.isThreeFingerGestureDetectorPresent()
            val conflictLog = ConflictHandlerLog.LOG
            conflictLog.debug(
                "Can conflict dialog be shown again = " +
                    PreferenceStore.getBoolean("quick_screenshot_do_not_show_conflict_again", true) +
                    ", is input cancel present = " + isInputCancelPresent
            )
            // The preference defaults to true, so the handler starts unless the key was stored as
            // false, and only when a detector is present. tapCount and pressed are reset first so
            // counting starts fresh.
            if (PreferenceStore.getBoolean("quick_screenshot_do_not_show_conflict_again", true) && isInputCancelPresent) {
                conflictLog.debug("Starting quick screenshot conflict handler")
                conflictHandler.tapCount = 0
                conflictHandler.pressed = false
                dispatcher.addListener(conflictHandler.gestureCallback)
                // The preference listener is removed again both in the disabled branch and in
                // onDestroy.
                PreferenceStore.registerListener(conflictHandler.listener)
            }
        } else {
            managerLog.debug("FeatureCheck - Disable")
            val gestureHandler = manager.gestureDetectorLazy.value as GestureTimer
            dispatcher.removeListener(gestureHandler.gestureHandler)
            val conflictHandler = manager.lidStateHolderLazy.value as ThreeFingerGestureController
            ConflictHandlerLog.LOG.debug("Stopping quick screenshot conflict handler")
            dispatcher.removeListener(conflictHandler.gestureCallback)
            PreferenceStore.unregisterListener(conflictHandler.listener)
        }

        val eventController = manager.eventController
        val eventLog = EventControllerLog.LOG
        eventLog.debug("Start - Initializing Event Controller")
        val userStateMonitor = eventController.userStateMonitor
        // isUnlocked acts as a registration flag. It is set true after registering, so a monitor
        // already marked true is not registered twice, and onDestroy unregisters only while it is
        // true.
        if (userStateMonitor != null && !userStateMonitor.isUnlocked) {
            UserStateMonitorLog.LOG.debug("Start - UserLockUnlockReceiver - Registering receiver")
            userStateMonitor.deviceStateManager?.register(userStateMonitor)
            // The lid observer is attached only when CliStateHelper.isCliSupported holds, and
            // onDestroy checks the same flag before removing it.
            if (CliStateHelper.isCliSupported) {
                userStateMonitor.lidStateObserver?.addObserver(userStateMonitor)
            }
            userStateMonitor.isUnlocked = true
        }
        // The shutdown receiver is registered whatever the user state is.
        eventController.shutdownReceiver.register(eventController)
        // For a locked user the LorleLin mode is reset and the event controller is not activated.
        if (!UserState.isUserUnlocked()) {
            eventLog.debug("UserLocked - Disabling Quick Screenshot Mode")
            LorleLinSettings.resetLorleLinMode()
        } else {
            eventController.activate()
        }
    }

    override fun onDestroy() {
        LorleLinServiceLog.LOG.debug("ServiceDestroy - service onDestroy()")
        // Teardown order: user-state monitor, shutdown receiver, event controller, mode reset,
        // input listeners, and super.onDestroy last, whereas onCreate calls super first.
        val manager = lorleLinManager
        LorleLinControllerLog.LOG.debug("Stop - Initiated")
        val eventController = manager.eventController
        EventControllerLog.LOG.debug("Stop - Deinitializing Event Controller")
        val userStateMonitor = eventController.userStateMonitor
        if (userStateMonitor != null && userStateMonitor.isUnlocked) {
            UserStateMonitorLog.LOG.debug("Stop - UserLockUnlockReceiver - Unregistering receiver")
            userStateMonitor.deviceStateManager?.unregister(userStateMonitor)
            if (CliStateHelper.isCliSupported) {
                userStateMonitor.lidStateObserver?.removeObserver(userStateMonitor)
            }
            userStateMonitor.isUnlocked = false
        }
        eventController.shutdownReceiver.unregister(eventController)
        eventController.deactivate()
        LorleLinSettings.resetLorleLinMode()
        // The listeners are removed here whether or not onCreate added them.
        InputEventDispatcher.removeListener((manager.gestureDetectorLazy.value as GestureTimer).gestureHandler)
        val conflictHandler = manager.lidStateHolderLazy.value as ThreeFingerGestureController
        InputEventDispatcher.removeListener(conflictHandler.gestureCallback)
        PreferenceStore.unregisterListener(conflictHandler.listener)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        LorleLinServiceLog.LOG.debug("ServiceStartCommand - LorleLin service started.")
        return START_STICKY
    }

}
