/*
 * Backs a two-state switch that blocks tap tap under game mode. Reads and visibility depend on the
 * injected TapTapFeatureManager, so the injection in init must finish before any of them run,
 * while writes go straight to GameModeFeatures.
 */
package com.motorola.actions.gamemode.dynamicpreference

import android.content.Context
import com.motorola.actions.ActionsApplication
import com.motorola.actions.gamemode.GameModeHelper
import com.motorola.extensions.prefmodels.TwoStatePrefDataModel
import gamefeatures.GameModeFeatures
import javax.inject.Inject
import taptapcore.TapTapFeatureManager

class ForbidTapTapSwitch(context: Context, authority: String) :
    TwoStatePrefDataModel(context, authority) {
    @Inject
    lateinit var tapTapFeatureManager: TapTapFeatureManager

    init {
        (ActionsApplication.get() as ActionsApplication).appComponent().inject(this)
    }

    /**
     * Reads false on devices without tap tap support even when the block flag is set, so the
     * switch shows off there.
     */
    override fun getBoolean(): Boolean {
        // 256 is the game mode flag of the tap tap feature
        return tapTapFeatureManager.isSupported() &&
            GameModeHelper.shouldBlockFeature(256)
    }

    override fun putBoolean(value: Boolean): Boolean {
        GameModeFeatures.setFeatureBlocked(value, 256)
        return true
    }

    override fun getKey(): String {
        return KEY_FORBID_TAP_TAP
    }

    override fun getDefaultBoolean(): Boolean {
        return FORBID_TAP_TAP_BY_DEFAULT
    }

    override fun isVisible(): Boolean {
        return tapTapFeatureManager.isSupported()
    }

    private companion object {
        const val KEY_FORBID_TAP_TAP: String = "key_forbid_tap_tap"

        const val FORBID_TAP_TAP_BY_DEFAULT: Boolean = true
    }
}
