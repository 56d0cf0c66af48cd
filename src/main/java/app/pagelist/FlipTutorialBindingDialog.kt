/*
 * Supplies the flip-to-mute tutorial pages for BindingTutorialDialog using binding layouts and
 * drawables. The pages are built once into items and returned on every later call. Certified
 * devices get two pages, the second using statistics text. Other devices get three pages: a second
 * page whose description is formatted from two numbers, and a smart battery page.
 */
package app.pagelist

import app.actions.support.AppContextHelper
import google.availability.certs.DeviceCapabilities
import app.tutorial.pages.PageType
import app.tutorial.pages.TutorialPage
import app.format.NumberFormatter
import com.motorola.actions.R

class FlipTutorialBindingDialog : BindingTutorialDialog() {

    val items = ArrayList<TutorialPage>()

    override fun getContentHeight(): Float = this.resources.getDimension(R.dimen.flip_tutorial_content_height)

    override fun createPages(): ArrayList<TutorialPage> {
        // The isEmpty guard makes the repeated createPages calls from the base class return the
        // same list instead of adding duplicate pages.
        if (this.items.isEmpty()) {
            val descResource = if (DeviceCapabilities.isCertified()) R.string.actions_ob_help_tile_1_description_v2 else R.string.actions_flip_to_mute_table_caption
            val defaultType: PageType = PageType.IMAGE
            this.items.add(TutorialPage(R.string.module_flip_to_mute_help_tile_1_title, descResource, R.drawable.ftm1_binding, R.layout.view_pager_binding_item, defaultType))
            val descText: String = if (DeviceCapabilities.isCertified()) {
                AppContextHelper.getActionsApplication().getString(R.string.actions_ftm_statistics_copy)
            } else {
                // Both values are formatted through NumberFormatter and passed, in this order, as
                // the two format arguments of the description string.
                val batteryLevel = NumberFormatter.format(80)
                val batteryDisplay = NumberFormatter.format(20)
                AppContextHelper.getActionsApplication().getString(R.string.tutorial_dialog_page_2_description, batteryLevel, batteryDisplay)
            }
            val titleResource = if (DeviceCapabilities.isCertified()) R.string.actions_ftm_statistics_title else R.string.actions_flip_to_mute_title_flip
            // This constructor form takes a finished string instead of a description resource,
            // because the text is resolved above.
            this.items.add(TutorialPage(titleResource, R.drawable.ftm2_binding, R.layout.view_pager_binding_item, descText))
            // Only non-certified devices get the third page, so the count is 2 when certified and
            // 3 otherwise.
            if (!DeviceCapabilities.isCertified()) {
                this.items.add(TutorialPage(R.string.module_smart_battery_help_tile_1_title, R.string.actions_ob_help_tile_2_description_v2, R.drawable.ftm_sb_binding, R.layout.view_pager_binding_item, defaultType))
            }
        }
        return this.items
    }
}
