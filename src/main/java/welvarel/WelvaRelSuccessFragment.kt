package welvarel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.provider4.AppComponent
import app.tutorial.pages.IconFragment
import com.motorola.actions.R

/**
 * Finish page of the lift to silence tutorial, shown once the phone was lifted while ringing.
 * When the feature was off, leaving the page turns it on with source "t"; "no thanks" leaves it off.
 */
class WelvaRelSuccessFragment : IconFragment() {

    lateinit var ltsSettingsUpdater: WelvaRelFeature

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        ltsSettingsUpdater =
            (AppContextHelper.getInstance().component as AppComponent).ltsSettingsUpdaterProvider.get()
        setLabel(R.string.lts_tutorial_success_title)
        setSubtitle(R.string.lts_tutorial_success_info)
        val enabled = ltsSettingsUpdater.isEnabled()
        setStep(if (enabled) 2 else 3)
        loaded = enabled
        return root
    }

    override fun getFeatureType() = FeatureType.PICKUP_TO_STOP_RINGING

    override fun getIconResId(): Int = -1

    override fun onStepLeave(view: View) {
        if (!loaded) {
            ltsSettingsUpdater.setEnabled("t", true)
        }
        super.onStepLeave(view)
    }

    override fun onDisableSettings(view: View) {
        ltsSettingsUpdater.setEnabled("t", false)
        finishTutorial()
    }
}
