package com.motorola.actions.ui.tutorial.lorleLin

import L1.q_2
import android.os.Bundle
import app.ui2.BaseActionsActivity
import app.ui2.ContentFragment
import com.motorola.actions.R
import app.provider4.AppComponent
import app.features.FeatureKey
import inject.ComponentLocator
import app.gesture.LorleLinFeatureManager
import app.binding.LorleLinFragment
import app.binding.LorleLinTutorialFragment
import screenshottutorial.BaseFragment
import app.tutorial.ControlsFragment
import app.tutorial.ScreenshotTutorialFragment
import app.device.Logger2 as Logger
import utils.TapTapSettings

open class LorleLinTutorialActivity : BaseActionsActivity() {

    private val logger = Logger(
        LorleLinTutorialActivity::class.java,
        FeatureKey.QUICK_SCREENSHOT.key
    )

    lateinit var lorleLinFeatureManager: LorleLinFeatureManager

    /**
     * Chosen on each call from TapTapSettings.isTapTapVersion4(). Open so subclasses can supply a
     * different success screen.
     */
    open fun getSuccessFragment(): ContentFragment {
        return if (TapTapSettings.isTapTapVersion4()) {
            logger.debug("SuccessFragment - Using new version")
            LorleLinTutorialFragment()
        } else {
            logger.debug("SuccessFragment - Using old version")
            LorleLinFragment()
        }
    }

    open fun getTutorialFragment(): BaseFragment {
        return if (TapTapSettings.isTapTapVersion4()) {
            logger.debug("TutorialFragment - Using new version")
            ControlsFragment()
        } else {
            logger.debug("TutorialFragment - Using old version")
            ScreenshotTutorialFragment()
        }
    }

    /**
     * Replaces whatever fragment sits in lorleLinTutorialContainer. In this class it is
     * only called after setContentView has inflated the layout.
     */
    fun replaceFragment(fragment: q_2) {
        logger.debug("FragmentLoad - Replacing with " + fragment.javaClass.simpleName)
        val fragmentManager = r()
        val transaction = L1.a_2(fragmentManager)
        transaction.l(R.id.lorleLinTutorialContainer, fragment, null)
        transaction.e(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logger.debug("ActivityLifecycle - onCreate - Invoked")
        ComponentLocator.getComponent(this)?.let {
            lorleLinFeatureManager =
                (it as AppComponent).lorleLinFeatureManagerProvider.get()
        }
        // Checked before setContentView, so on an unsupported device the activity finishes without
        // inflating the layout or loading a fragment.
        if (!lorleLinFeatureManager.isSupported()) {
            logger.warn("FeatureCheck - Not supported, finishing activity")
            finish()
            return
        }

        setContentView(R.layout.simple_fragment_container)
        replaceFragment(getTutorialFragment())
    }
}
