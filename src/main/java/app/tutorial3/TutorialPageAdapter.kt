package app.tutorial3

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dalnonor.DalnoNorPreviewFragment
import app.dalnonor.DalnoNorPreviewPage

/** Pages of the edge lights preview: one preview fragment per page. */
class TutorialPageAdapter(
    fragment: Fragment,
    private val pages: List<DalnoNorPreviewPage>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment =
        DalnoNorPreviewFragment().also { it.previewPage = pages[position] }
}
