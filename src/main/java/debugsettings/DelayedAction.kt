/*
 * Defers one of several UI or feature actions until run() is called. kind selects the action, and
 * target is cast to the type that kind expects, so a mismatched target fails with
 * ClassCastException only when run() executes. ForceModeItem posts kind 0 with itself as target on
 * the main looper after a delay, so the work happens later on that thread.
 */
package debugsettings

import actions.ScreenDimReceiver
import android.widget.ScrollView
import app.flash.BelneTraFeatureManager
import app.belnetra.tutorial.BelneTraTutorialPage as BelneTraTutorialActivity
import app.belnetra.tutorial.BelneTraTutorialPage
import app.pagelist.PageTabStrategy
import app.settings5.FeatureSettingsActivity
import app.tutorial.pages.TutorialPagerActivity
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.motorola.actions.R
import discovery.FdnExperience
import app.features.FeatureManager
import ui.tutorial.belnetra.BaseTutorialFragment
import java.util.EnumMap
import g3.setStateInternal
import g3.viewDragHelper

class DelayedAction(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            // item.showChangeMessage
            0 -> {
                // Kind 0 initializes the flash-on-chop manager again, after
                // ForceModeItem.applyChange stopped it. A null manager throws
                // UninitializedPropertyAccessException.
                val item = target as ForceModeItem
                val manager = item.manager as BelneTraFeatureManager?
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property belneTraFeatureManager has not been initialized"
                    )
                manager.initialize()
            }

            // Kind 1 hides each experience's notification and dismisses it in FeatureManager by
            // its feature key. The map's keys are ignored.
            1 -> for ((_, value) in target as EnumMap<*, *>) {
                (value as FdnExperience).createNotification().setVisible(false)
                FeatureManager.getInstance().dismissNotification(value.featureKey)
            }

            2 -> {
                val receiver = target as ScreenDimReceiver
                // The controller is released only when one is set, and the field is then cleared,
                // so a second run finds null and releases nothing.
                val controller = receiver.displayController
                if (controller != null) {
                    controller.release()
                }
                receiver.displayController = null
            }

            3 -> (target as FeatureSettingsActivity).binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
            4 -> {
                val activity = target as TutorialPagerActivity
                val layout = activity.tabLayout
                // Tabs are attached to the pager only when both the tab layout and the pager
                // exist. Otherwise nothing is attached.
                if (layout != null) {
                    val pager = activity.viewPager
                    if (pager != null) {
                        TabLayoutMediator(layout, pager, PageTabStrategy(pager, 4)).attach()
                    }
                }
                activity.tabLayout?.getTabAt(activity.pages.size - 1)
            }

            5 -> {
                val tutorialActivity = target as BelneTraTutorialActivity
                // Kinds 5 and 6 set the reset footer and subtitle only while the page has a
                // context. Kind 7 sets the same texts through the fragment's binding without that
                // check.
                if (tutorialActivity.context != null) {
                    tutorialActivity.setFooterText(R.string.settings_item_reset_footer)
                    tutorialActivity.setSubtitle(R.string.settings_item_reset_message)
                }
            }

            6 -> {
                val tutorialPage = target as BelneTraTutorialPage
                if (tutorialPage.context != null) {
                    tutorialPage.setFooterText(R.string.settings_item_reset_footer)
                    tutorialPage.setSubtitle(R.string.settings_item_reset_message)
                }
            }

            7 -> {
                val fragment = target as BaseTutorialFragment
                fragment.binding.footerText.setText(R.string.settings_item_reset_footer)
                fragment.binding.messageText.setText(R.string.settings_item_reset_message)
            }

            else -> {
                // Any kind other than 0 to 7 lands here. c is cleared first. Then b is passed to a
                // while the drag helper still reports settling; otherwise, b is set as the
                // behaviour's internal state only when its state is 2.
                val sheetStateHelper = target as g3.c_2
                sheetStateHelper.c = false
                val behavior = sheetStateHelper.e as SideSheetBehavior<*>
                val dragger = behavior.viewDragHelper
                if (dragger != null && dragger.continueSettling(true)) {
                    sheetStateHelper.a(sheetStateHelper.b)
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(sheetStateHelper.b)
                }
            }
        }
    }
}
