/*
 * Base screen for a swipeable tutorial, whose pages come from a subclass. onCreate first obtains a
 * TutorialViewModel from TutorialViewModelFactory. It then inflates one of two bound layouts,
 * wires the pager, tab strip and page-change callback, and subscribes routers to the view model's
 * events. Events emitted on the view model, such as those from TutorialClickListener, come back to
 * this activity through those observers. The pager position survives recreation under the "pos"
 * key, and the current page's animation is paused in onPause and replayed in onResume.
 */
package app.tutorial.pages

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.DataBinderHolder
import app.device.SystemUtils2
import app.feature.settings.SettingsRowAdapter
import app.pagelist.PageTabStrategy
import app.tutorial2.TutorialPageChangeListener
import app.ui2.BaseActionsActivity
import app.ui.binding.AbstractPagerAltBinding
import app.ui.binding.AbstractPagerBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.motorola.actions.R
import com.motorola.actions.ui.tutorial.splitscreen.SplitScreenTutorialActivity
import debugsettings.DelayedAction
import welvarel.DispatchRunnable

abstract class TutorialPagerActivity : BaseActionsActivity() {
    @JvmField
    var tabLayout: TabLayout? = null
    private var singlePaneBinding: AbstractPagerBinding? = null
    private var tabletBinding: AbstractPagerAltBinding? = null
    @JvmField
    var viewPager: ViewPager2? = null
    val pageChangeCallback = TutorialPageChangeListener(9, this)
    var viewModel: TutorialViewModel? = null
    @JvmField
    val pageList = ArrayList<TutorialPage>()
    /**
     * Each subclass supplies this list. Its size sets the adapter contents, the offscreen limit
     * and the view model's page count, and onPause indexes it by pager position.
     */
    abstract val pages: ArrayList<TutorialPage>
    var currentAnimation: LottieAnimationView? = null
    /**
     * Only the finish event goes through this hook, so a subclass can change how finishing is
     * handled while the other events keep fixed routers.
     */
    protected open fun createViewModelObserver(): Observer<Any?> = ObserverRouter(this, 3)

    /**
     * Back steps one page toward the start and only leaves the screen from page 0; without a pager
     * the press is ignored.
     */
    final override fun onBackPressed() {
        if (viewPager != null) {
            val position = viewPager!!.currentItem
            if (position == 0) {
                super.onBackPressed()
            } else {
                viewPager!!.setCurrentItem(position - 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory picks the feature from this activity's class, so only subclasses it
        // recognises can create the view model.
        viewModel = ViewModelProvider(
            this,
            TutorialViewModelFactory(
                this
            )
        )[TutorialViewModel::class.java]
        // Exactly one of the two bindings is set, and viewPager comes from whichever layout was
        // inflated; a null binding leaves viewPager null, and every pager step below is skipped.
        if (SystemUtils2.isVersion5()) {
            tabletBinding = DataBinderHolder.bind(
                this,
                R.layout.activity_tutorial_view_pager_bottom_bar_v5
            ) as AbstractPagerAltBinding?
            tabletBinding?.viewModel = viewModel
            tabletBinding?.setLifecycleOwner(this)
            viewPager = tabletBinding?.viewPager
        } else {
            singlePaneBinding = DataBinderHolder.bind(
                this,
                R.layout.activity_tutorial_view_pager_bottom_bar
            ) as AbstractPagerBinding?
            singlePaneBinding?.viewModel = viewModel
            singlePaneBinding?.setLifecycleOwner(this)
            viewPager = singlePaneBinding?.viewPager
        }
        tabLayout = findViewById(R.id.nav_line)

        if (viewPager != null) {
            val pagerAdapter = SettingsRowAdapter(
                this,
                pages,
                1
            )
            viewPager!!.setAdapter(pagerAdapter)
            viewPager!!.registerOnPageChangeCallback(pageChangeCallback)
            // A limit equal to the page count keeps every page attached while swiping; pages must
            // not be empty, since ViewPager2 rejects a limit of 0.
            viewPager!!.setOffscreenPageLimit(pages.size)
        }

        if (tabLayout != null && viewPager != null) {
            val tabPagerMediator = TabLayoutMediator(
                tabLayout!!, viewPager!!, PageTabStrategy(
                    viewPager!!, 3
                )
            )
            tabPagerMediator.attach()
        }

        if (tabLayout != null) {
            tabLayout!!.getTabAt(pages.size - 1)
        }

        if (savedInstanceState != null && viewPager != null) {
            // Restores the page saved by onSaveInstanceState, after the adapter is set so that the
            // item exists.
            viewPager!!.setCurrentItem(savedInstanceState.getInt("pos"))
        }
        if (viewPager != null) {
            viewPager!!.post(
                DispatchRunnable(
                    this,
                    11,
                    viewPager
                )
            )
        }
        if (viewModel != null) {
            viewModel!!.pageCount = pages.size
            viewModel!!.hasPages = true
            // isLoaded is false only for the split-screen tutorial.
            viewModel!!.isLoaded = this !is SplitScreenTutorialActivity
        }
        if (viewModel != null) {
            viewModel!!.pageIndex.setObserver(
                this,
                ObserverRouter(this, 0)
            )
            viewModel!!.clickAction.setObserver(
                this,
                ObserverRouter(this, 1)
            )
            viewModel!!.finishAction.setObserver(
                this,
                createViewModelObserver()
            )
            viewModel!!.nextAction.setObserver(
                this,
                ObserverRouter(this, 2)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        if (viewPager != null) {
            val pagerPosition = viewPager!!.currentItem
            // Remembers the current page's animation so onResume can restart it; a page with no
            // view leaves currentAnimation null.
            val animation: LottieAnimationView? = pages[pagerPosition]?.animationView
            this.currentAnimation = animation
            if (animation != null) {
                animation.pauseAnimation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val isRtl: Boolean = resources.getBoolean(R.bool.is_rtl)
        UiLog.LOG.debug("ContextExtensions: isRTL = $isRtl")
        if (isRtl) {
            // For right-to-left layouts, a delayed action is posted to the main thread 100 ms
            // after resuming.
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedAction(
                    4,
                    this
                ),
                100
            )
        }
        // Only an animation captured by an earlier onPause is replayed; on the first resume it is
        // still null.
        if (this.currentAnimation != null) {
            currentAnimation!!.playAnimation()
        }
    }

    public final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (viewPager != null) {
            // Saved under "pos", the key onCreate reads back.
            outState.putInt("pos", viewPager!!.currentItem)
        }
    }
}
