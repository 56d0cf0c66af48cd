/*
 * onResume reads the current color from DalnoNor, checks the matching button and scrolls to it,
 * then attaches one ColorClickListener to each button, carrying that button's index.
 * onNewColorPicked saves the choice, updates DalnoNor and refreshes the pager. The layout comes
 * from a lazily created binding that bindingValue casts on every read, and onCreateView returns
 * its root.
 */
package app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SwitchingProvider
import app.dalnonor.DalnoNorConfigFragment
import app.keys.LazyUtils
import app.ui.binding.ScrollContentBinding
import welvarel.DispatchRunnable
import dalnonor.DalnoNor
import dalnonor.JalneTorColorV4 as DalnoNorColorV4
import app.preferences.PreferenceStore

/**
 * Lets the user pick one of seven Edge Lights colors and keeps the stored color, DalnoNor and
 * the pager in step.
 */
class DalnoNorFragment : DalnoNorConfigFragment() {

    val binding = LazyUtils.createLazy(SwitchingProvider(14, this))

    /**
     * Casts on every access; a binding of another type throws ClassCastException.
     */
    val bindingValue: ScrollContentBinding
        get() = binding.value as ScrollContentBinding

    fun onNewColorPicked(colorV4: DalnoNorColorV4) {
        DalnoNorLogHolder.logger.debug("onNewColorPicked - Initiated - New color picked: ${colorV4.name}")

        // The choice is stored before DalnoNor changes, so the saved preference matches what the
        // pager shows after the refresh.
        PreferenceStore.putString(
            "ACTIONS_EDGE_LIGHT_CURRENT_COLOR_V4_V5",
            colorV4.prefValue
        )

        DalnoNor.setColorV4(colorV4)
        refreshPagerAdapter()

        DalnoNorLogHolder.logger.debug("onNewColorPicked - Completed - Edge Lights color updated to ${colorV4.name} and pager adapter reset")
    }

    fun scrollToView(view: View) {
        DalnoNorLogHolder.logger.debug("scrollToView - Initiated - Scrolling to view")

        // post queues the DispatchRunnable on the scroll container, so the scroll runs later, not
        // before this method returns.
        bindingValue.contentInclude.scrollContainer.post(DispatchRunnable(this, 3, view))

        DalnoNorLogHolder.logger.debug("scrollToView - Completed - Scrolled to target view")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        DalnoNorLogHolder.logger.debug("onCreateView - Initiated - Creating view for Edge Lights configuration V4")
        // The superclass call runs for its side effects; the view it returns is dropped in favour
        // of the binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        return bindingValue.root
    }

    override fun onResume() {
        super.onResume()
        DalnoNorLogHolder.logger.debug("onResume - Resumed - Edge Lights configuration fragment V4 resumed")

        DalnoNorLogHolder.logger.debug("setColorPicker - Initiated - Configuring color picker for Edge Lights V4")

        DalnoNorLogHolder.logger.debug("Update color button")
        val currentColor = DalnoNor.getCurrentColorV4()
        DalnoNorLogHolder.logger.debug("Current Edge Lights color: $currentColor")

        // Each color is matched by its position in the color enum
        when (currentColor.ordinal) {
            // Ordinal 0 maps to the first button, and so on up to ordinal 6 and the seventh.
            0 -> {
                val button = bindingValue.contentInclude.firstColorButton
                button.setChecked(true)
                scrollToView(button)
            }

            1 -> {
                val button = bindingValue.contentInclude.secondColorButton
                button.setChecked(true)
                scrollToView(button)
            }

            2 -> {
                val button = bindingValue.contentInclude.thirdColorButton
                button.setChecked(true)
                scrollToView(button)
            }

            3 -> {
                val button = bindingValue.contentInclude.fourthColorButton
                button.setChecked(true)
                scrollToView(button)
            }

            4 -> {
                val button = bindingValue.contentInclude.fifthColorButton
                button.setChecked(true)
                scrollToView(button)
            }

            5 -> {
                val button = bindingValue.contentInclude.sixthColorButton
                button.setChecked(true)
                scrollToView(button)
            }

            6 -> {
                val button = bindingValue.contentInclude.seventhColorButton
                button.setChecked(true)
                scrollToView(button)
            }

            else -> throw NoWhenBranchMatchedException()
        }

        DalnoNorLogHolder.logger.debug("setCurrentColorButton - Completed - Current color button set and scrolled into view")

        // The listeners are set again on every resume, and setOnClickListener replaces the
        // previous one each time. Each index equals the ordinal that checks the same button above:
        // for example, secondColorButton gets 1.
        val content = bindingValue.contentInclude
        content.firstColorButton.setOnClickListener(ColorClickListener(this, 0))
        content.secondColorButton.setOnClickListener(ColorClickListener(this, 1))
        content.thirdColorButton.setOnClickListener(ColorClickListener(this, 2))
        content.fourthColorButton.setOnClickListener(ColorClickListener(this, 3))
        content.fifthColorButton.setOnClickListener(ColorClickListener(this, 4))
        content.sixthColorButton.setOnClickListener(ColorClickListener(this, 5))
        content.seventhColorButton.setOnClickListener(ColorClickListener(this, 6))
        DalnoNorLogHolder.logger.debug("setColorPicker - Completed - Color picker configured and listeners set")
    }

    override fun onFinishClicked(): Int {
        return 2131558542
    }
}
