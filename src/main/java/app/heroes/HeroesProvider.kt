/*
 * Builds the list of hero card rows that this provider returns as a MatrixCursor. query settles
 * the column list first: the caller's projection, or HEROES_COLUMNS_V3 when none is given. For
 * each feature it fetches a manager from the AppComponent that AppContextHelper holds, walks the
 * projection to append one value per column name, and adds that row to the cursor. Ten rows are
 * built inline in a fixed order, and the last two come from TypedHolder.resolveHeroFeatures and
 * ApproachToSilenceHeroRow.buildRow. Nothing is kept between calls, so every query reads the
 * managers and feature checks again, and HERO_IS_ENABLED reflects the state at the time of that
 * query.
 */
package app.heroes

import android.database.MatrixCursor
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.actions.support.UserProfileUtils
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.config.ConfigHolder
import app.feature.state.FlipToMuteFeature
import app.features.approachtosilence.ApproachToSilenceFeatureManager
import app.flash.BelneTraFeatureManager
import app.gesture.LorleLinFeatureManager
import app.holder.TypedHolder
import app.log.settings.QuickCaptureFeatureManager
import app.provider4.AppComponent
import app.splitscreen.SplitScreenFeatureManager
import app.taptap3.TapTapFeatureManager
import actions.mediacontrol.MediaControlFeature
import actions.support.FeatureHelper
import app.attentive.TalriZaManager
import calendar.style.CalendarItemStyle
import com.motorola.actions.R
import app.devicestate.DeviceStateUtil
import dalnonor.DalnoNor
import welvarel.WelvaRelFeatureManager
import mitetia.MiteTiaFeature

/**
 * The suppression covers the casts of each MutableList<Any> to MutableList<Any?>? before addRow.
 * The cast changes only the static element type, so each list reaches the cursor as it was built.
 */
@Suppress("UNCHECKED_CAST")
class HeroesProvider : HeroProviderBase() {

