/*
 * Supplies the flip-to-mute tutorial pages for PagedTutorialDialog using the plain view_pager_item
 * layout and non-binding drawables. The first two pages are the same on every device, and the
 * second page's text is formatted from two numbers. Non-certified devices also get a smart battery
 * page. The window is sized from dimension resources each time the dialog starts.
 */
package app.pagelist

import app.actions.support.AppContextHelper
import google.availability.certs.DeviceCapabilities
import app.tutorial.pages.PageType
import app.tutorial.pages.TutorialPage
import app.format.NumberFormatter
import com.motorola.actions.R

class FlipTutorialPagerDialog : PagedTutorialDialog() {

    val items = ArrayList<TutorialPage>()

    /**
     * Sizes the window from dimension resources. setWindowSize leaves it unchanged in multi-window
     * mode or without an activity.
     */
    override fun onStart() {
        super.onStart()
        // getDimensionPixelSize rounds the dimension to whole pixels for setLayout.
        val height = this.resources.getDimensionPixelSize(R.dimen.flip_tutorial_dialog_height)
        val width = this.resources.getDimensionPixelSize(R.dimen.flip_tutorial_dialog_max_width)
        this.setWindowSize(width, height)
    }

    override fun createPages(): ArrayList<TutorialPage> {
        // The pages are built only on the first call; later calls return the cached list.
        if (this.items.isEmpty()) {
            val defaultType: PageType = PageType.IMAGE
            this.items.add(TutorialPage(R.string.module_flip_to_mute_help_tile_1_title, R.string.actions_flip_to_mute_table_caption, R.drawable.ftm1, R.layout.view_pager_item, defaultType))
            val batteryLevel: String = NumberFormatter.format(80)
            val batteryDisplay = NumberFormatter.format(20)
            val description = AppContextHelper.getActionsApplication().getString(R.string.tutorial_dialog_page_2_description, batteryLevel, batteryDisplay)
            // The second page receives the already formatted string rather than a resource id.
            this.items.add(TutorialPage(R.string.actions_flip_to_mute_title_flip, R.drawable.ftm2, R.layout.view_pager_item, description))
            // With this page the count becomes 3, so updatePageButtons treats index 2 as the last
            // page.
            if (!DeviceCapabilities.isCertified()) {
                this.items.add(TutorialPage(R.string.module_smart_battery_help_tile_1_title, R.string.actions_ob_help_tile_2_description_v2, R.drawable.ftm_sb, R.layout.view_pager_item, defaultType))
            }
        }
        return this.items
    }
}
