/*
 * Adapts ViewPager2 page-change events to one of several tutorial and settings screens picked by
 * mode, casting target to that screen on each event. Mode 8, made by the no-argument constructor,
 * is a fan-out: target is an initially empty callback list whose members receive all three events
 * in list order. Other modes react only to page selection, updating buttons, preview text,
 * animations, or the split-screen tutorial's auto-advance and dismiss-gesture setup. For the
 * split-screen tutorial, page 2 records the dismiss animation's screen top and height, which
 * TutorialDismissGestureListener reads.
 */
package app.tutorial2

import android.widget.RelativeLayout
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.pagelist.BindingTutorialDialog
import app.pagelist.PagedTutorialDialog
import app.settings.ui.DalnoNorFragment
import app.settings.ui.DalnoNorLogger
import app.tutorial.pages.PageType
import app.tutorial.pages.TutorialPagerActivity
import app.tutorial.pages.UiLog
import app.ui.insets.TouchListener
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R
import com.motorola.actions.ui.tutorial.splitscreen.SplitScreenTutorialActivity
import com.motorola.actions.ui.tutorialv4.TutorialPageActivityV4
import java.util.ConcurrentModificationException
import java.util.concurrent.TimeUnit

class TutorialPageChangeListener(
    val mode: Int,
    val target: Any
) : ViewPager2.OnPageChangeCallback() {

    // Mode 8 dispatches every event to the callbacks held in the list.
    constructor() : this(8, ArrayList<ViewPager2.OnPageChangeCallback>(3))

    /**
     * Only mode 8 reacts to scroll-state changes.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (mode) {
            8 -> {
                // The list's fail-fast iterator can detect a callback added or removed
                // mid-dispatch. That surfaces as an IllegalStateException with the original cause
                // kept.
                try {
                    for (c in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        c.onPageScrollStateChanged(state)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        ex
                    )
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (mode) {
            8 -> {
                try {
                    for (c in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        c.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        ex
                    )
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            // Modes 1, 2 and 3 each hand the position to the target's own button update.
            1 -> {
                with(target as TutorialPageActivityV4) {
                    updateNavigationButtons(position)
                }
            }

            0 -> {
                with(target as SplitScreenTutorialActivity) {
                    // The activity's own callback sees every selection before the per-page
                    // handling below.
                    pageChangeCallback.onPageSelected(position)
                    when (position) {

                        // Moving to page 0 cancels any pending auto-advance; pages 2 and above
                        // leave it scheduled.
                        0 -> pendingPageScroll?.cancel(true)

                        // Runs autoAdvanceTask once, 5800 ms after page 1 is selected. Each new
                        // selection stores a new future.
                        1 -> {
                            // cancel(true) may interrupt the task if it is already running.
                            pendingPageScroll?.cancel(true)
                            pendingPageScroll = scheduler.schedule(
                                autoAdvanceTask,
                                5800,
                                TimeUnit.MILLISECONDS
                            )
                        }

                        2 -> {
                            // getLocationOnScreen fills x then y, so location[1] is the view's top
                            // on screen.
                            val location = intArrayOf(0, 0)
                            (findViewById<View>(R.id.demo_page) as? RelativeLayout)
                                ?.findViewWithTag<LottieAnimationView>("dismiss_animation")
                                ?.let { animationView ->
                                    animationView.getLocationOnScreen(location)
                                    // touchStartY gets the screen top and touchStartX the view
                                    // height, and the fling band depends on both. If the demo page
                                    // or the tagged view is missing, both keep their old values.
                                    touchStartY = location[1]
                                    touchStartX = animationView.height
                                    animationView.setOnTouchListener(
                                        TouchListener(
                                            2,
                                            this@with
                                        )
                                    )
                                }
                        }
                    }
                }
            }

            5 -> {
                with(target as DalnoNorFragment) {
                    // A non-empty previewTexts must hold an entry for each page, since it is
                    // indexed by position. An empty list hides the preview.
                    if (previewTexts.isNotEmpty()) {
                        with(binding.previewText) {
                            visibility = View.VISIBLE
                            text = previewTexts[position]
                            DalnoNorLogger.logger.debug(
                                "setPreviewText - TextSet - Preview text set for page $position"
                            )
                        }
                    } else {
                        binding.previewText.visibility = View.GONE
                        DalnoNorLogger.logger.debug("disablePreviewText - TextDisabled - Preview text disabled")
                    }
                }

            }

            2 -> {
                with(target as PagedTutorialDialog) {
                    updatePageButtons(position)
                }
            }

            3 -> {
                with(target as BindingTutorialDialog) {
                    updateButtonVisibility(position)
                }
            }

            8 -> {
                try {
                    for (c in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        c.onPageSelected(position)
                    }
                } catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        ex
                    )
                }
            }

            else -> {
                // Every mode without its own branch, including 4, 6 and 7, lands here.
                with(target as TutorialPagerActivity) {
                    UiLog.LOG.debug("getFeatureKey = ${viewModel?.featureKey}, onPageSelected $position")
                    viewModel?.pageIndex?.setCurrentPage(position)
                    // The last page turns the next button into finish (TutorialClickListener).
                    viewModel?.pageTitleLive?.value = position == pages.size - 1
                    // The outgoing animation is paused, then resumed if the pager's current item
                    // is a VIDEO page. After that, the selected page's animation becomes current
                    // and starts.
                    currentAnimation?.pauseAnimation()
                    viewPager?.run {
                        if (pages[this.currentItem]?.pageType == PageType.VIDEO) {
                            currentAnimation?.playAnimation()
                        }
                    }
                    // Entries in pages may be null, which leaves currentAnimation null and no
                    // animation playing.
                    currentAnimation = pages[position]?.animationView
                    currentAnimation?.playAnimation()
                }
            }
        }
    }
}
