/*
 * Runs a sticky background service that keeps a tap sensor listener registered or unregistered as
 * the screen, the fold lid and the chosen tap action change. setupComponent fills componentHolder,
 * and onCreate pulls its collaborators from it and subscribes to the action selector.
 * onStartCommand then starts up on the main-thread scope unless a listener is already active. The
 * screen callbacks, the lid callback onResult(Boolean) and the action callback onResult(Action)
 * all share the isListening and isScreenStateListenerRegistered flags to avoid registering twice.
 * onDestroy cancels the scope and undoes every registration.
 */
package com.motorola.actions.features.taptap

import action.open.Action
import android.content.Intent
import android.hardware.SensorManager
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.lifecycleScope
import com.motorola.actions.core.ActionsApplication
import component.ApplicationProvider
import app.device.BooleanCallback
import app.device.CliStateHelper
import app.device.DeviceUtils
import app.device.FoldableStateReceiver
import app.provider4.ServiceHolderQ
import app.tracking.ResultListener
import app.tracking.TapTapSensorListener
import app.tracking.TapTapTags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.welvefen.LifecycleBaseService
import app.preferences.PreferenceStore
import screenstate.ScreenOnOffReceiver
import screenstate.ScreenStateCallbacks
import taptapcomponent.TapTapComponentHolder
import app.taptap3.TapTapAction
import app.taptap3.TapTapActionSelector
import app.taptap3.TapTapFeatureManager
import app.taptap3.TapTapPackageReceiver
import app.taptap3.TapTapServiceTag
import app.taptap3.TapTapUpdateReceiver
import app.taptap3.registerPackageReceiver
import app.taptap3.registerTapTapSensor
import app.taptap3.runStartup
import app.gesture.ServiceFactory
import taptapmodule.TapTapServiceModule

