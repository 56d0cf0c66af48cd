/*
 * Binding-layout version of the overcharge rationale, built on BindingTutorialDialog. Creating the
 * view stores "key_rationale_shown" as true. The first page's title depends on isFcntDevice and
 * its text depends on certification; non-certified devices get a second, smart battery page. The
 * content height comes from a dimension resource, and finishOnDismiss optionally ends the
 * activity's task after dismissal.
 */
package app.pagelist

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.actions.support.AppContextHelper
import google.availability.certs.DeviceCapabilities
import app.device.DeviceProperties
import app.preferences.PreferenceStore
import app.tutorial.pages.PageType
import app.tutorial.pages.TutorialPage
import app.format.NumberFormatter
import com.motorola.actions.R

class OverchargeTutorialDialog : BindingTutorialDialog() {

    val pages = ArrayList<TutorialPage>()

    /**
     * When true, onDismiss also calls finishAndRemoveTask on the activity, if there is one.
     */
    var finishOnDismiss = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The flag is stored before super inflates and wires the view, and again on each view
        // recreation.
        PreferenceStore.putBoolean("key_rationale_shown", true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentHeight(): Float = this.resources.getDimension(R.dimen.overcharge_tutorial_dialog_height)

    override fun createPages(): ArrayList<TutorialPage> {
        if (this.pages.isEmpty()) {
            // This resource goes in the first constructor argument, the position the other pages
            // use for their title.
            val descriptionResource = if (DeviceProperties.isFcntDevice()) R.string.overcharge_protection_tutorial_title_desktop_mode else R.string.overcharge_protection_tutorial_title
            val batteryLevel = NumberFormatter.format(80)
            // Both string choices receive the same single formatted argument.
            val infoText = AppContextHelper.getActionsApplication().getString(if (DeviceCapabilities.isCertified()) R.string.overcharge_protection_benefit_5 else R.string.overcharge_protection_rationale_not_enabled_summary, batteryLevel)
            val defaultType = PageType.IMAGE
            this.pages.add(TutorialPage(descriptionResource, R.drawable.overcharge_full_binding, R.layout.view_pager_binding_item, infoText))
            // With one page, the base class hides the tabs and shows close with previous hidden.
            if (!DeviceCapabilities.isCertified()) {
                this.pages.add(TutorialPage(R.string.overcharge_smart_battery_help_title, R.string.overcharge_smart_battery_help_description, R.drawable.ob_sb_binding, R.layout.view_pager_binding_item, defaultType))
            }
        }
        return this.pages
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs only after super.onDismiss has finished, and does nothing without an activity.
        if (this.finishOnDismiss) {
            this.activity?.finishAndRemoveTask()
        }
    }
}
