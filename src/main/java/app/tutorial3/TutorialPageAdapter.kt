package app.tutorial3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dalnonor.DalnoNorPreviewFragment
import app.dalnonor.DalnoNorPreviewPage

/**
 * Pages of the edge lights preview (one preview fragment per DalnoNorPreviewPage) or, from an
 * activity, of a v4 tutorial (the page fragments themselves).
 */
class TutorialPageAdapter : FragmentStateAdapter {
    val pages: List<Any>

    constructor(fragment: Fragment, pages: List<DalnoNorPreviewPage>) : super(fragment) {
        this.pages = pages
    }

    // Tutorials: the v4 tutorial pages.
    constructor(activity: FragmentActivity, pages: List<Fragment>, kind: Int) : super(activity) {
        this.pages = pages
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment =
        when (val page = pages[position]) {
            is Fragment -> page
            else -> DalnoNorPreviewFragment().also { it.previewPage = page as DalnoNorPreviewPage }
        }
}
