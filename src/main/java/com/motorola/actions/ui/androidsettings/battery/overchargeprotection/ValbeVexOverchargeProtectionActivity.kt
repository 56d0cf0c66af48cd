/*
 * Hosts the overcharge protection settings fragment inside a learn-more screen and uses the
 * launching intent's action to decide whether to open the explanatory dialog at once. The
 * showOverchargeDialog flag is assigned before super.onCreate and copied into the dialog built by
 * getLearnMoreDialog, so a dialog opened for action_oc_start_show_dialog finishes the activity on
 * dismiss. Notification launches also hand the intent to feature discovery. A launch with no
 * action shows the dialog only while op_first_time_open reads true.
 */
package com.motorola.actions.ui.androidsettings.battery.overchargeprotection

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import app.jalvibex.OverchargeSettingsFragment
import app.jalvibex.ValbeVexConfigHolder
import com.motorola.actions.R
import app.device.DeviceProperties
import app.device.SystemUtils2
import discovery.FdnExperience
import app.ui.learn.LearnMoreActivity
import app.pagelist.OverchargeRationaleDialog
import app.pagelist.OverchargeTutorialDialog
import app.preferences.PreferenceStore
import app.actions.support.AppContextHelper

class ValbeVexOverchargeProtectionActivity : LearnMoreActivity() {

    override fun getLauncherClass(): Class<*> =
        ValbeVexOverchargeProtectionActivity::class.java

    override fun getDetailClass(): Class<*>? = null

    override fun getTitleText(): String = if (DeviceProperties.isFcntDevice()) {
        resources.getString(R.string.pref_oc_protection_title_label_for_fcnt)
    } else {
        resources.getString(R.string.action_oc_protection_title)
    }

    override fun getContentFragment() = OverchargeSettingsFragment()

    /**
     * SystemUtils2.isVersion5 picks the tutorial dialog, otherwise the rationale dialog; both read
     * finishOnDismiss from showOverchargeDialog as it stands when this runs.
     */
    override fun getLearnMoreDialog() =
        if (SystemUtils2.isVersion5()) {
            OverchargeTutorialDialog().also {
                it.finishOnDismiss = showOverchargeDialog
            }
        } else {
            OverchargeRationaleDialog().also {
                it.finishOnDismiss = showOverchargeDialog
            }
        }

    var showOverchargeDialog: Boolean = false

    override fun onCreate(savedInstance: Bundle?) {
        ValbeVexConfigHolder.config.debug("OverchargeProtection - intent received = $intent")
        val ocNotification = intent?.action == "action_overcharge_protection_notification"
        // Only the dialog-start action skips the open transition and sets the flag; every other
        // action, including null and the notification action, clears it.
        if (intent?.action != "action_oc_start_show_dialog") {
            overridePendingTransition(android.R.attr.activityOpenEnterAnimation,
                android.R.attr.activityOpenExitAnimation)
            showOverchargeDialog = false
        } else {
            showOverchargeDialog = true
        }

        // Called after the flag is assigned, so showOverchargeDialog is settled before any later
        // getLearnMoreDialog call.
        super.onCreate(savedInstance)
        if (intent?.action == "action_oc_start_show_dialog" || ocNotification) {
            // The help link is disabled whenever the dialog opens automatically.
            helpLinkView?.isEnabled = false
            if (ocNotification) {
                FdnExperience.handleFeatureDiscoveryIntent(this, intent)
            }
            showLearnMoreDialog()
            // The toast shows only when key_rationale_shown reads false from
            // com.motorola.actions_preferences, and the key is then written true.
            if (!PreferenceStore.readBoolean("com.motorola.actions_preferences",
                    "key_rationale_shown",
                    false)) {
                PreferenceStore.putBoolean("key_rationale_shown", true)
                Toast.makeText(AppContextHelper.getActionsApplication(),
                    R.string.smart_battery_first_toast_message,
                    Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // Example: a plain launch with no action while op_first_time_open is unset reads the
        // default true, shows the dialog and writes false.
        if (intent?.action == null &&
            PreferenceStore.getBoolean("op_first_time_open", true)) {
            showLearnMoreDialog()
            PreferenceStore.setBoolean("op_first_time_open", false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Up navigation runs the base back handling, finishes, applies the same transition
            // pair used on open, and returns true to mark the item handled.
            android.R.id.home -> {
                super.onBackPressed()
                finish()
                overridePendingTransition(android.R.attr.activityOpenEnterAnimation,
                    android.R.attr.activityOpenExitAnimation)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
