/*
 * Runs queued messages for three kinds of client on one Handler, with the branch picked by the
 * type set in the constructor: flashlight toggling for a BelneTraManager, registering and
 * notifying ZenModeController listeners on an ObserverHost, and forwarding dialog actions. The
 * targets of types 0 and 1 are held weakly, so a message that arrives after its target is
 * collected is dropped instead of keeping the target alive. Types 0 and 1 run on the main looper,
 * so host list and observer changes made through this handler happen on one thread.
 */
package app.actions.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.provider.Settings
import app.compose.view.SettingsContentObserver
import app.content.DndLogHolder
import app.content.LambdaConsumer
import app.content.ObserverHost
import app.content.ObserverLambda
import app.device.GestureSettings
import app.device.VibrationUtils
import app.feature.state.ServiceKeys
import app.feature.state.ZenModeController
import app.preferences.PreferenceStore
import app.searchindex.DeviceModeChecker
import app.zenmode.ZenModeHelper
import com.motorola.actions.features.fliptomute.FlipToMuteService
import tutorial.belnetra.BelneTraBroadcaster
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Optional

/**
 * The constructor fixes the behavior. The no-argument form gives type 2 (dialog messages) on the
 * calling thread's looper. A WeakReference gives type 1 (zen-mode observers) and a
 * BelneTraManager gives type 0 (flashlight); both run on the main looper.
 */
class MessageHandler : Handler {

    /**
     * Set to 0, 1 or 2 by the constructors; handleMessage treats any value other than 0 and 1 as
     * the dialog branch.
     */
    val type: Int
    /**
     * Weak link to the target of types 0 and 1; the no-argument constructor leaves it null.
     */
    var ref: WeakReference<*>? = null

    constructor() : super() {
        type = 2
    }

    constructor(ref: WeakReference<*>) : super(Looper.getMainLooper()) {
        type = 1
        this.ref = ref
    }

    constructor(belneTraManager: BelneTraManager) : super(Looper.getMainLooper()) {
        type = 0
        ref = WeakReference(belneTraManager)
    }