class TapTapService : LifecycleBaseService(), ScreenStateCallbacks, ResultListener,
    BooleanCallback {
    /**
     * Stays null until setupComponent runs; it is null too when the service component is not a
     * ServiceHolderQ.
     */
    var componentHolder: TapTapComponentHolder? = null
    lateinit var deviceStateMonitor: TapTapFeatureManager
    lateinit var screenStateReceiver: ScreenOnOffReceiver
    lateinit var appUpdateReceiver: TapTapUpdateReceiver
    lateinit var tapTapActionSelector: TapTapActionSelector
    lateinit var cliObserver: FoldableStateReceiver
    /** Watches the chosen app's package (registerPackageReceiver). */
    val packageReceiver = TapTapPackageReceiver()

    /**
     * The SupervisorJob keeps one failed startup coroutine from cancelling the others; onDestroy
     * cancels the whole scope.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Gates startup in onStartCommand and registration in onScreenOn and onResult;
     * unregisterSensorListener clears it.
     */
    var isListening = false
    var isScreenStateListenerRegistered = false

    val gestureListenerLazy = lazy {
        ServiceFactory(23).invoke() as TapTapSensorListener
    }

    val sensorManagerLazy = lazy {
        getSystemService(SensorManager::class.java)
    }

    /**
     * Needs componentHolder already set; if it is null, the lateinit fields stay unset and the
     * registerListener call below throws.
     */
    override fun onCreate() {
        super.onCreate()
        componentHolder?.let {
            cliObserver = it.appComponent.foldableStateReceiverProvider.get()
            deviceStateMonitor = it.appComponent.tapTapFeatureManagerProvider.get()
            screenStateReceiver = it.screenStateProvider.get()
            tapTapActionSelector = it.appComponent.tapTapActionSelectorProvider.get()
            // Gets its own selector from the provider instead of reusing the field assigned just
            // above.
            appUpdateReceiver = TapTapUpdateReceiver().apply {
                this.tapTapActionSelector = it.appComponent.tapTapActionSelectorProvider.get()
            }
        }
        tapTapActionSelector.registerListener(this)
        packageReceiver.tapTapActionSelector = tapTapActionSelector
    }

    override fun onDestroy() {
        super.onDestroy()
        TapTapServiceTag.tapTapServiceTag.debug("ServiceStop - Taptap service stopping")
        // Cancelling first stops any pending runStartup before the listeners it would use are torn
        // down.
        scope.cancel()
        tapTapActionSelector.unregisterListener(this)
        screenStateReceiver.unregister(this)
        isScreenStateListenerRegistered = false
        unregisterSensorListener()
        cliObserver.removeObserver(this)
        // The action is stopped only when one is selected.
        if (tapTapActionSelector.currentAction != null) {
            TapTapAction.stop()
        }
        appUpdateReceiver.unregisterUpdateReceiver()
        packageReceiver.unregisterReceiver2()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        TapTapServiceTag.tapTapServiceTag.debug("ServiceStart - IntentReceived - Starting taptap service: $intent")

        scope.launch {
            if (!isListening) {
                runStartup()
            }
        }
        // START_STICKY makes the system recreate the service after killing it, which calls this
        // again with a null intent.
        return START_STICKY
    }

    override fun onScreenOff() {
        TapTapServiceTag.tapTapServiceTag.debug("ScreenSate - onScreenOff")
        // With the lid closed and the closed-lid preference off (it defaults to true), screen
        // changes leave the sensor as it is.
        if (CliStateHelper.isLidClosed &&
            !PreferenceStore.getBoolean("actions_taptap_available_on_cli", true)
        ) {
            return
        }

        if (!isListening) {
            return
        }
        unregisterSensorListener()
    }

    override fun onScreenOn() {
        TapTapServiceTag.tapTapServiceTag.debug("ScreenSate - onScreenOn")
        if (CliStateHelper.isLidClosed &&
            !PreferenceStore.getBoolean("actions_taptap_available_on_cli", true)
        ) {
            return
        }

        if (isListening) {
            return
        }
        registerSensorListener()
    }

    /**
     * When the lid is closed and the preference allows use on the closed lid, neither branch runs
     * and listening continues.
     */
    override fun onResult(isClosed: Boolean) {
        if (isClosed && !PreferenceStore.getBoolean("actions_taptap_available_on_cli", true)) {
            TapTapServiceTag.tapTapServiceTag.debug("Device closed")
            unregisterSensorListener()
        }
        else if (!isClosed) {
            TapTapServiceTag.tapTapServiceTag.debug("Device opened")
            if (!isListening) {
                registerSensorListener()
            }
        }
    }

    override fun setupComponent(applicationProvider: ApplicationProvider) {
        val serviceComponent = (applicationProvider as ActionsApplication).serviceComponent(
            TapTapService::class.java
        )
        var holder: TapTapComponentHolder? = null
        val builder = serviceComponent as? ServiceHolderQ
        if (builder != null) {
            holder = TapTapComponentHolder(builder.host, TapTapServiceModule(this))
        }
        componentHolder = holder
    }

    /**
     * The screen receiver is registered only for actions whose target uses screen state, and
     * dropped when a new action's target does not. A null current action matches neither
     * comparison, so the registration stays as it was.
     */
    override fun onResult(newBaseAction: Action) {
        if (tapTapActionSelector.currentAction
                ?.target?.usesScreenState() == true && !isScreenStateListenerRegistered
        ) {
            screenStateReceiver.register(this)
            isScreenStateListenerRegistered = true
        } else if (tapTapActionSelector.currentAction
                ?.target?.usesScreenState() == false && isScreenStateListenerRegistered) {
            screenStateReceiver.unregister(this)
            isScreenStateListenerRegistered = false
        }
        tapTapActionSelector.currentAction?.updateAction()
        registerPackageReceiver()
    }

    @VisibleForTesting
    fun registerSensorListener() {
        val logger = TapTapServiceTag.tapTapServiceTag
        logger.debug("Registering listener")
        // vendor specific tap sensor type
        val tapDetector = DeviceUtils.getSensor(65581)
        tapDetector?.let {
            // Runs in lifecycleScope, not in scope, so onDestroy's scope.cancel does not cover
            // this registration.
            lifecycleScope.launch {
                registerTapTapSensor(tapDetector)
            }
        } ?: run {
            // A missing sensor is only logged, and isListening stays false.
            logger.warn("Could not find tap tap sensor")
        }
    }

    @VisibleForTesting
    fun unregisterSensorListener() {
        TapTapServiceTag.tapTapServiceTag.debug("Unregistering listener")
        // Reading gestureListenerLazy.value creates the listener even if it was never registered.
        sensorManagerLazy.value?.unregisterListener(gestureListenerLazy.value)
        val gestureListener = gestureListenerLazy.value
        gestureListener.tapTapConfig?.unregisterListener(gestureListener)
        TapTapTags.LOG.debug("GestureListener - Stop - Listener unregistered")
        isListening = false
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0
    }
}
