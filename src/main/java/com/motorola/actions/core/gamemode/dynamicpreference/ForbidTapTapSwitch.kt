/*
 * Backs a two-state preference tied to game mode flag 256. It is visible only when the tap tap
 * manager reports ready, and it reads as on only when that manager is ready and game mode blocks
 * the flag. Changes are written through the settings manager.
 */
package com.motorola.actions.core.gamemode.dynamicpreference

import android.content.Context

import com.motorola.actions.core.gamemode.GameModeHelper
import com.motorola.extensions.prefmodels.TwoStatePrefDataModel

import common.MotorolaSettingsManager

import app.provider4.AppComponent

import app.actions.support.AppContextHelper

import javax.inject.Inject

import app.taptap3.TapTapFeatureManager

class ForbidTapTapSwitch(context: Context, key: String) : TwoStatePrefDataModel(context, key) {
    private companion object {
        const val KEY_FORBID_TAP_TAP = "key_forbid_tap_tap"
        const val FORBID_TAP_TAP_BY_DEFAULT = true
    }

    @Inject lateinit var tapTapFeatureManager: TapTapFeatureManager

    /**
     * Fills the lateinit manager from the app component's provider at construction. isVisible and
     * getBoolean read it and depend on this having run.
     */
    init {
        ForbidTapTapSwitch_MembersInjector.injectTapTapFeatureManager(
                this,
                AppContextHelper.getActionsApplication().appComponent
                        .tapTapFeatureManagerProvider.get() as TapTapFeatureManager
        )
    }

    override fun getKey() = KEY_FORBID_TAP_TAP
    override fun isVisible() = tapTapFeatureManager.isReady()
    override fun getDefaultBoolean() = FORBID_TAP_TAP_BY_DEFAULT
    override fun getBoolean(): Boolean {
        // 256 is the game mode flag for the tap tap feature
        return (tapTapFeatureManager.isReady() && GameModeHelper.shouldBlockFeature(256))
    }

    /**
     * Writes the flag whether or not the manager is ready, and always reports success.
     */
    override fun putBoolean(newValue: Boolean): Boolean {
        MotorolaSettingsManager.updateGameModeSetting(256, newValue)
        return true
    }
}
