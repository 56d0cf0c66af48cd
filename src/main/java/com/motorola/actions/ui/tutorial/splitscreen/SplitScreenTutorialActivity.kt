/*
 * Runs a four-page, code-driven tutorial for the split-screen gesture and switches the feature on
 * and off as the activity is resumed and paused. The constructor registers the activity as
 * ScreenEdgeDetector.instance, which onDestroy clears. onCreateView fetches the toggle handler and
 * feature manager. onCreate turns off user swiping, swaps the page callback, copies isTablet into
 * featureEnabled and posts a jump to page 0. onResume enables either the receiver on tablets or
 * the feature manager elsewhere, and arms timers on one shared scheduler. onPause undoes this
 * through stopFeatureIfNotEnabled. Pages move forward only from the gesture callback (0 to 1) and
 * from the timer (1 to 2).
 */
package com.motorola.actions.ui.tutorial.splitscreen

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.actions.support.AppContextHelper
import com.motorola.actions.R
import app.provider4.AppComponent
import app.gesture.GestureDispatcher
import app.preferences.PreferenceStore as Preferences
import app.splitscreen.ScreenEdgeDetector
import app.splitscreen.SplitScreenLogHolder as SplitScreenFeatureLog
import app.splitscreen.SplitScreenFeatureManager
import splitscreenfeature.SplitScreenReceiverRegistrar
import app.splitscreen.SplitScreenToggleHandler
import app.tutorial2.ServiceTask
import app.tutorial2.SplitScreenLog
import app.tutorial2.TutorialActionObserver
import app.tutorial2.TutorialDismissGestureListener
import app.tutorial2.TutorialPageChangeListener
import app.tutorial2.ViewPagerScrollTask
import app.tutorial.pages.PageType
import app.tutorial.pages.TutorialPage
import app.tutorial.pages.TutorialPagerActivity
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class SplitScreenTutorialActivity : TutorialPagerActivity(), GestureDispatcher {

    lateinit var splitScreenPresenter: SplitScreenToggleHandler
    lateinit var splitScreenFeatureManager: SplitScreenFeatureManager
    /**
     * Set from the view model's isTablet in onCreate. Together with tutorialCompleted, which this
     * class only reads, it decides whether onPause stops the feature manager.
     */
    var featureEnabled = false
    var tutorialCompleted = false
    /**
     * Holds the auto-advance future armed in onResume so onPause can cancel it; cancel(true) also
     * interrupts a run already in progress.
     */
    var pendingPageScroll: ScheduledFuture<*>? = null
    var touchStartX: Int? = null
    var touchStartY: Int? = null
    /**
     * Created on first use, which is normally the schedule calls in onResume. Its single thread
     * runs the initial scroll task and the auto-advance task one after the other, off the UI
     * thread.
     */
    val scheduler: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor()
    }
    /**
     * Runs on the scheduler thread, so it posts to the UI thread. It only moves from page 1 to
     * page 2, so if the pager has left page 1 during the 5800 ms wait, nothing happens.
     */
    val autoAdvanceTask = Runnable {
        runOnUiThread {
            val pager = viewPager
            if (pager != null && pager.currentItem == 1) {
                pager.setCurrentItem(2, true)
            }
        }
    }
    /**
     * Scheduled 500 ms after the feature manager is activated in onResume, and only on the
     * non-tablet path.
     */
    private val initialScrollTask = ServiceTask(0)

    val gestureDetector: GestureDetector
    /**
     * Replaces the base class's pageChangeCallback on the pager in onCreate.
     */
    private val pageChangeCallback2 = TutorialPageChangeListener(0, this)

    /**
     * Runs during construction, before onCreate, so ScreenEdgeDetector.instance points at this
     * activity for its whole life until onDestroy sets it back to null.
     */
    init {
        val metrics = DisplayMetrics()
        AppContextHelper.getActionsApplication().getSystemService(Context.WINDOW_SERVICE).let {
            (it as? WindowManager)?.defaultDisplay
        }?.apply {
            getRealMetrics(metrics)
            metrics.heightPixels = mode.physicalHeight
            metrics.widthPixels = mode.physicalWidth
        }
        gestureDetector = GestureDetector(
            AppContextHelper.getActionsApplication(),
            TutorialDismissGestureListener(this)
        )
        ScreenEdgeDetector.instance = this
    }

    override fun createViewModelObserver() = TutorialActionObserver(0, this)

    /**
     * Fills pageList only while it is empty, so repeated reads do not add duplicates. The order
     * fixes the indices checked elsewhere: page 0 waits for the gesture, page 1 auto-advances,
     * pages 0 to 2 are videos and page 3 is an image.
     */
    override val pages: ArrayList<TutorialPage>
        get() = pageList.apply {
            if (isEmpty()) {
                add(
                    TutorialPage(
                        R.string.splitscreen_tutorial_a, R.string.splitscreen_tutorial_desc_a,
                        R.raw.ct_tutorial_1_vertical, R.layout.split_screen_tutorial_page_1, PageType.VIDEO
                    )
                )
                add(
                    TutorialPage(
                        R.string.splitscreen_tutorial_b, R.string.splitscreen_tutorial_desc_b,
                        R.raw.ct_tutorial_2, R.layout.split_screen_tutorial_page_2, PageType.VIDEO
                    )
                )
                add(
                    TutorialPage(
                        R.string.splitscreen_tutorial_c, R.string.splitscreen_tutorial_desc_c,
                        R.raw.ct_tutorial_3, R.layout.split_screen_tutorial_page_3, PageType.VIDEO
                    )
                )
                add(
                    TutorialPage(
                        R.string.splitscreen_tutorial_d, R.string.splitscreen_tutorial_desc_d,
                        R.drawable.ct_tutorial_4_preview, R.layout.split_screen_tutorial_page_4, PageType.IMAGE
                    )
                )
            }
        }

    /**
     * Acts only on page 0. It posts a smooth scroll to currentItem + 1 = 1 after 100 ms; a gesture
     * on any other page, or with no pager, is ignored.
     */
    override fun onGesturePerformed() {
        SplitScreenLog.LOG.debug("Split screen gesture performed")
        val showingFirst = viewPager?.currentItem == 0
        if (showingFirst) {
            val currentItem = viewPager?.currentItem
            if (currentItem != null) {
                viewPager?.let { pager ->
                    pager.postDelayed(
                        ViewPagerScrollTask(pager, currentItem + 1, true), 100
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewPager?.let { viewPager ->
            viewPager.isUserInputEnabled = false
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            viewPager.registerOnPageChangeCallback(pageChangeCallback2)
        }

        viewModel?.let { vm ->
            featureEnabled = vm.isTablet
        }

        // Written on every onCreate, whether or not the tutorial is finished.
        Preferences.putBoolean("split_screen_tutorial_shown", true)
        // With no pager the index becomes Int.MAX_VALUE and fails the test. A restored index of 3
        // fails it too; index 0, 1 or 2 posts a non-smooth jump back to page 0 after 100 ms.
        val index = viewPager?.currentItem ?: Int.MAX_VALUE
        val inScrollRange = index <= 2
        if (inScrollRange) {
            viewPager?.let { pager ->
                pager.postDelayed(
                    ViewPagerScrollTask(pager, 0, false), 100
                )
            }
        }
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        val v = super.onCreateView(parent, name, context, attrs)

        // The framework calls onCreateView for each inflated view, so these fields are reassigned
        // once per view. onResume and onPause read splitScreenFeatureManager, so at least one
        // inflation must happen before they run.
        with(AppContextHelper.getActionsApplication().getComponent() as AppComponent) {
            splitScreenPresenter = splitScreenToggleHandlerProvider.get()
            this@SplitScreenTutorialActivity.splitScreenFeatureManager = splitScreenFeatureManagerProvider.get()
        }

        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending auto-advance or initial scroll task. Later schedule calls on this
        // executor are rejected.
        scheduler.shutdownNow()
        // Clears the static reference so it no longer points at the destroyed activity.
        ScreenEdgeDetector.instance = null
    }

    override fun onPause() {
        super.onPause()
        SplitScreenLog.LOG.debug("onPause")
        stopFeatureIfNotEnabled()
        pendingPageScroll?.cancel(true)
    }

    override fun onResume() {
        super.onResume()
        SplitScreenLog.LOG.debug("onResume")
        SplitScreenLog.LOG.debug("Registering Swipe to Split gesture receiver")
        val vm = viewModel
        // On a tablet only the receiver is enabled. Elsewhere the feature manager is activated.
        // Each resume on page 1 re-arms the 5800 ms auto-advance, and onPause cancels it.
        if (vm != null && vm.isTablet) {
            SplitScreenReceiverRegistrar.setEnabled(true)
        } else {
            val featureManager = splitScreenFeatureManager
            SplitScreenFeatureLog.log.debug("enableFeature")
            featureManager.activate()
            scheduler.schedule(initialScrollTask, 500, TimeUnit.MILLISECONDS)
        }
        if (viewPager?.currentItem == 1) {
            pendingPageScroll = scheduler.schedule(
                autoAdvanceTask, 5800, TimeUnit.MILLISECONDS
            )
        }
    }

    fun stopFeatureIfNotEnabled() {
        // On a tablet, featureEnabled is true and the manager was never activated, so only the
        // receiver is turned off. On a phone with tutorialCompleted false, the manager activated
        // in onResume is stopped as well.
        if (featureEnabled || tutorialCompleted) {
            SplitScreenReceiverRegistrar.setEnabled(false)
        } else {
            SplitScreenLog.LOG.debug("Feature wasn't enabled, stopping feature manager")
            val featureManager = splitScreenFeatureManager
            SplitScreenFeatureLog.log.debug("disableFeature")
            featureManager.stop()
            SplitScreenReceiverRegistrar.setEnabled(false)
        }
    }

    /**
     * Returns false for every touch, so the activity consumes none; gestureDetector is not fed
     * from here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
