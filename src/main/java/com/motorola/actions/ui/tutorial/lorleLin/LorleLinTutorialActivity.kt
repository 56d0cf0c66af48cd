/*
 * Shows a tutorial screen inside a single fragment container, but only when the feature manager
 * reports it is ready. In onCreate the manager is taken from the application component, and the
 * activity finishes at once if isReady() is false. Otherwise it inflates simple_fragment_container
 * and loads the tutorial fragment that SystemUtils2.isVersion4() selects. The success fragment is
 * chosen by the same check, and replaceFragment is the shared way to swap screens in the
 * container.
 */
package com.motorola.actions.ui.tutorial.lorleLin

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.actions.support.AppContextHelper
import app.device.SystemUtils2
import app.ui2.BaseActionsActivity
import com.motorola.actions.R
import app.provider4.AppComponent
import app.features.FeatureKey
import app.gesture.LorleLinFeatureManager
import app.binding.LorleLinFragment
import app.binding.LorleLinTutorialFragment
import app.tutorial.BaseFragment
import app.tutorial.ControlsFragment
import app.tutorial.ScreenshotTutorialFragment
import app.device.Logger2 as Logger

open class LorleLinTutorialActivity : BaseActionsActivity() {

    private val logger = Logger(
        LorleLinTutorialActivity::class.java,
        FeatureKey.QUICK_SCREENSHOT.key
    )

    /**
     * Assigned in onCreate before the readiness check; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lorleLinFeatureManager: LorleLinFeatureManager

    /**
     * Chosen on each call from SystemUtils2.isVersion4(). Open so subclasses can supply a
     * different success screen.
     */
    open fun getSuccessFragment(): Fragment {
        return if (SystemUtils2.isVersion4()) {
            logger.debug("SuccessFragment - Using new version")
            LorleLinTutorialFragment()
        } else {
            logger.debug("SuccessFragment - Using old version")
            LorleLinFragment()
        }
    }

    /**
     * Uses the same check as getSuccessFragment, so both screens come from the same branch on a
     * given device.
     */
    open fun getTutorialFragment(): BaseFragment {
        return if (SystemUtils2.isVersion4()) {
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
    fun replaceFragment(fragment: Fragment) {
        logger.debug("FragmentLoad - Replacing with " + fragment.javaClass.simpleName)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.lorleLinTutorialContainer, fragment, null)
        // commit() only schedules the transaction, so the new fragment is attached on a later
        // main-thread pass, not when this returns.
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logger.debug("ActivityLifecycle - onCreate - Invoked")
        // The component is cast to AppComponent, so a component of another type throws
        // ClassCastException here.
        AppContextHelper.getActionsApplication().component.let {
            lorleLinFeatureManager =
                (it as AppComponent).lorleLinFeatureManagerProvider.get()
        }
        if (!lorleLinFeatureManager.isReady()) {
            logger.warn("FeatureCheck - Not supported, finishing activity")
            finish()
            // Returning keeps a finishing activity from inflating the layout and loading a
            // fragment.
            return
        }

        // Must come before replaceFragment, because the container id used there lives in this
        // layout.
        setContentView(R.layout.simple_fragment_container)
        replaceFragment(getTutorialFragment())
    }
}
