/*
 * Rationale dialog built on PagedTutorialDialog that shows one page, or two on non-certified
 * devices. Creating its view stores "key_rationale_shown" as true in PreferenceStore. The window
 * is sized from dimension resources in onStart. Setting finishOnDismiss makes dismissal also end
 * the hosting activity's task.
 */
package app.pagelist

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.actions.support.AppContextHelper
import google.availability.certs.DeviceCapabilities
import app.preferences.PreferenceStore
import app.tutorial.pages.PageType
import app.tutorial.pages.TutorialPage
import app.format.NumberFormatter
import com.motorola.actions.R

class OverchargeRationaleDialog : PagedTutorialDialog() {

    val pages = ArrayList<TutorialPage>()

    /**
     * When true, dismissing also calls finishAndRemoveTask on the dialog's activity, if there is one.
     */
    var finishOnDismiss = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The flag is written before super builds the view, so it is set even when super throws
        // for a missing view. It is written again whenever the view is recreated.
        PreferenceStore.putBoolean("key_rationale_shown", true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val height = this.resources.getDimensionPixelSize(R.dimen.overcharge_rationale_dialog_height)
        val width = this.resources.getDimensionPixelSize(R.dimen.overcharge_rationale_dialog_max_width)
        // The width takes effect only outside the orientation branch of setWindowSize that wraps
        // width.
        this.setWindowSize(width, height)
    }

    override fun createPages(): ArrayList<TutorialPage> {
        // The pages are cached, so the base class's repeated createPages calls do not add
        // duplicates.
        if (this.pages.isEmpty()) {
            val batteryLevel: String = NumberFormatter.format(80)
            // The summary string takes a single format argument, the formatted number.
            val description = AppContextHelper.getActionsApplication().getString(R.string.overcharge_protection_rationale_not_enabled_summary, batteryLevel)
            val defaultType: PageType = PageType.IMAGE
            this.pages.add(TutorialPage(R.string.overcharge_protection_rationale_not_enabled_title, R.drawable.overcharge_full, R.layout.view_pager_item, description))
            // Certified devices get one page. That page is then both index 0 and the last index,
            // so it takes the last-page button setup.
            if (!DeviceCapabilities.isCertified()) {
                this.pages.add(TutorialPage(R.string.overcharge_smart_battery_help_title, R.string.overcharge_smart_battery_help_description, R.drawable.ob_sb, R.layout.view_pager_item, defaultType))
            }
        }
        return this.pages
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super.onDismiss runs first, and the task is finished afterwards only when the flag is
        // set.
        super.onDismiss(dialog)
        if (this.finishOnDismiss) {
            this.activity?.finishAndRemoveTask()
        }
    }
}
