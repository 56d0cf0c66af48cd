/*
 * Tutorial step for flash-on-chop that can disable the feature, or enable it when the step is
 * left. It uses a settings updater fetched from the app component during onCreateView.
 */
package app.tutorial5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.device.DeviceProperties
import app.flash.BelneTraSettingsUpdater
import app.provider4.AppComponent
import app.tutorial.pages.IconFragment
import com.motorola.actions.R
import com.motorola.actions.ui.tutorial.foc.FlashOnChopTutorialActivity

class BelneTraTutorialFragment : IconFragment() {

    lateinit var focSettingsUpdater : BelneTraSettingsUpdater

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // The updater is fetched here, so onDisableSettings and onStepLeave throw if they are
        // reached before the view is created.
        focSettingsUpdater =
            (AppContextHelper.getInstance().component as AppComponent).focSettingsUpdaterProvider.get()
        setLabel(R.string.fragment_flash_on_chop_title)
        setSubtitle(R.string.foc_desc_stuff)
        val activity = activityContext() as? FlashOnChopTutorialActivity
        // This applies only when the host is FlashOnChopTutorialActivity. A launch from settings
        // shows step 2 and marks loaded; otherwise step 3 is shown. Other hosts leave step and
        // loaded unchanged.
        if (activity != null) {
            val fromSettings = activity.fromSettings
            setStep(if (fromSettings) 2 else 3)
            loaded = fromSettings
        }
        return root
    }

    override fun getFeatureType() = FeatureType.FLASH_ON_CHOP

    override fun onDisableSettings(view: View) {
        focSettingsUpdater.setEnabled("t", false)
        finishTutorial()
    }

    override fun onStepLeave(view: View) {
        // Enables the feature on leave only outside the from-settings flow, before the base class
        // handles the leave.
        if (!loaded) {
            focSettingsUpdater.setEnabled("t", true)
        }
        super.onStepLeave(view)
    }

    override fun getIconResId(): Int = if (DeviceProperties.isAlternateBrand())
        R.drawable.ic_flash_on_chop_alternate else R.drawable.ic_flash_on_chop_tutorial
}
