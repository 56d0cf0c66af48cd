/*
 * Runs a sticky service that keeps the tap tap sensor listener registered while the feature is
 * enabled, dropping and restoring it as the screen turns off and on or the device folds and opens,
 * unless folded use is allowed. onStartCommand registers the sensor, a package-added receiver for
 * TikTok, the command-line observer and, while the current action is active, screen-state
 * callbacks; onDestroy removes them. The sensorListening and screenReceiverRegistered flags keep
 * repeated events from registering twice. Sensor events go to tapTapHandler, and onTapTapEvent
 * keeps the screen-state callbacks in step with the selected action.
 */
package com.motorola.actions.taptap

import android.content.Intent
import android.content.IntentFilter
import android.hardware.SensorManager
import android.util.Log
import androidx.lifecycle.lifecycleScope
import cli.CliObserver
import com.motorola.actions.ActionsApplication
import deviceutils.DeviceStateChecker
import deviceutils.DeviceSupport
import deviceutils.PackageUtils
import deviceutils.TikTokHelper
import di.BuilderMap
import events.TapTapEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import prefs.PrefsUtils
import receivers.ReceiverUtils
import screenstate.ScreenStateObserver
import sensorutils.SensorHelper
import services.BaseService
import taptapcomponent.TapTapListener
import taptapcomponent.TapTapListenerBinding
import taptapcore.TapTapAction
import taptapcore.TapTapActionSelector
import taptapcore.TapTapFeatureManager
import taptapcore.TapTapLog
import taptapcore.TikTokLog
import taptapcore.TikTokReceiver
import taptaphandler.TapTapEventListener
import taptaphandler.TapTapHandler

