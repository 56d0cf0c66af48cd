package app.feature.settings

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.feature.state.FeatureCallback
import app.feature.state.PolicyAccessReceiver
import com.motorola.actions.core.ActionsApplication

/**
 * The settings page of a feature that needs Do Not Disturb access. Its dialog's allow button
 * (ClickListener kind 24, handed in by ListenerFactory type 0) waits for the grant and opens the
 * access settings; a cancel (DialogCancelListener kind 5) turns the feature off. The grant turns
 * the feature on, a revoke turns it off.
 */
abstract class DialogFeatureFragment : BaseSettingsFragment(), FeatureCallback {
    /** The access dialog while it is shown. */
    @JvmField
    var dialog: AlertDialog? = null

    val notificationPolicyAccessGrantedReceiver: PolicyAccessReceiver by lazy {
        ActionsApplication.getComponentHolder().policyAccessReceiverProvider.get()
    }

    /** Shows the new state on the switch and hands it to the feature. */
    fun updateFeatureStatus(enabled: Boolean) {
        setFeatureState(if (enabled) ToggleState.ENABLED else ToggleState.DISABLED)
        onEnabledChanged(enabled)
    }

    fun launchActivity(intent: Intent) = startActivity(intent)

    override fun onActivate() {
        notificationPolicyAccessGrantedReceiver.unregister(this)
        updateFeatureStatus(true)
    }

    override fun onDeactivate() {
        notificationPolicyAccessGrantedReceiver.unregister(this)
        updateFeatureStatus(false)
    }
}
