/*
 * Shows the settings screen for one feature, using a view binding from SwitchingProvider and a
 * fragment chosen by FeatureType. createFragment is open, so subclasses can change which type gets
 * which fragment, while showFragment, onNavigateUp and onNewIntent are final. onCreate applies the
 * theme, sets the binding's root as content, lets the window draw past its limits and then runs
 * handleIntent. onNewIntent runs handleIntent again for each new intent. Only a non-null fragment
 * is stored and passed on, so configurationFragment keeps the last successful pick.
 */
package com.motorola.actions.ui.configuration.v4

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.motorola.actions.R
import app.lorlelin.BaseSettingsFragment
import app.lorlelin.BypassLockScreenFragment
import app.ui.settings.DalnoNorFragment
import app.ui.settings.BelneTraFragment
import app.lorlelin.FlipToMuteFragment
import app.lorlelin.WelvaRelFragment as LiftToSilenceFragment
import app.actions.support.AppContextHelper as ComponentManager
import app.actions.support.FeatureType
import app.binding.SwitchingProvider
import app.device.Logger2
import discovery.FdnExperience
import app.display.applyThemeAndUiVisibility
import quickcapture2.QuickCaptureFragment
import app.lorlelin.ui.LorleLinAppsFragment
import app.feature.settings.BaseSettingsActivity
import taptap.ui.TapTapConfigFragment

open class ConfigurationActivityV4 : BaseSettingsActivity() {

    /**
     * Set only when createFragment returns a fragment, so a failed pick keeps the previous one.
     * Calling onSwitchClicked before any successful pick throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configurationFragment: BaseSettingsFragment

    /**
     * Inflated on first access, which is the setContentView call in onCreate after the theme is
     * applied. The cast throws if the provider returns anything other than a ViewBinding.
     */
    open val binding: ViewBinding by lazy {
        SwitchingProvider(13, this).invoke() as ViewBinding
    }

    open val logger: Logger2 = Logger2(ConfigurationActivityV4::class.java, "")

    init {
        // Looks up the application component
        ComponentManager.getInstance().component
    }

    /**
     * Open hook that maps a type to its fragment; for types without a branch it logs the id and
     * returns null. Unlike ConfigurationActivity, TAP_TAP has a fragment here.
     */
    open fun createFragment(configurationId: Int, featureType: FeatureType): BaseSettingsFragment? {
        return when (featureType) {
            FeatureType.QUICK_CAPTURE -> {
                QuickCaptureFragment()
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
                DalnoNorFragment()
            }
            FeatureType.FLASH_ON_CHOP -> {
                BelneTraFragment()
            }
            FeatureType.TAP_TAP ->{
                TapTapConfigFragment()
            }
            FeatureType.QUICK_SCREENSHOT -> {
                LorleLinAppsFragment()
            }
            else -> {
                logger.error(
                    "Tried to launch a configuration fragment that does not exist: " + configurationId + ", settingKey: $featureType"
                )
                null
            }
        }
    }


    /**
     * Final, so subclasses can change which fragment is made but not how it is placed in
     * fragment_container_view.
     */
    final override fun showFragment(fragment: Fragment, intent: Intent) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container_view, fragment, null)
            commit()
        }
    }

    fun handleIntent(intent: Intent) {
        // A missing extra reads as 0. fromValue must map the id, or the !! below throws.
        val configId = intent.getIntExtra(EXTRA_CONFIGURATION, DEFAULT_CONFIGURATION)
        FdnExperience.handleFeatureDiscoveryIntent(this, intent)
        val featureType = FeatureType.fromValue(configId)!!
        val fragment = createFragment(configId, featureType)
        // On null, neither the field nor applyTargetIntent is touched.
        if (fragment != null) {
            configurationFragment = fragment
            applyTargetIntent(intent, fragment)
        } else {
            logger.debug("Fragment is null")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyThemeAndUiVisibility()
        setContentView(binding.root)
        binding.root.addOnLayoutChangeListener(View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> })
        // Lets the window extend past the screen edges; the flag is set after the content view.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        val intent = intent
        handleIntent(intent)
    }

    /**
     * Up closes the activity instead of navigating to a parent screen.
     */
    final override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun onSwitchClicked(v: View?) {
        configurationFragment.onSwitchClicked(v)
    }

    companion object {
        private const val EXTRA_CONFIGURATION = "configuration"
        private const val DEFAULT_CONFIGURATION = 0
    }
}
