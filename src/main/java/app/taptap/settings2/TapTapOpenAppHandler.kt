/*
 * Handles all three settings-screen versions the same way. Each callback ignores the fragment
 * passed in and sets selector.currentAction to the given action. Unlike TapTapAppListHandler, it
 * never checks a stored package or opens an app list.
 */
package app.taptap.settings2

import app.ripple.ActionSettingsHandler
import app.taptap.settings.TapTapSettingsFragment
import app.taptap2.TapTapConfigurationFragment
import app.taptap3.TapTapAction
import taptap.ui.TapTapConfigFragment

/**
 * Selects the chosen action right away, without any further configuration.
 */
class TapTapOpenAppHandler(resId: Int) : ActionSettingsHandler(
    resId
) {
    override fun onSettingsV1Selected(
        action: TapTapAction,
        tapTapSettingsFragment: TapTapConfigFragment
    ) {
        selector.currentAction = action
    }

    override fun onSettingsV2Selected(
        action: TapTapAction,
        tapTapSettingsFragment: TapTapConfigurationFragment
    ) {
        selector.currentAction = action
    }

    override fun onSettingsV3Selected(
        action: TapTapAction,
        tapTapSettingsFragment: TapTapSettingsFragment
    ) {
        selector.currentAction = action
    }
}
