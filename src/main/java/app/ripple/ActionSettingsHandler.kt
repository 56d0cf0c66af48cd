/*
 * Passes the action the user picked to the method for that settings screen's class. Subclasses
 * write the three per-screen methods and can read the action selector through selector.
 */
package app.ripple

import app.actions.support.AppContextHelper
import app.provider4.AppComponent
import app.taptap.settings.TapTapSettingsFragment
import app.taptap2.TapTapConfigurationFragment
import app.taptap3.TapTapAction
import app.taptap3.TapTapActionSelector
import taptap.ui.TapTapConfigFragment

/**
 * What a tap-tap settings screen does when the user picks an action: one method per generation of
 * the screen (V1: TapTapConfigFragment, V2: TapTapConfigurationFragment, V3: TapTapSettingsFragment).
 */
abstract class ActionSettingsHandler(val resId: Int) {
    /**
     * Fetched again from the application's component on every read, never cached; the cast throws
     * ClassCastException if the component is not an AppComponent.
     */
    val selector: TapTapActionSelector
        get() = (AppContextHelper.getActionsApplication().component as AppComponent).tapTapActionSelectorProvider.get()

    abstract fun onSettingsV1Selected(action: TapTapAction, tapTapSettingsFragment: TapTapConfigFragment)

    abstract fun onSettingsV2Selected(action: TapTapAction, tapTapSettingsFragment: TapTapConfigurationFragment)

    abstract fun onSettingsV3Selected(action: TapTapAction, tapTapSettingsFragment: TapTapSettingsFragment)

    fun onActionSelected(action: TapTapAction, fragment: Any) {
        // A fragment of none of the three classes matches no branch, so the call does nothing.
        when (fragment) {
            is TapTapConfigFragment -> onSettingsV1Selected(action, fragment)
            is TapTapConfigurationFragment -> onSettingsV2Selected(action, fragment)
            is TapTapSettingsFragment -> onSettingsV3Selected(action, fragment)
        }
    }
}
