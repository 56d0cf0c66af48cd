/*
 * Runs the flip-to-mute feature as a sticky service. It takes the flip-to-mute manager, the zen
 * mode controller, the feature manager and two receivers from a ServiceComponent that
 * setupComponent builds, so setupComponent has to run before onCreate. onStartCommand registers
 * the sensor listener and the listener entries, and onDestroy removes them. Two preference keys
 * carry state across restarts: a flag that onCreate turns back into an on DND state, and a time
 * value; onDestroy deletes both. Both shutdown and destruction remove the automatic zen rules
 * through the notification manager.
 */
package com.motorola.actions.features.fliptomute

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import app.actions.support.AppContextHelper
import com.motorola.actions.core.ActionsApplication
import component.ApplicationProvider
import calendar.style.CalendarItemStyle as Utils
import app.provider4.AppComponent
import app.provider4.ServiceHolderD
import app.features.FeatureKey
import app.feature.state.FeatureCallback
import app.feature.state.FlipToMuteFeature
import app.feature.state.FlipToMuteManager
import app.feature.state.VibrationPatterns as FlipToMuteManagerLog
import app.feature.state.PolicyAccessReceiver
import app.feature.state.ZenModeController
import app.feature.state.ServiceKeys as ZenModeLog
import fliptomutecomponent.ServiceComponent
import logging.LogFormatter
import app.display.removeAutomaticZenRules
import app.devicestate.DeviceStateUtil
import app.preferences.PreferenceStore
import app.welvefen.LifecycleBaseService
import app.service.ServiceDelegate
import app.shutdown.ShutdownListener
import app.shutdown.ShutdownReceiver
import app.device.Logger2

class FlipToMuteService : LifecycleBaseService(), FeatureCallback, ShutdownListener {

    private lateinit var flipToMuteManager: FlipToMuteManager
    /**
     * Looked up at the end of onCreate. It stays null if the system service is not a
     * NotificationManager, and then every zen-rule cleanup below is skipped.
     */
    private var notificationManager: NotificationManager? = null
    fun onCreateLocked() {
    }

    private lateinit var zenModeManager: ZenModeController
    private var component: ServiceComponent? = null
    private lateinit var notificationPolicyAccessGrantedReceiver: PolicyAccessReceiver
    private lateinit var shutdownReceiver: ShutdownReceiver
    private lateinit var flipToMuteFeatureManager: FlipToMuteFeature


    companion object{
        private val logger = Logger2(FlipToMuteService::class.java, FeatureKey.FLIP_TO_DND.logTag)
    }

    override fun setupComponent(application: ApplicationProvider) {
        // A safe cast: any other holder type leaves component null, and then none of the lateinit
        // fields below get assigned.
        val builder = (application as ActionsApplication).serviceComponent(FlipToMuteService::class.java) as? ServiceHolderD
        component = builder?.let {
            ServiceComponent(it.host, ServiceDelegate(this))
        }
    }

    override fun onCreate() {
        logger.debug("onCreate")
        super.onCreate()
        // Every lateinit field is assigned only inside this block. With a null component, the next
        // getFlipToMuteManager call throws UninitializedPropertyAccessException.
        component?.let {
            flipToMuteManager = it.flipToMuteManagerProvider.get() as FlipToMuteManager
            zenModeManager = it.zenModeManagerProvider.get() as ZenModeController
            val appComponent = it.appComponent
            flipToMuteFeatureManager = appComponent.flipToMuteFeatureManagerProvider.get() as FlipToMuteFeature
            notificationPolicyAccessGrantedReceiver = appComponent.policyAccessReceiverProvider.get() as PolicyAccessReceiver
            shutdownReceiver = appComponent.shutdownReceiverProvider.get() as ShutdownReceiver
        }
        // The result is unused. Reading the field here makes a manager that was never assigned
        // fail during creation instead of in a later callback.
        getFlipToMuteManager()

        // A true value left by an earlier run puts the manager's DND state back on. onDestroy
        // deletes this key, so it only outlives a process that ended without onDestroy.
        val isDndEnteredByFTMService = PreferenceStore.getBooleanFromFile(
            "com.motorola.actions_preferences",
            "ftm_dnd_enabled_by_service",
            false
        )

        LogFormatter.flag("DND_ENABLED_BY_SERVICE: ", isDndEnteredByFTMService, logger)
        if (isDndEnteredByFTMService) {
            getFlipToMuteManager().setDndState(true)
        }

        notificationManager = AppContextHelper.getActionsApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    }

