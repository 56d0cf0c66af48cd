/*
 * Drives the flip-to-mute setting from the settings detail screen and adds a notification-policy
 * step before enabling. When enabling needs that access, applyToggle only marks pendingEnable and
 * posts NOTIFICATION_POLICY. delegateOpenActivity then opens the policy-access page, and
 * onActivate or onDeactivate act on the feature manager only while pendingEnable is set.
 * settingsUpdater and host expose the updater and the current callback to the dialog's listeners.
 */
package app.di2

import callback.ValueCallback
import app.device.ActivityNavigator
import app.device.NotificationPolicyHelper
import androidx.appcompat.app.AlertDialog as AlertDialogBase
import app.feature.state.FeatureCallback
import app.feature.state.FlipToMuteController
import app.feature.state.FlipToMuteFeature
import flip.FlipToMuteLog
import app.feature.state.PolicyAccessReceiver
import app.feature2.FeatureEvents
import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import handlers.ActivityDelegate as DelegatingActivityOpener
import handlers.DialogProvider as DialogFactory
import handlers.FeatureHandler
import handlers.HandlerEventListener as HandlerCallback
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import calendar.style.CalendarItemStyle
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import app.di2.SwitchingFactory as FlipToMuteListener

class FlipToMuteHandler(private val flipToMuteFeatureManager: FlipToMuteFeature,private val ftmSettingsUpdater: FlipToMuteController) : FeatureHandler, FeatureCallback, DelegatingActivityOpener, DialogFactory {
    @JvmField
    var callback: HandlerCallback? = null
    /**
     * Set when an enable request was deferred for policy access; onActivate and onDeactivate do
     * nothing unless it is true.
     */
    private var pendingEnable: Boolean = false
    /**
     * lazy takes the SwitchingFactory instance as its initializer, so each listener is built on
     * first use in createDialog and then reused. Index 1 is the cancel listener and 0 the click
     * listener.
     */
    private val cancelListener by lazy(FlipToMuteListener(this, 1))
    lateinit var notificationPolicyAccessGrantedReceiver: PolicyAccessReceiver
    private val clickListener by lazy(FlipToMuteListener(this, 0))

    override fun getState(): FeatureStatus {
        return if (flipToMuteFeatureManager.isEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setCallback(callbackHandler: HandlerCallback) {
        this.callback = callbackHandler
    }

    /**
     * Example: enabling while isSensitivityAdjustable() is false defers and returns without
     * writing. Enabling while it is true, or any disable, writes only if the manager's state
     * differs from the request, yet always posts the toggle event. Without a callback, this path
     * does nothing.
     */
    override fun applyToggle(isEnabled: Boolean) {
        if (isEnabled) {
            if (!CalendarItemStyle.isSensitivityAdjustable()) {
                this.pendingEnable = true
                val callback = callback
                if (callback != null) {
                    val resolvedCallback = callback as SettingsDetailV4Activity
                    resolvedCallback.postEvent(FeatureEvents.NOTIFICATION_POLICY)
                }
                return
            }
        }
        val callback = callback
        if (callback != null) {
            if (flipToMuteFeatureManager.isEnabled() != isEnabled) {
                val resolvedCallback = callback as SettingsDetailV4Activity
                val settingsKey = resolvedCallback.settingsKey
                ftmSettingsUpdater.setEnabled(settingsKey, isEnabled)
            }
            val resolvedCallback = callback as SettingsDetailV4Activity
            resolvedCallback.postEvent(FeatureToggleEvent(isEnabled))
        }
    }

    override fun clearCallback() {
        callback = null
        // Unregisters only when this handler is in the receiver's pending collection, so repeated
        // clearCallback calls don't unregister twice.
        if (notificationPolicyAccessGrantedReceiver.pending.contains(this)) {
            notificationPolicyAccessGrantedReceiver.unregister(this)
        }
    }

    override fun delegateOpenActivity(activity: Activity) {
        activity.startActivity(NotificationPolicyHelper.createPolicyAccessIntent())
    }

    override fun onActivate() {
        if (this.pendingEnable) {
            FlipToMuteLog.logger.debug("Enable - FeatureEnabled - Enabling the FlipToMute feature")
            flipToMuteFeatureManager.featureEnabled = true
        }
    }

    override fun onDeactivate() {
        if (this.pendingEnable) {
            flipToMuteFeatureManager.disable()
        }
    }

    /**
     * The two ValueCallback parameters are not used. The context must be an Activity for the cast,
     * and the message comes from a string resource.
     */
    override fun createDialog(primaryCallback: ValueCallback<Any>, secondaryCallback: ValueCallback<Any>, context: Context): AlertDialogBase {
        return ActivityNavigator.createConfirmDialog(context as Activity, clickListener as View.OnClickListener, cancelListener as DialogInterface.OnCancelListener, context.getString(2131951946))
    }

    // core: the settings updater and the screen under the names the dialog's listeners read.
    @JvmField
    val settingsUpdater: FlipToMuteController = ftmSettingsUpdater

    /**
     * A getter rather than a stored copy: it returns whatever callback holds when read, which is
     * null after clearCallback.
     */
    val host: HandlerCallback? get() = callback
}
