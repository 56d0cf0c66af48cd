/*
 * Opens the optimized-charging learn-more screen and reacts to the intent action that launched it.
 * Each of the three known actions passes the intent to feature discovery and shows the learn-more
 * dialog. The suggestion action also opens the suggestion screen and turns off its flag, and the
 * dialog action disables the help link. A launch with no action shows the dialog only on the first
 * open. The overrides supply the classes, fragment, title and dialog type the LearnMoreActivity
 * base uses.
 */
package com.motorola.actions.ui.androidsettings.battery.optimizedcharging

import android.os.Bundle
import app.batterysettings.OptimizedChargingFragment
import com.motorola.actions.R
import com.motorola.actions.ui.androidsettings.battery.suggestion.SettingsSuggestionActivityValbeVex
import com.motorola.actions.ui.tutorial.valbevex.welcome.ValbeVexInformationActivity
import app.device.ActionsRegistry
import app.device.ActivityNavigator
import discovery.FdnExperience
import app.ui.learn.LearnMoreActivity
import app.pagelist.FlipTutorialBindingDialog
import app.pagelist.FlipTutorialPagerDialog
import app.preferences.PreferenceStore

class ValbeVexOptimizedChargingActivity : LearnMoreActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val action = intent?.action
        logger.debug("intent received = $intent, action = $action")
        when (action) {
            "com.motorola.actions.optimized_charging.SETTINGS" -> {
                FdnExperience.handleFeatureDiscoveryIntent(this, intent)
                showLearnMoreDialog()
            }
            "com.motorola.actions.ACTION_SETTINGS_SUGGESTION" -> {
                FdnExperience.handleFeatureDiscoveryIntent(this, intent)
                showLearnMoreDialog()
                // After this the suggestion flag is stored as false.
                ActivityNavigator.openActivity(SettingsSuggestionActivityValbeVex::class.java, false)
                PreferenceStore.saveBoolean("key_optimized_charging_settings_suggestion_enabled", false)
            }
            "action_optimized_charging_open_learn_more_dialog" -> {
                helpLinkView?.isEnabled = false
                FdnExperience.handleFeatureDiscoveryIntent(this, intent)
                showLearnMoreDialog()
            }
            // A null action is logged as an error here but is still handled by the first-open
            // check below.
            null -> logger.error("Invalid action.")
            else -> logger.error("Invalid action.")
        }
        // The flag defaults to true, so the first launch without an action shows the dialog once
        // and then clears the flag.
        if (action == null && PreferenceStore.getBoolean("oc_first time_open", true)) {
            showLearnMoreDialog()
            PreferenceStore.putBoolean("oc_first time_open", false)
        }
    }
    override fun getLauncherClass(): Class<*> = ValbeVexOptimizedChargingActivity::class.java
    override fun getDetailClass(): Class<*> = ValbeVexInformationActivity::class.java
    override fun getContentFragment() = OptimizedChargingFragment()
    override fun getTitleText() = this.resources.getString(R.string.optimized_charging_title)
    /**
     * The dialog type follows the same version check as the information preference layouts.
     */
    override fun getLearnMoreDialog() = if (ActionsRegistry.isVersion5()) FlipTutorialBindingDialog() else FlipTutorialPagerDialog()
}