class TapTapService : BaseService(), ScreenStateObserver.Listener, TapTapEventListener,
    CliObserver.Listener {
    @Inject
    lateinit var screenStateReceiver: ScreenStateObserver

    @Inject
    lateinit var tapTapFeatureManager: TapTapFeatureManager

    @Inject
    lateinit var cliObserver: CliObserver

    @Inject
    lateinit var tapTapActionSelector: TapTapActionSelector
    private var tapTapListener: TapTapListener? = null
    private var sensorListening = false
    private var screenReceiverRegistered = false

    val tapTapHandler: TapTapHandler by lazy { TapTapHandler(DeviceSupport.isSupported()) }
    private val sensorManager by lazy {
        this.getSystemService(SENSOR_SERVICE) as? SensorManager
    }
    private val tikTokReceiver = TikTokReceiver()

    /**
     * If the builder map has no entry for this class, or the entry is not a
     * TapTapListener.Provider, tapTapListener stays null and the attach in onCreate does nothing.
     */
    override fun bindComponents(builderMap: BuilderMap) {
        tapTapListener = builderMap.get(TapTapService::class.java)?.let {
            val provider = it as? TapTapListener.Provider
            provider?.bind(TapTapListenerBinding(this))?.get()
        }
    }

    /**
     * Opening restores the listener if it is off; closing drops it only when folded use is not
     * allowed, so an allowed device keeps listening while closed.
     */
    override fun onDeviceStateChanged(closed: Boolean) {
        if (closed && !TapTapFeatureManager.isAllowed()) {
            TapTapLog.logger.log("Device closed")
            unregisterSensorListener()
        } else if (!closed) {
            TapTapLog.logger.log("Device opened")
            if (!sensorListening) {
                registerSensorListener()
            }
        }
    }

    override fun onScreenOn() {
        TapTapLog.logger.log("onScreenOn")
        // A folded device without folded support ignores screen changes and leaves the sensor to
        // onDeviceStateChanged.
        if (DeviceStateChecker.instance.isFolded() && !TapTapFeatureManager.isAllowed()) return
        if (sensorListening) return
        registerSensorListener()
    }

    override fun onScreenOff() {
        TapTapLog.logger.log("onScreenOff")
        if (DeviceStateChecker.instance.isFolded() && !TapTapFeatureManager.isAllowed()) return
        if (!sensorListening) return
        unregisterSensorListener()
    }

    /**
     * Registers screen-state callbacks when the current action becomes active and unregisters them
     * when it stops being active; screenReceiverRegistered prevents double calls, and nothing
     * changes when no action is selected.
     */
    override fun onTapTapEvent(event: TapTapEvent) {
        tapTapActionSelector.current?.let {
            if (it.isActive && !screenReceiverRegistered) {
                screenStateReceiver.register(this)
                screenReceiverRegistered = true
            } else if (!it.isActive && screenReceiverRegistered) {
                screenStateReceiver.unregister(this)
                screenReceiverRegistered = false
            }
        }
        tapTapActionSelector.current?.refresh()
    }

    private fun registerSensorListener() {
        TapTapLog.logger.log("Registering listener")
        // 65581: device-private sensor type of the tap tap sensor
        val sensor = SensorHelper.getSensor(65581)
        if (sensor != null) {
            // Registration runs in the lifecycle coroutine scope, so sensorListening turns true
            // only once the launched block has run, not when this method returns. A null
            // sensorManager yields null rather than false, so the else branch runs then.
            lifecycleScope.launch {
                if (sensorManager?.registerListener(
                        tapTapHandler,
                        sensor,
                        SensorManager.SENSOR_DELAY_UI,
                    ) == false
                ) {
                    Log.e(TapTapLog.logger.tag, "Error registering tap tap sensor listener")
                } else {
                    TapTapLog.logger.log("Registered listener")

                    // After the system registration, the handler is also registered with its own
                    // sensor object and stores that sensor's id in listenerId.
                    val handler = tapTapHandler
                    handler.getSensor().register(handler)
                    handler.listenerId = handler.getSensor().getId()
                    sensorListening = true
                }
            }
        } else {
            Log.w(TapTapLog.logger.tag, "Could not find tap tap sensor")
        }
    }

    /**
     * Has no guard of its own: onScreenOff checks sensorListening first, while
     * onDeviceStateChanged and onDestroy call this directly.
     */
    private fun unregisterSensorListener() {
        TapTapLog.logger.log("Unregistering listener")
        sensorManager?.unregisterListener(tapTapHandler)

        val handler = tapTapHandler
        handler.getSensor().unregister(handler)
        sensorListening = false
    }

    override fun onCreate() {
        super.onCreate()
        tapTapListener?.attach(this)
        tapTapActionSelector.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TapTapLog.logger.log("Stopping taptap service")
        tapTapActionSelector.removeListener(this)
        // Called whether or not screen-state callbacks were registered.
        screenStateReceiver.unregister(this)
        screenReceiverRegistered = false
        unregisterSensorListener()
        // The TikTok receiver is unregistered only while TikTok is absent.
        if (!TikTokHelper.isInstalled()) {
            TapTapLog.logger.log("Unregistering TikTok listener")
            tikTokReceiver.unregister()
        }
        cliObserver.removeListener(this)
        if (tapTapActionSelector.current != null) {
            // Action resources are released only when an action is selected.
            TapTapAction.release()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        TapTapLog.logger.log("Starting taptap service: $intent")
        // With the feature disabled nothing is registered, but START_STICKY is still returned.
        if (tapTapFeatureManager.isEnabled()) {
            registerSensorListener()
            // The receiver is added only while the once-installed preference is unset and TikTok
            // is absent; isRegistered stops repeated start commands from adding it twice.
            if (!PrefsUtils.isSet("actions_tiktok_installed_once") &&
                !TikTokHelper.isInstalled()
            ) {
                TapTapLog.logger.log("Registering TikTok listener")
                val receiver = tikTokReceiver
                if (!receiver.isRegistered) {
                    TikTokLog.logger.log("Register TikTok receiver")
                    val filter = IntentFilter()
                    filter.addAction("android.intent.action.PACKAGE_ADDED")
                    // PACKAGE_ADDED broadcasts carry a package URI, so the filter only matches
                    // them with this data scheme.
                    filter.addDataScheme("package")
                    ReceiverUtils.registerReceiver(ActionsApplication.get(), receiver, filter)
                    receiver.isRegistered = true
                }
            }
            // Handles a TikTok install that happened while no receiver was listening, as long as
            // the once-installed flag is still false.
            if (!PrefsUtils.getBoolean("actions_tiktok_installed_once", false)) {
                TapTapLog.logger.log("Checking for TikTok on update")
                if (PackageUtils.isPackageInstalled("com.zhiliaoapp.musically")) {
                    tikTokReceiver.handleTikTokInstalled()
                }
            }
            cliObserver.addListener(this)
            // Unlike onTapTapEvent, this only registers and never unregisters.
            tapTapActionSelector.current?.let {
                if (it.isActive && !screenReceiverRegistered) {
                    screenStateReceiver.register(this)
                    screenReceiverRegistered = true
                }
            }
            tapTapActionSelector.current?.refresh()
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY
    }
}
