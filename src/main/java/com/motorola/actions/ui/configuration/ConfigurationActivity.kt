/*
 * Opens the settings screen for one feature. An integer extra on the intent maps to a FeatureType,
 * and that type picks the settings fragment passed to applyTargetIntent along with the intent.
 * Before that, onCreate may hand off to the V4 or V5 activity: it copies the extras into a new
 * intent, starts that activity and finishes itself, so only the remaining path inflates this
 * activity's own layout. handleIntent runs from onCreate and again from onNewIntent, and each run
 * replaces configurationFragment, which is where onSwitchClicked forwards its views.
 */
package com.motorola.actions.ui.configuration

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.motorola.actions.R
import com.motorola.actions.ui.configuration.v4.ConfigurationActivityV4
import com.motorola.actions.ui.configuration.v5.ConfigurationActivityV5
import app.lorlelin.BaseSettingsFragment
import app.lorlelin.BypassLockScreenFragment
import configfragments.ConfigurationLog
import app.lorlelin.FlipToMuteFragment
import app.lorlelin.WelvaRelFragment as LiftToSilenceFragment
import app.lorlelin.LorleLinSettingsFragment
import app.lorlelin.VibrationSettingsFragment
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.device.ActionsRegistry
import app.device.SystemUtils2
import discovery.FdnExperience
import app.dalnonor.DalnoNorConfigFragment
import quickcapture.QuickCaptureFragment
import app.feature.settings.BaseSettingsActivity

class ConfigurationActivity : BaseSettingsActivity() {

    /**
     * Holds the fragment from the latest handleIntent run. It is null before the first run and
     * after an unmapped type, and while it is null onSwitchClicked does nothing.
     */
    private var configurationFragment: BaseSettingsFragment? = null

    /**
     * replace, not add: a fragment restored after recreation is not left under the new one.
     */
    override fun showFragment(fragment: Fragment, intent: Intent) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container_view, fragment, null)
            commit()
        }
    }

    fun handleIntent(intent: Intent) {
        // An intent without the extra yields 0, which goes through the same lookup as any other
        // id.
        val configId = intent.getIntExtra(EXTRA_CONFIGURATION, DEFAULT_CONFIGURATION)

        // Runs before the lookup, so it sees the intent even when the id later turns out to have
        // no fragment.
        FdnExperience.handleFeatureDiscoveryIntent(this, intent)
        // fromValue must find a type for configId; a null result throws NullPointerException here,
        // before any fragment is chosen.
        val featureType = FeatureType.fromValue(configId)!!

        // TAP_TAP has no branch here, so it falls to else, as does any other type not listed.
        configurationFragment = when (featureType) {
            FeatureType.QUICK_CAPTURE -> {
                QuickCaptureFragment()
            }
            FeatureType.QUICK_SCREENSHOT -> {
                LorleLinSettingsFragment()
            }
            FeatureType.FLIP_TO_MUTE -> {
                FlipToMuteFragment()
            }
            FeatureType.LIFT_TO_SILENCE -> {
                LiftToSilenceFragment()
            }
            FeatureType.BYPASS_LOCK_SCREEN -> {
                BypassLockScreenFragment()
            }
            FeatureType.EDGE_LIGHTS -> {
                DalnoNorConfigFragment()
            }
            FeatureType.FLASH_ON_CHOP -> {
                VibrationSettingsFragment()
            }
            else -> {
                ConfigurationLog.logger.error(
                    "Tried to launch a configuration fragment that does not exist: " + configId + ", settingKey: $featureType"
                )
                // Null replaces any fragment picked for an earlier intent.
                null
            }
        }
        applyTargetIntent(intent, configurationFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ConfigurationLog.logger.debug("onCreate")
        super.onCreate(savedInstanceState)
        ActionsRegistry.logger

        // Version 4 is checked first, so it wins if both checks are true. putExtras copies only
        // the extras, not the action, data or flags of the incoming intent.
        if (SystemUtils2.isVersion4()) {
            val outIntent = Intent(applicationContext, ConfigurationActivityV4::class.java).apply {
                putExtras(intent)
            }
            startActivity(outIntent)
            // Finishing right after the start takes this instance off the back stack, and the
            // return skips the layout and handleIntent.
            finish()
            return
        }
        if (SystemUtils2.isVersion5()) {
            val outIntent = Intent(applicationContext, ConfigurationActivityV5::class.java).apply {
                putExtras(intent)
            }
            startActivity(outIntent)
            finish()
            return
        }

        setContentView(R.layout.activity_configuration_dark)
        val intent = intent
        handleIntent(intent)
    }

    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * getIntent is not updated here, so later reads of intent still see the intent that launched
     * the activity.
     */
    override fun onNewIntent(intent: Intent) {
        ConfigurationLog.logger.debug("onNewIntent, intent = $intent")
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun onSwitchClicked(v: View?) {
        configurationFragment?.onSwitchClicked(v)
    }

    companion object {
        /**
         * Key shared by createIntent, which writes it, and handleIntent, which reads it.
         */
        private const val EXTRA_CONFIGURATION = "configuration"
        private const val DEFAULT_CONFIGURATION = 0

        // taptap-media: the intent that opens the configuration of one feature, read back by
        // handleIntent.
        @JvmStatic
        fun createIntent(configuration: Int): Intent =
            Intent(AppContextHelper.getActionsApplication(), ConfigurationActivity::class.java)
                .putExtra(EXTRA_CONFIGURATION, configuration)
    }
}
