/*
 * Abstract base for tutorial screens that shows the fragments a subclass supplies in `pages` in a
 * ViewPager2, with a tab strip and up to three navigation buttons. onCreate builds the view and
 * wires it all together: it inflates the binding, wraps the pages in a TutorialPageAdapter,
 * registers a page-change listener, attaches the tab mediator, and then sets the buttons for the
 * current item. updateNavigationButtons reads both `binding` and `tutorialPageAdapter`, so it must
 * not run before onCreate has assigned them.
 */
package com.motorola.actions.ui.tutorialv4

import app.tutorial2.TutorialPageChangeListener
import app.ui.binding.AbstractTabButtonsBinding
import app.ui2.BaseActionsActivity
import app.tutorial3.TutorialPageAdapter
import tabs.TutorialTabStrategy
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.tutorial3.TutorialNavClickListener
import java.util.ArrayList

abstract class TutorialPageActivityV4 : BaseActionsActivity() {
    abstract val pages: ArrayList<Fragment>

    lateinit var tutorialPageAdapter: TutorialPageAdapter
    lateinit var binding: AbstractTabButtonsBinding

    lateinit var viewPager2: ViewPager2

    /**
     * Hides all three buttons first, then shows a set that depends on where the position falls:
     * the first page gets secondary only, middle pages get tertiary and secondary, and the last
     * page gets tertiary and primary. For example, with 4 pages endIndex is 3, so position 2 falls
     * in 1..<3 and shows tertiary and secondary. With a single page endIndex is 0, so the first
     * branch wins and only secondary shows. A position outside 0..endIndex leaves every button
     * hidden.
     */
    fun updateNavigationButtons(position: Int) {
        binding.tertiaryButton.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE
        binding.primaryButton.visibility = View.GONE

        val endIndex = tutorialPageAdapter.pages.size - 1

        if(position == INITIAL_PAGE_INDEX) {
            binding.secondaryButton.visibility = View.VISIBLE
        } else if (position in 1..<endIndex) {
            binding.tertiaryButton.visibility = View.VISIBLE
            binding.secondaryButton.visibility = View.VISIBLE
        } else if (position == endIndex) {
            binding.tertiaryButton.visibility = View.VISIBLE
            binding.primaryButton.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AbstractTabButtonsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        viewPager2 = binding.viewPager2

        val pagesList = pages
        tutorialPageAdapter = TutorialPageAdapter(this, pagesList, 0)
        viewPager2.adapter = tutorialPageAdapter
        // A limit equal to the page count keeps every page within reach of the current one, so no
        // tutorial page is torn down while paging back and forth.
        viewPager2.offscreenPageLimit = pages.size

        val pageChangeCallback = TutorialPageChangeListener(1, this)
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)

        TabLayoutMediator(
            binding.tabLayout, viewPager2, TutorialTabStrategy(1)
        ).attach()

        // Sets the buttons for the starting item right away, before any page change has been
        // reported.
        updateNavigationButtons(viewPager2.currentItem)

        binding.tertiaryButton.setOnClickListener(
            TutorialNavClickListener(this@TutorialPageActivityV4, 0)
        )
        binding.secondaryButton.setOnClickListener(
            TutorialNavClickListener(this@TutorialPageActivityV4, 1)
        )
        binding.primaryButton.setOnClickListener(
            TutorialNavClickListener(this@TutorialPageActivityV4, 2)
        )
    }


    companion object {
        private const val INITIAL_PAGE_INDEX = 0
    }
}
