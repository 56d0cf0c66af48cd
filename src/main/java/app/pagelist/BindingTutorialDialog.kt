/*
 * Base dialog for binding-layout tutorials. It inflates a data-bound layout, fills a ViewPager2
 * with the pages a subclass returns from createPages, and links the page dots to the pager through
 * TabLayoutMediator. Previous, next, close and the optional dismiss area map to
 * PagedTutorialClickListener actions 0 to 3. updateButtonVisibility shows only the buttons that
 * fit a page index, and onCreateView calls it once for the starting page. The extension properties
 * at the end give typed access to the tab bar's generic views.
 */
package app.pagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TutorialDialogBinding
import app.tutorial.pages.TutorialPage
import app.ui.binding.ButtonsTabBinding
import app.tutorial2.TutorialPageChangeListener
import app.ui.insets.MultiModeHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.motorola.actions.R

/**
 * Everything is wired in onCreateView, so the lateinit fields may be read only after view creation.
 */
abstract class BindingTutorialDialog : DialogFragment() {

    lateinit var binding: TutorialDialogBinding
    lateinit var tutorialPageAdapter: PageListAdapter
    lateinit var viewPager2: ViewPager2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with a null parent and is not attached, so the container argument
        // is ignored.
        this.binding = DataBindingUtil.inflate<TutorialDialogBinding>(this.layoutInflater, R.layout.fragment_tutorial_dialog_view_pager_bottom_bar_v5, null, false)
        this.viewPager2 = this.binding.viewPager
        this.tutorialPageAdapter = PageListAdapter(this.requireContext(), this.createPages())
        this.viewPager2.setAdapter(this.tutorialPageAdapter)
        // The offscreen limit equals the page count, so every page stays built. Because
        // createPages is called again here, a subclass must return the same pages on repeated
        // calls; the subclasses shown cache them in a list.
        this.viewPager2.setOffscreenPageLimit(this.createPages().size)
        this.viewPager2.registerOnPageChangeCallback(TutorialPageChangeListener(3, this))

        val tabLayout = this.binding.tabs.tabLayout
        TabLayoutMediator(tabLayout, this.viewPager2, MultiModeHelper(12)).attach()

        // This sets the starting buttons before any page change has happened.
        this.updateButtonVisibility(this.viewPager2.getCurrentItem())
        this.binding.tabs.previousButton.setOnClickListener(PagedTutorialClickListener(this, 0))

        this.binding.tabs.nextButton.setOnClickListener(PagedTutorialClickListener(this, 1))
        this.binding.tabs.closeButton.setOnClickListener(PagedTutorialClickListener(this, 2))

        // dismissArea and contentLayout are nullable in the binding; when either is absent its
        // step is skipped.
        this.binding.dismissArea?.setOnClickListener(PagedTutorialClickListener(this, 3))

        this.binding.contentLayout?.let {
            val params = it.layoutParams
            if (params != null) {
                // The float height from getContentHeight is truncated by toInt, so 412.8 becomes
                // 412 pixels.
                params.height = this.getContentHeight().toInt()
            }
        }

        // Let the window extend beyond the screen limits
        this.dialog?.getWindow()?.setFlags(512, 512)
        return this.binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The transparent window background lets only the layout's own drawing show.
        this.dialog?.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    abstract fun getContentHeight(): Float

    abstract fun createPages(): ArrayList<TutorialPage>

    /**
     * All three buttons are hidden first, then the current page's set is shown. With 3 pages
     * (lastIndex 2): page 0 shows next only, page 1 shows previous and next, and page 2 shows
     * previous and close. The last-page test runs first, so a single page (lastIndex 0) shows
     * close with previous hidden.
     */
    fun updateButtonVisibility(page: Int) {
        this.binding.tabs.previousButton.setVisibility(View.INVISIBLE)
        this.binding.tabs.nextButton.setVisibility(View.INVISIBLE)
        this.binding.tabs.closeButton.setVisibility(View.INVISIBLE)

        val lastIndex = this.tutorialPageAdapter.items.size - 1
        if (page == lastIndex) {
            this.binding.tabs.previousButton.setVisibility(if (this.tutorialPageAdapter.items.size > 1) View.VISIBLE else View.INVISIBLE)
            this.binding.tabs.closeButton.setVisibility(View.VISIBLE)
        } else if (page == 0) {
            this.binding.tabs.nextButton.setVisibility(View.VISIBLE)
        } else if (page in 1..(lastIndex - 1)) {
            this.binding.tabs.previousButton.setVisibility(View.VISIBLE)
            this.binding.tabs.nextButton.setVisibility(View.VISIBLE)
        }

        // The tabs are hidden for a single page. Nothing here makes them visible again.
        if (this.tutorialPageAdapter.items.size == 1) {
            this.binding.tabs.tabLayout.setVisibility(View.GONE)
        }
    }
}

// The tab bar binding (ButtonsTabBinding.bindButtons) keeps its views in id order: back, close,
// next, then the page dots.
val ButtonsTabBinding.previousButton: MaterialButton get() = firstView as MaterialButton
val ButtonsTabBinding.closeButton: MaterialButton get() = secondView as MaterialButton
val ButtonsTabBinding.nextButton: MaterialButton get() = thirdView as MaterialButton
/**
 * Each getter is a cast, so it throws ClassCastException if the binding holds a different view
 * type in that slot.
 */
val ButtonsTabBinding.tabLayout: TabLayout get() = fourthView as TabLayout
