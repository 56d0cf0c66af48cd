/*
 * Decides from bit masks in the game mode setting which gestures stay blocked while game mode
 * runs, and whether the game mode feature exists on the device.
 */
package com.motorola.actions.core.gamemode

import android.content.Context
import androidx.annotation.IntDef
import common.MotorolaSettingsManager
import app.device.PackageUtils as PackageChecker

object GameModeHelper {
    private const val GAME_MODE_FEATURE_FLAG = "com.motorola.software.game_mode"

    private const val GAME_MODE_PACKAGE = "com.motorola.gamemode"

    @JvmStatic
    fun isGameModeActiveForFeature(context: Context, @GameModeMask feature: Int) =
        shouldBlockFeatureInGameMode(feature) && isGameModeFeatureAvailable(context)

    /**
     * Checks only the feature's own bits, not the game mode bit or availability; all bits of
     * feature must be set.
     */
    @JvmStatic
    fun shouldBlockFeature(@GameModeMask feature: Int) =
        (MotorolaSettingsManager.getGameModeSetting() and feature) == feature

    /**
     * With setting 0x8020 and FEATURE_QUICK_CAPTURE (0x20) this is true; with 0x0020 it is false,
     * because the 0x8000 game mode bit is clear.
     */
    private fun shouldBlockFeatureInGameMode(@GameModeMask feature: Int): Boolean {
        return MotorolaSettingsManager.getGameModeSetting().run {
            (this and FEATURE_GAME_MODE) == FEATURE_GAME_MODE && (this and feature) == feature
        }
    }

    fun isGameModeFeatureAvailable(context: Context) = context.packageManager
        .hasSystemFeature(GAME_MODE_FEATURE_FLAG) &&
            PackageChecker.isPackageInstalled(GAME_MODE_PACKAGE)

    @IntDef(
        FEATURE_QUICK_SCREEENSHOT,
        FEATURE_SWIPE_TO_SHRINK,
        FEATURE_FAST_FLASHLIGHT,
        FEATURE_QUICK_CAPTURE,
        FEATURE_SPLIT_SCREEN,
        FEATURE_MUTE_SOUND,
        FEATURE_TAP_TAP,
        FEATURE_GAME_MODE
    )
    @Retention(AnnotationRetention.RUNTIME)
    annotation class GameModeMask

    //Features to be tested
    const val FEATURE_QUICK_SCREEENSHOT: Int = 0x01
    const val FEATURE_SWIPE_TO_SHRINK: Int = 0x02
    /**
     * The shifts give 0x20, 0x40, 0x80 and 0x100, so together with 0x01, 0x02 and 0x08 every mask
     * here is a distinct single bit.
     */
    const val FEATURE_QUICK_CAPTURE: Int = 0x08 shl 2
    const val FEATURE_SPLIT_SCREEN: Int = 0x08 shl 3
    const val FEATURE_MUTE_SOUND: Int = 0x08 shl 4
    const val FEATURE_FAST_FLASHLIGHT: Int = 0x08
    const val FEATURE_TAP_TAP: Int = 0x08 shl 5

    //Game Mode
    const val FEATURE_GAME_MODE: Int = 0x08 shl 12
}