    override fun handleMessage(msg: Message) {
        when (type) {
            0 -> {
                // The manager may have been collected by the time a posted message runs; the
                // message is then logged and dropped.
                val fc = ref?.get() as BelneTraManager?
                if (fc == null) {
                    BelneTraManager.LOG.debug("Service no longer running. Ignoring message: ${msg.what}")
                    return
                }
                val log = BelneTraManager.LOG
                log.debug("handleMessage - msg = ${msg.what}")
                when (msg.what) {
                    1 -> {
                        try {
                            // Message 1 toggles the light. If it is on, it is turned off, and the
                            // off-feedback and the fc.flashOn change happen only when
                            // turnOffFlashlight reports success. Otherwise the torch is turned on,
                            // and the global flag and fc.flashOn change only when setTorchMode
                            // succeeds, so a failed call leaves both as they were.
                            if (BelneTraManager.isFlashlightOn()) {
                                if (fc.turnOffFlashlight()) {
                                    fc.playFlashOffFeedback()
                                    fc.flashOn = false
                                }
                            } else {
                                val setResult = fc.setTorchMode(true)
                                if (setResult) {
                                    // Feedback only when vibration is enabled and the gesture was recent
                                    if (PreferenceStore.getBoolean("actions_foc_vibration", true) &&
                                        SystemClock.elapsedRealtime() - fc.lastOnTime <= 1500L
                                    ) {
                                        // For example, with lastOnTime 10,000 ms and
                                        // elapsedRealtime 11,200 ms the gap is 1,200, which is
                                        // within 1,500, so the pattern plays; at 11,600 ms the gap
                                        // is 1,600 and it is skipped, while the torch still turns
                                        // on.
                                        BelneTraBroadcaster.logger.debug(
                                            "BelneTraUtils - Playing flashlight on feedback"
                                        )
                                        VibrationUtils.vibratePattern(BelneTraBroadcaster.chopPattern)
                                    }
                                    BelneTraManager.setFlashlightOn(true)
                                    fc.flashOn = true
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception during the toggle is caught and logged; the message is
                            // not retried.
                            val msg = "ToggleFlashlight - Exception - ${e.message}"
                            BelneTraManager.LOG.error(msg)
                        }
                    }
                    2 -> {
                        fc.turnOffFlashlightAndHandle()
                    }
                    else -> {
                        log.error("Invalid message")
                    }
                }
            }
            1 -> {
                when (msg.what) {
                    1 -> {
                        // A missing obj, an obj that is not a ZenModeController, or a collected
                        // host makes the message a no-op.
                        val zenMode = msg.obj as? ZenModeController
                        zenMode?.let { mode ->
                            DndLogHolder.logger.debug("HANDLER_MSG_REGISTER_ZEN_MODE received")
                            val observerHost = ref?.get() as ObserverHost?
                            observerHost?.let { host ->
                                val list = host.listeners as ArrayList<ZenModeController>
                                // The settings observer is created only for the first listener and
                                // only when none exists, so several registrations share one
                                // observer.
                                if (list.isEmpty() && host.observer == null) {
                                    DndLogHolder.logger.debug("registering ZenModeConfigObserver")
                                    // host.observer is assigned before the URI lookup. Even when
                                    // the lookup yields nothing and no registration happens, later
                                    // register messages see a non-null observer and skip this
                                    // block until an unregister empties the list and clears it.
                                    val observer = SettingsContentObserver(host, Handler(Looper.getMainLooper()), 2)
                                    host.observer = observer
                                    val settingsLogger = GestureSettings.logger
                                    var settingsUri = Optional.empty<Uri>()
                                    try {
                                        // A null URI and a SecurityException both leave
                                        // settingsUri empty, so ifPresent does nothing and no
                                        // observer is registered for this key.
                                        val uriFor = Settings.Global.getUriFor("zen_mode_config_etag")
                                        if (uriFor != null) {
                                            settingsUri = Optional.of(uriFor)
                                        } else {
                                            settingsLogger.error("Settings received is null")
                                        }
                                    } catch (e: SecurityException) {
                                        settingsLogger.errorWithThrowable("SecurityException", e)
                                    }
                                    settingsUri.ifPresent(
                                        LambdaConsumer(0, ObserverLambda(host, 0, observer))
                                    )
                                }
                                // A controller already in the list is not added again, so a
                                // repeated register message leaves one entry.
                                if (!list.contains(mode)) {
                                    list.add(mode)
                                }
                            }
                        }
                    }
                    2 -> {
                        val zenMode = msg.obj as? ZenModeController
                        zenMode?.let { mode ->
                            DndLogHolder.logger.debug("HANDLER_MSG_UNREGISTER_ZEN_MODE received")
                            val observerHost = ref?.get() as ObserverHost?
                            observerHost?.let { host ->
                                val list = host.listeners as ArrayList<ZenModeController>
                                // Removing a controller that is not listed changes nothing. Once
                                // the list is empty, the observer is unregistered and cleared, so
                                // the next register message builds a fresh one.
                                list.remove(mode)
                                if (list.isEmpty()) {
                                    host.observer?.let {
                                        DndLogHolder.logger.debug("unregistering ZenModeConfigObserver")
                                        host.context.contentResolver.unregisterContentObserver(it)
                                        host.observer = null
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        DndLogHolder.logger.debug("HANDLER_MSG_NOTIFY_ZEN_MODE received")
                        val observerHost = ref?.get() as ObserverHost?
                        observerHost?.let { host ->
                            for (mode in host.listeners as ArrayList<ZenModeController>) {
                                val context = mode.context
                                val isAutoRulesActive = DeviceModeChecker.isAutomaticRuleActive(context)
                                val logger = ServiceKeys.LOG
                                logger.debug(
                                    "AutomaticRulesUpdate - Action - One automatic rule active: $isAutoRulesActive"
                                )
                                val flipManager = mode.flipToMuteManager
                                if (!flipManager.dndState) {
                                    if (isAutoRulesActive) {
                                        mode.enterZenMode()
                                        continue
                                    }
                                    // 1: zen mode exited, 2: exit failed
                                    val response = if (ZenModeHelper.exitZenMode() || DeviceModeChecker.setZenMode(0)) {
                                        1
                                    } else {
                                        2
                                    }
                                    if (response != 1) {
                                        if (response != 2) {
                                            logger.warn("exitZenMode, unhandled response: $response")
                                        } else {
                                            logger.debug("exitZenMode, fail to execute exitZenMode")
                                            // When both exit attempts fail, FlipToMuteService is
                                            // stopped through the controller's context.
                                            context.stopService(Intent(context, FlipToMuteService::class.java))
                                        }
                                    } else {
                                        logger.debug("exitZenMode, success to execute exitZenMode")
                                    }
                                    logger.debug(" UnregisterAutomaticRules - Action - Unregistering automatic rules listener")
                                    // The unregister request is posted as message 2 rather than
                                    // removing the controller here. If that handler is this one,
                                    // the removal runs after the loop, so the list being iterated
                                    // is not changed.
                                    val handler = mode.observerHost.handler
                                    val message = handler.obtainMessage()
                                    message.what = 2
                                    message.obj = mode
                                    handler.sendMessage(message)
                                    continue
                                }
                                if (!isAutoRulesActive) {
                                    mode.enterZenMode()
                                }
                            }
                        }
                    }
                    else -> {
                        DndLogHolder.logger.error("Invalid message")
                    }
                }
            }
            else -> {
                // For type 2, message 1 dismisses the DialogInterface carried in obj. Codes -1, -2
                // and -3 call the OnClickListener in obj, with what as the which argument and the
                // dialog taken from ref. Any other code is ignored.
                when (msg.what) {
                    1 -> {
                        (msg.obj as DialogInterface).dismiss()
                    }
                    -3 -> {
                        (msg.obj as DialogInterface.OnClickListener).onClick(ref?.get() as DialogInterface?, msg.what)
                    }
                    -2 -> {
                        (msg.obj as DialogInterface.OnClickListener).onClick(ref?.get() as DialogInterface?, msg.what)
                    }
                    -1 -> {
                        (msg.obj as DialogInterface.OnClickListener).onClick(ref?.get() as DialogInterface?, msg.what)
                    }
                }
            }
        }
    }
}