    /**
     * Returns a new cursor on every call, holding twelve rows when no lookup or check throws. An
     * exception while building any row escapes the method: a null manager under HERO_IS_ENABLED, a
     * failed cast, or a throwing feature check. The caller then gets no cursor, and the rows
     * already added are lost with it.
     */
    override fun query(projections: Array<out String>?): MatrixCursor {
        // isNullOrEmpty handles null and a zero-length array the same way. Passing emptyArray()
        // therefore yields the full HEROES_COLUMNS_V3 layout, not a cursor with no columns.
        val projection = if (projections.isNullOrEmpty()) {
            CardProjections.HEROES_COLUMNS_V3.toTypedArray()
        } else {
            projections
        }
        // MatrixCursor.addRow rejects a row whose number of values differs from the number of
        // columns. Every row builder below, the two delegated ones included, must therefore emit
        // exactly projection.size values.
        val matrixCursor1 = MatrixCursor(projection)
        // Each manager is fetched from the component before its row is built, even when the
        // projection lacks HERO_IS_ENABLED and the manager is never read. The nullable cast lets a
        // null from the provider through, but it throws ClassCastException if the provider returns
        // an object of another type.
        val belneTraFeatureManager =
            (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
                .belneTraFeatureManagerProvider.get() as BelneTraFeatureManager?
        val columnValues1: MutableList<Any> = ArrayList()
        val projectionSize = projection.size
        // Values are appended in projection order, so each value lands under the column the caller
        // asked for. A column name with no branch in the when gets an empty value, so the row
        // still holds one value per column.
        for (i in 0 until projectionSize) {
            // Matching uses exact, case-sensitive strings. A caller asking for hero_id instead of
            // HERO_ID falls to else for that column in every inline row.
            when (projection[i]) {
                "HERO_ID" -> {
                    columnValues1.add("flash_on_chop")
                }
                "HERO_ACTION" -> {
                    columnValues1.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    // All inline rows take HERO_ACTION_PACKAGE from ConfigHolder.buildTag.
                    // Changing that value changes it for every one of these cards at once.
                    columnValues1.add(ConfigHolder.buildTag)
                }
                "HERO_BACKGROUND" -> {
                    columnValues1.add(R.drawable.ic_hero_flash_on_chop)
                }
                "HERO_CTA_TEXT" -> {
                    columnValues1.add(R.string.actions_hero_settings_chop_button_text)
                }
                "HERO_EXTRA_NAME" -> {
                    columnValues1.add("settings")
                }
                "HERO_EXTRA_VALUE" -> {
                    // An ordinal is the constant's position in FeatureType's declaration.
                    // Inserting or reordering constants there changes the number this row
                    // publishes, even though this file does not change.
                    columnValues1.add(FeatureType.FLASH_ON_CHOP.ordinal)
                }
                "HERO_HEADER_TEXT" -> {
                    columnValues1.add(R.string.actions_hero_settings_chop_short_description)
                }
                "HERO_IS_ENABLED" -> {
                    // The null guard sits inside the HERO_IS_ENABLED branch, so a null manager
                    // fails the query only when that column is requested. For example, with a
                    // projection of just HERO_ID and HERO_VERSION, the flash_on_chop row is built
                    // even if the provider returned null.
                    if (belneTraFeatureManager == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property belneTraFeatureManager has not been initialized"
                        )
                    }
                    // Both conditions must hold to emit 1. A ready manager with
                    // isSupportedForCurrentUser() false emits 2. Because && short-circuits, the
                    // user check runs only after isReady() returns true.
                    if (
                        belneTraFeatureManager.isReady() &&
                        UserProfileUtils.isSupportedForCurrentUser()
                    )
                        columnValues1.add(1)
                    else
                        columnValues1.add(2)
                }
                "HERO_PRIORITY" -> columnValues1.add(1)
                "HERO_VERSION" -> columnValues1.add(1)
                "HERO_SUPPORT_TEXT" -> columnValues1.add(R.string.actions_hero_flash_on_chop_support_text)
                "DISPLAY_TYPE" -> columnValues1.add(1)
                else -> columnValues1.add("")
            }
        }
        // Rows are added in the order they are built. flash_on_chop is at cursor position 0, and
        // each later block takes the next position.
        matrixCursor1.addRow(columnValues1 as MutableList<Any?>?)
        val flipToMuteFeatureManager =
            (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
                .flipToMuteFeatureManagerProvider.get() as FlipToMuteFeature?
        val columnValues2: MutableList<Any> = ArrayList()
        // This loop uses the same column branches as the first row; only the id, resources,
        // FeatureType constant and manager differ. A new column name has to be added to every
        // inline when block, or that row falls to else for it.
        for (i in projection.indices) {
            when (projection[i]) {
                "HERO_ID" -> {
                    columnValues2.add("flip_to_mute")
                }
                "HERO_ACTION" -> {
                    columnValues2.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    columnValues2.add(ConfigHolder.buildTag)
                }
                "HERO_BACKGROUND" -> {
                    columnValues2.add(R.drawable.ic_hero_flip_to_mute)
                }
                "HERO_CTA_TEXT" -> {
                    columnValues2.add(R.string.actions_hero_flip_to_mute_cta_text)
                }
                "HERO_EXTRA_NAME" -> {
                    columnValues2.add("settings")
                }
                "HERO_EXTRA_VALUE" -> {
                    // The flip_to_mute row publishes the ordinal of FLIP_TO_DND. HERO_ID and the
                    // FeatureType constant have different names, so neither can be derived from
                    // the other.
                    columnValues2.add(FeatureType.FLIP_TO_DND.ordinal)
                }
                "HERO_HEADER_TEXT" -> {
                    columnValues2.add(R.string.actions_hero_flip_down_short_description)
                }
                "HERO_IS_ENABLED" -> {
                    // The guard matches the first row's: a null manager raises
                    // UninitializedPropertyAccessException, with this manager's name in the
                    // message, and the whole query stops.
                    if (flipToMuteFeatureManager == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property flipToMuteFeatureManager has not been initialized"
                        )
                    }
                    if (
                        flipToMuteFeatureManager.isReady() &&
                        UserProfileUtils.isSupportedForCurrentUser()
                    )
                        columnValues2.add(1)
                    else
                        columnValues2.add(2)
                }
                "HERO_PRIORITY" -> columnValues2.add(1)
                "HERO_VERSION" -> columnValues2.add(1)
                "HERO_SUPPORT_TEXT" -> columnValues2.add(R.string.actions_hero_flip_to_mute_support_text)
                "DISPLAY_TYPE" -> columnValues2.add(1)
                else -> columnValues2.add("")
            }
        }
        matrixCursor1.addRow(columnValues2 as MutableList<Any?>?)
        val miteTiaFeatureManager =
            (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
                .miteTiaFeatureManagerProvider.get() as MiteTiaFeature?
        val columnValues3: MutableList<Any> = ArrayList()
        // lift_to_unlock fills the same columns as the other inline rows. It differs only in how
        // HERO_IS_ENABLED is chosen below.
        for (i in projection.indices) {
            when (projection[i]) {
                "HERO_ID" -> {
                    columnValues3.add("lift_to_unlock")
                }
                "HERO_ACTION" -> {
                    columnValues3.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    columnValues3.add(ConfigHolder.buildTag)
                }
                "HERO_BACKGROUND" -> {
                    columnValues3.add(R.drawable.ic_hero_lift_to_unlock)
                }
                "HERO_CTA_TEXT" -> {
                    columnValues3.add(R.string.actions_hero_lift_to_unlock_cta_text)
                }
                "HERO_EXTRA_NAME" -> {
                    columnValues3.add("settings")
                }
                "HERO_EXTRA_VALUE" -> {
                    columnValues3.add(FeatureType.LIFT_TO_UNLOCK.ordinal)
                }
                "HERO_HEADER_TEXT" -> {
                    columnValues3.add(R.string.actions_hero_lift_to_unlock_short_description)
                }
                "HERO_IS_ENABLED" -> {
                    if (miteTiaFeatureManager == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property miteTiaFeatureManager has not been initialized"
                        )
                    }
                    // There are three outcomes, checked in order. If the manager is not ready, the
                    // row gets 2 and the device-state check never runs. If it is ready and
                    // DeviceStateUtil reports a restriction, the row gets 0. If it is ready and
                    // unrestricted, the row gets 1. This is the only inline row that can emit 0,
                    // and it does not consult UserProfileUtils.
                    if (!miteTiaFeatureManager.isReady()) {
                        columnValues3.add(2)
                    } else if (DeviceStateUtil.isDeviceStateRestricted()) {
                        columnValues3.add(0)
                    } else {
                        columnValues3.add(1)
                    }
                }
                "HERO_PRIORITY" -> columnValues3.add(1)
                "HERO_VERSION" -> columnValues3.add(1)
                "HERO_SUPPORT_TEXT" -> columnValues3.add(R.string.actions_hero_lift_to_unlock_support_text)
                "DISPLAY_TYPE" -> columnValues3.add(1)
                else -> columnValues3.add("")
            }
        }
        matrixCursor1.addRow(columnValues3 as MutableList<Any?>?)
        // The lift_to_silence row pairs with FeatureType.PICKUP_TO_STOP_RINGING for
        // HERO_EXTRA_VALUE. Its header string is the pickup_to_silence one, not a lift_to_silence
        // header.
        val welvaRelFeatureManager =
            (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
                .welvaRelFeatureManagerProvider.get() as WelvaRelFeatureManager?
        val columnValues4: MutableList<Any> = ArrayList()
        for (i in projection.indices) {
            when (projection[i]) {
                "HERO_ID" -> {
                    columnValues4.add("lift_to_silence")
                }
                "HERO_ACTION" -> {
                    columnValues4.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    columnValues4.add(ConfigHolder.buildTag)
                }
                "HERO_BACKGROUND" -> {
                    columnValues4.add(R.drawable.ic_hero_lift_to_silence)
                }
                "HERO_CTA_TEXT" -> {
                    columnValues4.add(R.string.actions_hero_lift_to_silence_cta_text)
                }
                "HERO_EXTRA_NAME" -> {
                    columnValues4.add("settings")
                }
                "HERO_EXTRA_VALUE" -> columnValues4.add(FeatureType.PICKUP_TO_STOP_RINGING.ordinal)
                "HERO_HEADER_TEXT" -> {
                    columnValues4.add(R.string.actions_hero_pickup_to_silence_short_description)
                }
                "HERO_IS_ENABLED" -> {
                    if (welvaRelFeatureManager == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property welvaRelFeatureManager has not been initialized"
                        )
                    }
                    if (
                        welvaRelFeatureManager.isReady() &&
                        UserProfileUtils.isSupportedForCurrentUser()
                    )
                        columnValues4.add(1)
                    else
                        columnValues4.add(2)
                }
                "HERO_PRIORITY" -> columnValues4.add(1)
                "HERO_VERSION" -> columnValues4.add(1)
                "HERO_SUPPORT_TEXT" -> columnValues4.add(R.string.actions_hero_lift_to_silence_support_text)
                "DISPLAY_TYPE" -> columnValues4.add(1)
                else -> columnValues4.add("")
            }
        }
        matrixCursor1.addRow(columnValues4 as MutableList<Any?>?)
        // The media_control manager is fetched here in the same way as the others. The only thing
        // its row needs from it is that it is non-null under HERO_IS_ENABLED.
        val mediaControlFeatureManager =
            (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
                .mediaControlFeatureManagerProvider.get() as MediaControlFeature?
        val columnValues5: MutableList<Any> = ArrayList()
        for (i in projection.indices) {
            when (projection[i]) {
                "HERO_ID" -> {
                    columnValues5.add("media_control")
                }
                "HERO_ACTION" -> {
                    columnValues5.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    columnValues5.add(ConfigHolder.buildTag)
                }
                "HERO_BACKGROUND" -> {
                    columnValues5.add(R.drawable.ic_hero_media_control)
                }
                "HERO_CTA_TEXT" -> {
                    columnValues5.add(R.string.actions_hero_media_control_cta_text)
                }
                "HERO_EXTRA_NAME" -> {
                    columnValues5.add("settings")
                }
                "HERO_EXTRA_VALUE" -> {
                    columnValues5.add(FeatureType.MEDIA_CONTROL.ordinal)
                }
                "HERO_HEADER_TEXT" -> {
                    columnValues5.add(R.string.actions_hero_media_control_short_description)
                }
                "HERO_IS_ENABLED" -> {
                    if (mediaControlFeatureManager == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property mediaControlFeatureManager has not been initialized"
                        )
                    }
                    // The enabled value here comes from CalendarItemStyle.isFeatureSupported()
                    // alone, with no readiness check and no user-profile check. For example, a
                    // supported device gives 1 whatever the manager's state.
                    if (
                        CalendarItemStyle.isFeatureSupported()
                    )
                        columnValues5.add(1)
                    else
                        columnValues5.add(2)
                }
                "HERO_PRIORITY" -> columnValues5.add(1)
                "HERO_VERSION" -> columnValues5.add(1)
                "HERO_SUPPORT_TEXT" -> columnValues5.add(R.string.actions_hero_media_control_support_text)
                "DISPLAY_TYPE" -> columnValues5.add(1)
                else -> columnValues5.add("")
            }
        }
        matrixCursor1.addRow(columnValues5 as MutableList<Any?>?)
        // The quick_capture manager is fetched and null-checked like the others. Its enabled value
        // comes from FeatureHelper, further down.
        val quickCaptureFeatureManager =
            (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
                .quickCaptureFeatureManagerProvider.get() as QuickCaptureFeatureManager?
        val columnValues6: MutableList<Any> = ArrayList()
        for (i in projection.indices) {
            when (projection[i]) {
                "HERO_ID" -> {
                    columnValues6.add("quick_capture")
                }
                "HERO_ACTION" -> {
                    columnValues6.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    columnValues6.add(ConfigHolder.buildTag)
                }
                "HERO_BACKGROUND" -> {
                    columnValues6.add(R.drawable.ic_hero_quick_capture)
                }
                "HERO_CTA_TEXT" -> {
                    columnValues6.add(R.string.actions_hero_quick_capture_cta_text)
                }
                "HERO_EXTRA_NAME" -> {
                    columnValues6.add("settings")
                }
                "HERO_EXTRA_VALUE" -> {
                    // HERO_EXTRA_VALUE is the literal 1 here, not a FeatureType ordinal, so
                    // reordering FeatureType does not change what this row sends.
                    columnValues6.add(1)
                }
                "HERO_HEADER_TEXT" -> {
                    columnValues6.add(R.string.actions_hero_quick_capture_short_description)
                }
                "HERO_IS_ENABLED" -> {
                    if (quickCaptureFeatureManager == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property quickCaptureFeatureManager has not been initialized"
                        )
                    }
                    // Both FeatureHelper.isCameraGestureSupported() and the current-user check
                    // must be true to emit 1. Failing either one emits 2.
                    if (
                        FeatureHelper.isCameraGestureSupported() &&
                        UserProfileUtils.isSupportedForCurrentUser()
                    )
                        columnValues6.add(1)
                    else
                        columnValues6.add(2)
                }
                "HERO_PRIORITY" -> columnValues6.add(1)
                "HERO_VERSION" -> columnValues6.add(1)
                "HERO_SUPPORT_TEXT" -> columnValues6.add(R.string.actions_hero_quick_capture_support_text)
                "DISPLAY_TYPE" -> columnValues6.add(1)
                else -> columnValues6.add("")
            }
        }
        matrixCursor1.addRow(columnValues6 as MutableList<Any?>?)
        // quick_screenshot takes its header from the screenshot_on_chop string and its extra value
        // from FeatureType.QUICK_SCREENSHOT.
        val lorleLinFeatureManager =
            (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
                .lorleLinFeatureManagerProvider.get() as LorleLinFeatureManager?
        val columnValues7: MutableList<Any> = ArrayList()
        for (i in projection.indices) {
            when (projection[i]) {
                "HERO_ID" -> {
                    columnValues7.add("quick_screenshot")
                }
                "HERO_ACTION" -> {
                    columnValues7.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    columnValues7.add(ConfigHolder.buildTag)
                }
                "HERO_BACKGROUND" -> {
                    columnValues7.add(R.drawable.ic_hero_quick_screenshot)
                }
                "HERO_CTA_TEXT" -> {
                    columnValues7.add(R.string.actions_hero_quick_screenshot_cta_text)
                }
                "HERO_EXTRA_NAME" -> {
                    columnValues7.add("settings")
                }
                "HERO_EXTRA_VALUE" -> {
                    columnValues7.add(FeatureType.QUICK_SCREENSHOT.ordinal)
                }
                "HERO_HEADER_TEXT" -> {
                    columnValues7.add(R.string.actions_hero_screenshot_on_chop_short_description)
                }
                "HERO_IS_ENABLED" -> {
                    if (lorleLinFeatureManager == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property lorleLinFeatureManager has not been initialized"
                        )
                    }
                    // Same rule as flash_on_chop: 1 only when the manager is ready and the current
                    // user is supported. Otherwise the row gets 2.
                    if (
                        lorleLinFeatureManager.isReady() &&
                        UserProfileUtils.isSupportedForCurrentUser()
                    )
                        columnValues7.add(1)
                    else
                        columnValues7.add(2)
                }
                "HERO_PRIORITY" -> columnValues7.add(1)
                "HERO_VERSION" -> columnValues7.add(1)
                "HERO_SUPPORT_TEXT" -> columnValues7.add(R.string.actions_hero_quick_screenshot_support_text)
                "DISPLAY_TYPE" -> columnValues7.add(1)
                else -> columnValues7.add("")
            }
        }
        matrixCursor1.addRow(columnValues7 as MutableList<Any?>?)
        // The attentive_display manager is needed only to pass the null guard. Its enabled value
        // comes from FeatureHelper.isTalriZaSupported().
        val talriZaManager =
            (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
                .talriZaManagerProvider.get() as TalriZaManager?
        val columnValues8: MutableList<Any> = ArrayList()
        // This when lists HERO_BACKGROUND first, but branch order does not matter. The loop over
        // projection, not the when, sets the order in which values are appended.
        for (i in projection.indices) {
            when (projection[i]) {
                "HERO_BACKGROUND" -> {
                    columnValues8.add(R.drawable.ic_hero_attentive_display)
                }
                "HERO_ID" -> {
                    columnValues8.add("attentive_display")
                }
                "HERO_ACTION" -> {
                    columnValues8.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> columnValues8.add(ConfigHolder.buildTag)
                "HERO_CTA_TEXT" -> columnValues8.add(R.string.actions_hero_attentive_display_cta_text)
                "HERO_EXTRA_NAME" -> columnValues8.add("settings")
                "HERO_EXTRA_VALUE" -> columnValues8.add(FeatureType.ATTENTIVE_DISPLAY.ordinal)
                "HERO_HEADER_TEXT" -> columnValues8.add(R.string.actions_hero_attentive_display_short_description)
                "HERO_IS_ENABLED" -> {
                    if (talriZaManager == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property talriZaManager has not been initialized"
                        )
                    }
                    // Emits 1 only when FeatureHelper.isTalriZaSupported() and the current-user
                    // check are both true. Otherwise it emits 2.
                    if (
                        FeatureHelper.isTalriZaSupported() &&
                        UserProfileUtils.isSupportedForCurrentUser()
                    )
                        columnValues8.add(1)
                    else
                        columnValues8.add(2)
                }
                "HERO_PRIORITY" -> columnValues8.add(1)
                "HERO_VERSION" -> columnValues8.add(1)
                "HERO_SUPPORT_TEXT" -> columnValues8.add(R.string.actions_hero_attentive_display_support_text)
                "DISPLAY_TYPE" -> columnValues8.add(1)
                else -> columnValues8.add("")
            }
        }
        matrixCursor1.addRow(columnValues8 as MutableList<Any?>?)
        // edge_lights is the only inline row built without a manager lookup. It has no null guard,
        // cannot throw UninitializedPropertyAccessException, and its HERO_IS_ENABLED depends only
        // on DalnoNor.isFeatureSupported().
        val columnValues9: MutableList<Any> = ArrayList()
        for (i in projection.indices) {
            when (projection[i]) {
                "HERO_BACKGROUND" -> {
                    columnValues9.add(R.drawable.ic_hero_edge_lights)
                }
                "HERO_ID" -> {
                    columnValues9.add("edge_lights")
                }
                "HERO_ACTION" -> {
                    // This row alone differs from the shared settings action string in three ways:
                    // its HERO_ACTION, an empty HERO_EXTRA_NAME, and -1 as HERO_EXTRA_VALUE in
                    // place of a FeatureType ordinal.
                    columnValues9.add("com.motorola.actions.dalnonor.SETTINGS")
                }
                "HERO_ACTION_PACKAGE" -> columnValues9.add(ConfigHolder.buildTag)
                "HERO_CTA_TEXT" -> columnValues9.add(R.string.actions_hero_edge_lights_cta_text)
                "HERO_EXTRA_NAME" -> columnValues9.add("")
                "HERO_EXTRA_VALUE" -> columnValues9.add(-1)
                "HERO_HEADER_TEXT" -> columnValues9.add(R.string.actions_hero_edge_lights_short_description)
                "HERO_IS_ENABLED" ->
                    if (
                        DalnoNor.isFeatureSupported()
                    )
                        columnValues9.add(1)
                    else
                        columnValues9.add(2)
                "HERO_PRIORITY" -> columnValues9.add(1)
                "HERO_VERSION" -> columnValues9.add(1)
                "HERO_SUPPORT_TEXT" -> columnValues9.add(R.string.actions_hero_edge_lights_support_text)
                "DISPLAY_TYPE" -> columnValues9.add(1)
                else -> columnValues9.add("")
            }
        }
        matrixCursor1.addRow(columnValues9 as MutableList<Any?>?)
        // split_screen follows the same fetch-then-build pattern. It is the last row that query
        // fills inline.
        val splitScreenFeatureManager =
            (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
                .splitScreenFeatureManagerProvider.get() as SplitScreenFeatureManager?
        val columnValues10: MutableList<Any> = ArrayList()
        for (i in projection.indices) {
            when (projection[i]) {
                "HERO_ID" -> {
                    columnValues10.add("split_screen")
                }
                "HERO_ACTION" -> {
                    columnValues10.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    columnValues10.add(ConfigHolder.buildTag)
                }
                "HERO_BACKGROUND" -> {
                    columnValues10.add(R.drawable.ic_hero_split_screen)
                }
                "HERO_CTA_TEXT" -> {
                    columnValues10.add(R.string.actions_hero_split_screen_cta_text)
                }
                "HERO_EXTRA_NAME" -> {
                    columnValues10.add("settings")
                }
                "HERO_EXTRA_VALUE" -> {
                    columnValues10.add(FeatureType.SPLIT_SCREEN.ordinal)
                }
                "HERO_HEADER_TEXT" -> {
                    columnValues10.add(R.string.actions_hero_chop_for_split_screen_short_description)
                }
                "HERO_IS_ENABLED" -> {
                    if (splitScreenFeatureManager == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property splitScreenFeatureManager has not been initialized"
                        )
                    }
                    // Split screen is enabled on isReady() alone: ready gives 1, not ready gives
                    // 2, and there is no user-profile check.
                    if (!splitScreenFeatureManager.isReady()) {
                        columnValues10.add(2)
                    } else {
                        columnValues10.add(1)
                    }
                }
                "HERO_PRIORITY" -> columnValues10.add(1)
                "HERO_VERSION" -> columnValues10.add(1)
                "HERO_SUPPORT_TEXT" -> columnValues10.add(R.string.actions_hero_split_screen_support_text)
                "DISPLAY_TYPE" -> columnValues10.add(1)
                else -> columnValues10.add("")
            }
        }
        matrixCursor1.addRow(columnValues10 as MutableList<Any?>?)
        // The tap-tap row is delegated. A TypedHolder is built with 15 and false, then given the
        // manager as target. The target must be set before resolveHeroFeatures runs.
        val holder = TypedHolder(15, false)
        // This cast is non-null, unlike the nullable casts used for the inline rows. A null from
        // the provider makes it throw here, whichever columns were requested.
        holder.target = (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
            .tapTapFeatureManagerProvider.get() as TapTapFeatureManager
        // arrayOf(*projection) copies the Array<out String> into a new Array<String>.
        // resolveHeroFeatures therefore works on its own array and cannot alter projection, which
        // the next row still uses.
        matrixCursor1.addRow(holder.resolveHeroFeatures(arrayOf(*projection)))
        // As with the holder above, the manager field has to be assigned before buildRow is
        // called.
        val approachToSilenceRow = ApproachToSilenceHeroRow()
        // The non-null cast throws when the provider returns null. That failure ends the query
        // after the other eleven rows were already built.
        approachToSilenceRow.approachToSilenceFeatureManager =
            (AppContextHelper.getComponentHolder().getComponent() as AppComponent)
                .approachToSilenceFeatureManagerProvider.get() as ApproachToSilenceFeatureManager
        // buildRow receives projection itself, not a copy. Its result still has to hold
        // projection.size values, or addRow throws.
        matrixCursor1.addRow(approachToSilenceRow.buildRow(projection))
        // The cursor is returned in MatrixCursor's initial position, before the first row. Callers
        // must move it before reading values.
        return matrixCursor1
    }

    /**
     * This is the same list that query uses when no projection is given, so a default query's
     * columns match getColumns().
     */
    override fun getColumns(): List<String> = CardProjections.HEROES_COLUMNS_V3

    override fun getRowValues(projection: Array<out String>?): Array<Any>? {
        return null
    }

}
