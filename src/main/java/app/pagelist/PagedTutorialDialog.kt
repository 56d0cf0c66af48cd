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
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.NestedRowBinding
import app.ui.binding.SwitchBinding
import app.device.ScreenUtils
import app.tutorial.pages.TutorialPage
import app.tutorial2.TutorialPageChangeListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.motorola.actions.R
import com.motorola.actions.ui.ButtonAutoScroll

/**
 * Base for tutorial dialogs on the ftm_sb layout. Subclasses must return the same list from
 * createPages on every call.
 */
abstract class PagedTutorialDialog : L1.m_2() {

    var binding: NestedRowBinding? = null
    val pageChangeCallback = TutorialPageChangeListener(2, this)

    /**
     * Binds each required view in order. id tracks the lookup in progress, so a missing
     * button_next is reported as button_next.
     */
    override fun G(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ftm_sb, container, false)

        var id = R.id.dismiss_area
        if ((android.support.v4.media.session.a_2.m(view, R.id.dismiss_area) as RelativeLayout?) != null) {
            id = R.id.divider
            if ((android.support.v4.media.session.a_2.m(view, R.id.divider) as FrameLayout?) != null) {
                id = R.id.nav_buttons
                if ((android.support.v4.media.session.a_2.m(view, R.id.nav_buttons) as RelativeLayout?) != null) {
                    id = R.id.nested_binding
                    val nestedView: View? = android.support.v4.media.session.a_2.m(view, R.id.nested_binding)
                    if (nestedView != null) {
                        id = R.id.button_back
                        val backButton = android.support.v4.media.session.a_2.m(nestedView, R.id.button_back) as ButtonAutoScroll?
                        if (backButton != null) {
                            id = R.id.button_next
                            val nextButton = android.support.v4.media.session.a_2.m(nestedView, R.id.button_next) as ButtonAutoScroll?
                            if (nextButton != null) {
                                id = R.id.tab_layout
                                val tabLayout = android.support.v4.media.session.a_2.m(nestedView, R.id.tab_layout) as TabLayout?
                                if (tabLayout != null) {
                                    val nestedBinding = SwitchBinding(nestedView as ConstraintLayout, backButton, nextButton, tabLayout, 0)
                                    id = R.id.item_icon
                                    if ((android.support.v4.media.session.a_2.m(view, R.id.item_icon) as ImageView?) != null) {
                                        id = R.id.view_pager
                                        val viewPager = android.support.v4.media.session.a_2.m(view, R.id.view_pager) as ViewPager2?
                                        if (viewPager != null) {
                                            this.binding = NestedRowBinding(view as RelativeLayout, nestedBinding, viewPager, 1)
                                            if (savedInstanceState != null) {
                                                // Restores the page saved under "pos" when the
                                                // dialog is recreated.
                                                viewPager.setCurrentItem(savedInstanceState.getInt("pos"))
                                            }
                                            this.n0?.getWindow()?.setBackgroundDrawable(this.x().getDrawable(R.drawable.dialog_corners, null))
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

        // Reached only when one of the lookups above returned null.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Final so subclasses cannot skip pager wiring. The offscreen limit equals the page count, so
     * every page stays created.
     */
    final override fun R(view: View, savedInstanceState: Bundle?) {
        this.binding?.extra?.let {
            val context = it.getContext()
            val adapter = PageListAdapter(context, this.createPages())
            it.setAdapter(adapter)
            it.a(this.pageChangeCallback)
            it.setOffscreenPageLimit(this.createPages().size)
        }

        // The tabs are linked only when both the tab layout and the pager are bound.
        this.binding?.let { binding ->
            binding.nestedBinding?.tabLayout?.let { tabLayout ->
                binding.extra?.let { viewPager ->
                    k5.e_2(tabLayout, viewPager, CameraSessionCallback(viewPager, 0)).a()
                }
            }
        }

        // Sets the buttons for the first page.
        this.updatePageButtons(0)
    }

    /**
     * Does nothing when r() returns null or in multi-window mode, leaving the window's existing
     * size.
     */
    fun setWindowSize(width: Int, height: Int) {
        val activity = this.r()
        if (activity != null && !activity.isInMultiWindowMode) {
            if (ScreenUtils.getWindowOrientation() == 1) {
                // Width wraps its content here
                this.n0?.getWindow()?.setLayout(-2, height)
            } else {
                this.n0?.getWindow()?.setLayout(width, height)
            }
        }
    }

    abstract fun createPages(): ArrayList<TutorialPage>

    /**
     * Makes an icon-only arrow by clearing text and background. enabled picks the primary arrow,
     * otherwise the secondary one.
     */
    fun styleNavButton(context: Context, button: MaterialButton, enabled: Boolean) {
        val color = if (enabled) R.drawable.ic_arrow_forward_primary else R.drawable.ic_arrow_forward_secondary
        val icon = n1.i_2.a(this.x(), color, null)
        button.setVisibility(View.VISIBLE)
        button.setText(null as CharSequence?)
        button.setBackground(null as Drawable?)
        button.setIcon(icon)
        button.setIconTint(S2.a_2.v(context, R.color.icon_color))
    }

    fun updatePageButtons(page: Int) {
        // Last page is checked before page 0, so a one-page list shows "All done" rather than
        // "Next".
        if (page == this.createPages().size - 1) {
            val nextButton = this.binding?.nestedBinding?.nextButton
            if (nextButton != null) {
                // Clears the arrow background and icon that styleNavButton may have set, so only
                // the text shows.
                nextButton.setBackgroundResource(0)
                nextButton.setIconResource(0)
                nextButton.setText(R.string.all_done)
                nextButton.setOnClickListener(TagHolder(this, 2))
            }
        } else if (page == 0) {
            // Back is hidden on the first page. The middle branch restyles it, which makes it
            // visible again.
            this.binding?.nestedBinding?.backButton?.let { backButton ->
                backButton.setVisibility(View.INVISIBLE)
            }

            this.binding?.nestedBinding?.nextButton?.let { nextButton ->
                nextButton.setBackgroundResource(0)
                nextButton.setIconResource(0)
                nextButton.setText(R.string.next)
                nextButton.setOnClickListener(TagHolder(this, 3))
            }
        } else {
            this.binding?.nestedBinding?.backButton?.let { backButton ->
                this.styleNavButton(backButton.getContext(), backButton, false)
                backButton.setOnClickListener(TagHolder(this, 0))
            }

            this.binding?.nestedBinding?.nextButton?.let { nextButton ->
                this.styleNavButton(nextButton.getContext(), nextButton, true)
                nextButton.setOnClickListener(TagHolder(this, 1))
            }
        }
    }
}
