/*
 * Base dialog for view-pager tutorials. It inflates its layout by hand, checks each required child
 * in turn and builds a NestedRowBinding around a SwitchBinding. onViewCreated then attaches the
 * page adapter, the page-change callback and the tab mediator. The pager position is saved under
 * "pos" and restored in both onCreateView and onViewCreated. updatePageButtons restyles the back
 * and next buttons for a page index and gives each a TagHolder with its own action code.
 * Subclasses call setWindowSize from onStart.
 */
package app.pagelist

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.NestedRowBinding
import app.ui.binding.SwitchBinding
import app.device.ScreenUtils
import app.tutorial.pages.TutorialPage
import app.tutorial2.TutorialPageChangeListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.motorola.actions.R
import com.motorola.actions.ui.ButtonAutoScroll

abstract class PagedTutorialDialog : DialogFragment() {

    /**
     * This stays null until onCreateView passes every check. Later uses go through safe calls, so
     * a null binding makes them do nothing.
     */
    var binding: NestedRowBinding? = null
    /**
     * One callback instance is created with the fragment and registered on the pager in
     * onViewCreated.
     */
    val pageChangeCallback = TutorialPageChangeListener(2, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated against the container for layout params but is not attached.
        val view = inflater.inflate(R.layout.ftm_sb, container, false)

        // id always names the view being checked, so the exception below reports the first missing
        // one. For example, if nav_buttons exists but nested_binding does not, the message names
        // nested_binding.
        var id = R.id.dismiss_area
        // dismiss_area, divider, nav_buttons and item_icon are only checked for presence. Their
        // references are not kept.
        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.dismiss_area) != null) {
            id = R.id.divider
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.divider) != null) {
                id = R.id.nav_buttons
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.nav_buttons) != null) {
                    id = R.id.nested_binding
                    val nestedView: View? = ViewBindings.findChildViewById<View>(view, R.id.nested_binding)
                    if (nestedView != null) {
                        id = R.id.button_back
                        val backButton = ViewBindings.findChildViewById<ButtonAutoScroll>(nestedView, R.id.button_back)
                        if (backButton != null) {
                            id = R.id.button_next
                            val nextButton = ViewBindings.findChildViewById<ButtonAutoScroll>(nestedView, R.id.button_next)
                            if (nextButton != null) {
                                id = R.id.tab_layout
                                val tabLayout = ViewBindings.findChildViewById<TabLayout>(nestedView, R.id.tab_layout)
                                if (tabLayout != null) {
                                    // The back button, next button and tab layout are looked up
                                    // inside the nested view, not the root.
                                    val nestedBinding = SwitchBinding(nestedView as ConstraintLayout, backButton, nextButton, tabLayout, 0)
                                    id = R.id.item_icon
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.item_icon) != null) {
                                        id = R.id.view_pager
                                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                                        if (viewPager != null) {
                                            // The root is cast to RelativeLayout, so a layout with
                                            // a different root type throws ClassCastException
                                            // here.
                                            this.binding = NestedRowBinding(view as RelativeLayout, nestedBinding, viewPager, 1)
                                            if (savedInstanceState != null) {
                                                // The position is applied again in onViewCreated
                                                // after the adapter is attached, that time without
                                                // smooth scrolling.
                                                viewPager.setCurrentItem(savedInstanceState.getInt("pos"))
                                            }
                                            // The rounded-corner drawable is loaded with a null
                                            // theme.
                                            this.dialog?.getWindow()?.setBackgroundDrawable(this.resources.getDrawable(R.drawable.dialog_corners, null))
                                            return this.binding?.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only when one of the checks above found its view missing.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.binding?.payload as ViewPager2?)?.let {
            val context = it.getContext()
            val adapter = PageListAdapter(context, this.createPages())
            it.setAdapter(adapter)
            it.registerOnPageChangeCallback(this.pageChangeCallback)
            // This is the second createPages call in this method, so subclasses must return the
            // same pages each time.
            it.setOffscreenPageLimit(this.createPages().size)
            // The saved position is restored without animation.
            savedInstanceState?.let { state -> it.setCurrentItem(state.getInt("pos"), false) }
        }

        // A tab is created for each adapter page. The mediator needs both the tab layout and the
        // pager, and is skipped if either is null.
        this.binding?.let { binding ->
            (binding.includedBinding as SwitchBinding?)?.tabLayout?.let { tabLayout ->
                (binding.payload as ViewPager2?)?.let { viewPager ->
                    TabLayoutMediator(tabLayout, viewPager, PageTabStrategy(viewPager, 0)).attach()
                }
            }
        }

        // Sets the buttons for the current page.
        this.updatePageButtons((this.binding?.payload as ViewPager2?)?.currentItem ?: 0)
    }

    /**
     * The position saved here as "pos" is read back in onCreateView and onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (this.binding?.payload as ViewPager2?)?.let { outState.putInt("pos", it.currentItem) }
    }

    /**
     * Does nothing without an activity or in multi-window mode, leaving the window's existing
     * size.
     */
    fun setWindowSize(width: Int, height: Int) {
        val activity = this.activity
        if (activity != null && !activity.isInMultiWindowMode) {
            if (ScreenUtils.getWindowOrientation() == 1) {
                // Width wraps its content here
                this.dialog?.getWindow()?.setLayout(-2, height)
            } else {
                // In the other orientation branch, both width and height are applied in pixels.
                this.dialog?.getWindow()?.setLayout(width, height)
            }
        }
    }

    abstract fun createPages(): ArrayList<TutorialPage>

    /**
     * The button keeps its visibility and gains an arrow icon in place of text and background.
     * enabled picks the primary drawable and false picks the secondary one. The tint comes from
     * the icon_color color state list.
     */
    fun styleNavButton(context: Context, button: MaterialButton, enabled: Boolean) {
        val color = if (enabled) R.drawable.ic_arrow_forward_primary else R.drawable.ic_arrow_forward_secondary
        val icon = ResourcesCompat.getDrawable(this.resources, color, null)
        button.setVisibility(View.VISIBLE)
        button.setText(null as CharSequence?)
        button.setBackgroundResource(0)
        button.setIcon(icon)
        button.setIconTint(ContextCompat.getColorStateList(context, R.color.icon_color))
    }

    fun updatePageButtons(page: Int) {
        // The last-page test comes first, so a single page takes this branch instead of the page-0
        // branch. createPages is called on each update, which relies on subclasses caching their
        // list.
        if (page == this.createPages().size - 1) {
            val nextButton = (this.binding?.includedBinding as SwitchBinding?)?.nextButton
            if (nextButton != null) {
                // Background and icon are cleared so the button shows only the all_done text.
                nextButton.setBackgroundResource(0)
                nextButton.setIconResource(0)
                nextButton.setText(R.string.all_done)
                nextButton.setOnClickListener(TagHolder(this, 2))
            }
        } else if (page == 0) {
            (this.binding?.includedBinding as SwitchBinding?)?.backButton?.let { backButton ->
                backButton.setVisibility(View.INVISIBLE)
            }

            (this.binding?.includedBinding as SwitchBinding?)?.nextButton?.let { nextButton ->
                nextButton.setBackgroundResource(0)
                // The first page shows a text next button with no icon, and its back button stays
                // invisible.
                nextButton.setIconResource(0)
                nextButton.setText(R.string.next)
                nextButton.setOnClickListener(TagHolder(this, 3))
            }
        } else {
            (this.binding?.includedBinding as SwitchBinding?)?.backButton?.let { backButton ->
                this.styleNavButton(backButton.getContext(), backButton, false)
                // In a middle page, back becomes visible through styleNavButton and carries action
                // 0. With 3 pages, page 1 takes this branch and the next button below carries
                // action 1.
                backButton.setOnClickListener(TagHolder(this, 0))
            }

            (this.binding?.includedBinding as SwitchBinding?)?.nextButton?.let { nextButton ->
                this.styleNavButton(nextButton.getContext(), nextButton, true)
                // The next button is styled with enabled true, so it uses the primary arrow
                // drawable.
                nextButton.setOnClickListener(TagHolder(this, 1))
            }
        }
    }
}