    override fun onDestroy() {
        logger.debug("onDestroy")
        super.onDestroy()
        notificationPolicyAccessGrantedReceiver.unregister(this)

        // Stop the flip to mute manager
        val manager = getFlipToMuteManager()
        FlipToMuteManagerLog.LOG.debug("Stop - Action - Stopping FTM Manager")
        manager.listenerRegistry.unregister(manager)
        manager.sensorManager?.unregisterListener(manager.sensorListener)

        // Clearing both keys stops the next onCreate from restoring DND state left by this run.
        PreferenceStore.removeValue("actions_ftm_dnd_time")
        PreferenceStore.removeValue("ftm_dnd_enabled_by_service")

        // Stop the zen mode manager
        ZenModeLog.LOG.debug("Stop - Action - Stopping ZenModeManager")
        val zenFlipToMuteManager = zenModeManager.flipToMuteManager
        FlipToMuteManagerLog.LOG.debug("RemoveListener - Action - Removing listener")
        // Removes the zen mode controller from the same listener list that onStartCommand adds it
        // to.
        zenFlipToMuteManager.listeners.remove(zenModeManager)

        PreferenceStore.removeValue("actions_previous_interruption_filter")
        shutdownReceiver.unregister(this)
        notificationManager?.removeAutomaticZenRules()
    }

    /** Access granted again: the running service has nothing to change. */
    override fun onActivate() {
    }

    /**
     * Logged as revoked access. Disabling through the feature manager is the only step taken, and
     * the service keeps running until it is destroyed.
     */
    override fun onDeactivate() {
        logger.debug("Access Revoked. Stopping service.")
        flipToMuteFeatureManager.disable()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logger.debug("onStartCommand, intent: $intent")
        // A sticky restart delivers a null intent, so the DND enter time is saved only for
        // explicit starts.
        if (intent != null) {
            FlipToMuteManager.saveDndEnterTime(true)

        }
        // When this check fails, nothing is registered and the feature is switched off instead.
        if (Utils.isSensitivityAdjustable()) {
            // Start the flip to mute manager
            val manager = getFlipToMuteManager()
            FlipToMuteManagerLog.LOG.debug("Start - Action - Starting FTM Manager")
            // A null sensorManager skips the sensor registration without any log entry.
            manager.sensorManager?.registerListener(
                manager.sensorListener,
                manager.sensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            manager.listenerRegistry.register(manager)

            // Start the zen mode manager
            ZenModeLog.LOG.debug("Start - Action - Starting ZenModeManager")
            val zenFlipToMuteManager = zenModeManager.flipToMuteManager
            FlipToMuteManagerLog.LOG.debug("AddListener - Action - Adding listener")
            zenFlipToMuteManager.listeners.add(zenModeManager)

            // The policy-access and shutdown receivers are registered only on Android S or later.
            if (DeviceStateUtil.isAndroidSOrGreater()) {
                notificationPolicyAccessGrantedReceiver.register(this)
                shutdownReceiver.register(this)
            }
        } else {
            flipToMuteFeatureManager.disable()
        }
        // START_STICKY has the system recreate the service after it is killed, and that restart is
        // where the null intent above comes from.
        return START_STICKY
    }

    fun getFlipToMuteManager(): FlipToMuteManager {
        return flipToMuteManager
    }

    override fun onShutdown() {
        // Applies the same zen-rule cleanup as onDestroy, here on device shutdown.
        notificationManager?.removeAutomaticZenRules()
    }
}
