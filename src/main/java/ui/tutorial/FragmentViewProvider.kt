package ui.tutorial

import app.provider.CameraSession
import app.provider.SwipeDirection

/**
 * The views of GestureTutorialFragment by index: 0 the binding, 1 its root, 2 description, 3
 * title, 4 icon, 5 arrow, 6 close, 7 animation, 8 the drag detector (a drag down succeeds).
 */
class FragmentViewProvider<T>(private val fragment: GestureTutorialFragment, private val index: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = view() as T

    private fun view(): Any {
        if (index == 0) {
            return app.binding.GestureTutorialBinding.inflate(fragment.layoutInflater)
        }
        val binding = fragment.viewBinding()
        return when (index) {
            1 -> binding.root
            2 -> binding.descriptionView
            3 -> binding.titleView
            4 -> binding.iconView
            5 -> binding.arrowView
            6 -> binding.closeView
            7 -> binding.animationView
            else -> CameraSession { direction ->
                if (direction == SwipeDirection.DOWN) {
                    binding.root.post(fragment.screenShotRunnable)
                }
            }
        }
    }
}
