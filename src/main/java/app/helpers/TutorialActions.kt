package app.helpers

import app.tutorial.BaseFragment

/** Actions of the quick screenshot tutorial's buttons. */
object TutorialActions {
    /** The close button: leaves the tutorial. */
    @JvmStatic
    fun handleClick(fragment: BaseFragment) {
        fragment.logger().debug("Close clicked")
        fragment.activity?.finish()
    }
}
