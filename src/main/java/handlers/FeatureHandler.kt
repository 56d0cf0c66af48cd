package handlers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import app.feature2.FeatureStatus
import app.feature2.SettingsEvent
import callback.ValueCallback

/**
 * What a feature's settings screen asks of the feature's handler: its status, turning it on or
 * off, and a callback for what the handler tells the screen. Handlers name these in one of two
 * ways (getState / setCallback / applyToggle / clearCallback, or getStatus / setCallbackHandler /
 * setEnabled / onDestroy); each name falls back to its pair, so a handler implements one of each.
 */
interface FeatureHandler {
    fun getState(): FeatureStatus = getStatus()

    fun getStatus(): FeatureStatus = getState()

    fun setCallback(callbackHandler: HandlerEventListener): Unit = setCallbackHandler(callbackHandler)

    fun setCallbackHandler(callbackHandler: HandlerEventListener): Unit = setCallback(callbackHandler)

    fun attach(callbackHandler: HandlerEventListener): Unit = setCallback(callbackHandler)

    fun applyToggle(isEnabled: Boolean): Unit = setEnabled(isEnabled)

    fun setEnabled(enabled: Boolean): Unit = applyToggle(enabled)

    fun setStatus(enabled: Boolean): Unit = applyToggle(enabled)

    fun clearCallback(): Unit = onDestroy()

    fun onDestroy(): Unit = clearCallback()
}

/** The screen's side: it gets the handler's events. */
interface HandlerEventListener {
    fun onHandlerEvent(event: SettingsEvent)

    fun updateState(event: SettingsEvent): Unit = onHandlerEvent(event)

    fun postEvent(event: SettingsEvent): Unit = onHandlerEvent(event)

    /** The enabled source a change from the settings screen is recorded with. */
    val settingKey: String get() = "s"

    val settingsKey: String get() = settingKey
}

/** A handler whose feature has a dialog of its own (confirm and cancel report back as events). */
interface DialogProvider {
    fun createDialog(confirmCallback: ValueCallback<Any>, cancelCallback: ValueCallback<Any>, context: Context): Dialog?
}

/** A handler that opens an activity of its own for the screen. */
interface ActivityDelegate {
    fun delegateOpenActivity(activity: Activity)
}

/** A handler that asks for a permission and shows its rationale. */
interface PermissionHandler {
    fun onPermissionDenied(activity: Activity) {
    }
}

/** A handler whose feature needs the camera permission. */
interface CameraPermissionHandler

/** A handler whose feature opens its tutorial from the screen's switch. */
interface TutorialHandler
