/*
 * Publishes ten fixed feature promotion cards as rows of a MatrixCursor. The columns come from
 * CardProjections.HEROES_COLUMNS_V3 or from the caller's projection. buildCursor does all the
 * work: for each card it usually fetches a feature manager from the AppComponent held by
 * AppContextHelper. It then walks the requested columns in order, appends one value per recognised
 * column name and adds the row. Most values are constants per card; only HERO_IS_ENABLED is
 * computed, from readiness, support and per-user checks read at the moment of the call, and
 * buildCursor never calls getRowValues.
 */
package app.hero

import actions.mediacontrol.MediaControlFeature
import actions.support.FeatureHelper
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.actions.support.UserProfileUtils
import app.attentive.TalriZaManager
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.config.ConfigHolder
import app.devicestate.DeviceStateUtil
import app.feature.state.FlipToMuteFeature
import app.flash.BelneTraFeatureManager
import app.gesture.LorleLinFeatureManager
import app.log.settings.QuickCaptureFeatureManager
import calendar.style.CalendarItemStyle
import app.provider4.AppComponent
import app.splitscreen.SplitScreenFeatureManager
import com.motorola.actions.R
import dalnonor.DalnoNor
import android.database.MatrixCursor
import welvarel.WelvaRelFeatureManager
import mitetia.MiteTiaFeature

/**
 * Holds no fields, so every cursor is rebuilt from scratch on each buildCursor call and reflects
 * feature state at that moment rather than a cached snapshot.
 */
class HeroCursorProvider : HeroProviderBase() {
    /**
     * This full column list is also the fallback buildCursor uses when no projection is given; a
     * name added here gets no value unless a matching branch is added to every row block below.
     */
    override fun getColumns(): List<String> = CardProjections.HEROES_COLUMNS_V3

    /**
     * Always null here; buildCursor assembles its rows column by column itself instead of going
     * through this hook.
     */
    override fun getRowValues(projection: Array<out String>?): Array<Any>? = null

    // One row per hero card; HERO_IS_ENABLED is 1 when the feature is available, 2 when it is not.
    override fun buildCursor(projection: Array<out String>?): MatrixCursor {
        // Both a null and an empty projection mean all columns, in the order HEROES_COLUMNS_V3
        // lists them, so an empty array gives full rows rather than a zero-column cursor.
        var columns = projection
        if (projection.isNullOrEmpty()) {
            columns = CardProjections.HEROES_COLUMNS_V3.toTypedArray()
        }

        // The !! cannot throw, because columns is either the caller's non-empty array or the
        // fallback list; the cursor's width is fixed here, and each addRow below must supply
        // exactly that many values.
        val matrixCursor = MatrixCursor(columns!!)

        // The shared component is cast to AppComponent, so a component of any other type throws
        // ClassCastException and no cursor is returned; the provider's get is called afresh on
        // each buildCursor call.
        val featureHero1: BelneTraFeatureManager = (AppContextHelper.getInstance().getComponent() as AppComponent).belneTraFeatureManagerProvider.get()
        val rowValues1 = ArrayList<Any>()
        // Values are appended in projection order, so the list lines up with the cursor's columns;
        // a repeated name appends its value twice and keeps the count right, but a name no branch
        // matches appends nothing, leaving the row short so MatrixCursor.addRow throws
        // IllegalArgumentException.
        columns.forEach { value ->
            when (value) {
                "HERO_ID" -> {
                    rowValues1.add("flash_on_chop")
                }
                "HERO_HEADER_TEXT" -> {
                    // Header, button, support text and background are placed in the cursor as
                    // integer resource ids from R, not as resolved strings or drawables.
                    rowValues1.add(R.string.hero_card_title_flash_to_chop)
                }
                "HERO_CTA_TEXT" -> {
                    rowValues1.add(R.string.hero_card_btn_flash_to_chop)
                }
                "HERO_ACTION" -> {
                    // Nine of the ten rows share this action string and the "settings" extra name;
                    // only edge_lights uses its own action and an empty extra name.
                    rowValues1.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    rowValues1.add(ConfigHolder.buildTag)
                }
                "HERO_PRIORITY" -> {
                    // Priority, version and display type are the constant 1 in all ten rows.
                    rowValues1.add(1)
                }
                "HERO_BACKGROUND" -> {
                    rowValues1.add(R.drawable.hero_card_background_flash)
                }
                "HERO_EXTRA_VALUE" -> {
                    // An enum ordinal follows declaration order in FeatureType, so reordering or
                    // inserting constants there changes the number this row publishes even though
                    // this code is untouched.
                    rowValues1.add(FeatureType.FLASH_ON_CHOP.ordinal)
                }

                "HERO_SUPPORT_TEXT" -> {
                    rowValues1.add(R.string.hero_card_message_for_flash_to_chop)
                }
                "HERO_VERSION" -> {
                    rowValues1.add(1)
                }
                "DISPLAY_TYPE" -> {
                    rowValues1.add(1)
                }
                "HERO_EXTRA_NAME" -> {
                    rowValues1.add("settings")
                }
                "HERO_IS_ENABLED" -> {
                    // The && short-circuits, so the per-user check runs only when the manager
                    // reports ready; for example a ready feature on a user that fails
                    // isSupportedForCurrentUser still yields 2.
                    rowValues1.add(if (featureHero1.isReady && UserProfileUtils.isSupportedForCurrentUser()) {
                        1
                    } else {
                        2
                    })
                }
            }
        }
        // Rows are added in a fixed order, with flash_on_chop first and split_screen tenth, and a
        // reader walking the cursor by position sees them in that order.
        matrixCursor.addRow(rowValues1)

        // Same column pattern as the first row; only the id, resource ids, FeatureType constant
        // and the manager whose readiness is tested differ.
        val featureHero2: FlipToMuteFeature = (AppContextHelper.getInstance().getComponent() as AppComponent).flipToMuteFeatureManagerProvider.get()
        val rowValues2 = ArrayList<Any>()
        columns.forEach { value ->
            when (value) {
                "HERO_ID" -> {
                    rowValues2.add("flip_to_mute")
                }
                "HERO_HEADER_TEXT" -> {
                    rowValues2.add(R.string.hero_card_title_flip_to_mute)
                }
                "HERO_CTA_TEXT" -> {
                    rowValues2.add(R.string.hero_card_btn_flip_to_mute)
                }
                "HERO_ACTION" -> {
                    rowValues2.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    rowValues2.add(ConfigHolder.buildTag)
                }
                "HERO_PRIORITY" -> {
                    rowValues2.add(1)
                }
                "HERO_BACKGROUND" -> {
                    rowValues2.add(R.drawable.hero_card_background_flip_to_mute)
                }
                "HERO_EXTRA_VALUE" -> {
                    rowValues2.add(FeatureType.FLIP_TO_DND.ordinal)
                }

                "HERO_SUPPORT_TEXT" -> {
                    rowValues2.add(R.string.hero_card_message_for_flip_to_mute)
                }
                "HERO_VERSION" -> {
                    rowValues2.add(1)
                }
                "DISPLAY_TYPE" -> {
                    rowValues2.add(1)
                }
                "HERO_EXTRA_NAME" -> {
                    rowValues2.add("settings")
                }
                "HERO_IS_ENABLED" -> {
                    rowValues2.add(if (featureHero2.isReady && UserProfileUtils.isSupportedForCurrentUser()) {
                        1
                    } else {
                        2
                    })
                }
            }
        }
        matrixCursor.addRow(rowValues2)

        // Fetched the same way as the earlier managers; its isReady feeds the three-way state
        // computed below.
        val featureHero3: MiteTiaFeature = (AppContextHelper.getInstance().getComponent() as AppComponent).miteTiaFeatureManagerProvider.get()
        val rowValues3 = ArrayList<Any>()
        columns.forEach { value ->
            when (value) {
                "HERO_ID" -> {
                    rowValues3.add("lift_to_unlock")
                }
                "HERO_HEADER_TEXT" -> {
                    rowValues3.add(R.string.hero_card_title_lift_to_unlock)
                }
                "HERO_CTA_TEXT" -> {
                    rowValues3.add(R.string.hero_card_btn_lift_to_unlock)
                }
                "HERO_ACTION" -> {
                    rowValues3.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    rowValues3.add(ConfigHolder.buildTag)
                }
                "HERO_PRIORITY" -> {
                    rowValues3.add(1)
                }
                "HERO_BACKGROUND" -> {
                    rowValues3.add(R.drawable.hero_card_background_lift_to_unlock)
                }
                "HERO_EXTRA_VALUE" -> {
                    rowValues3.add(FeatureType.LIFT_TO_UNLOCK.ordinal)
                }

                "HERO_SUPPORT_TEXT" -> {
                    rowValues3.add(R.string.hero_card_message_for_lift_to_unlock)
                }
                "HERO_VERSION" -> {
                    rowValues3.add(1)
                }
                "DISPLAY_TYPE" -> {
                    rowValues3.add(1)
                }
                "HERO_EXTRA_NAME" -> {
                    rowValues3.add("settings")
                }
                "HERO_IS_ENABLED" -> {
                    // This row has three states instead of two. Readiness is tested first, so an
                    // unready feature reports 2 even when isMiteTiaRestricted would be true, and 0
                    // appears only for a ready but restricted feature. No per-user check is made.
                    rowValues3.add(when {
                        !featureHero3.isReady -> 2
                        DeviceStateUtil.isMiteTiaRestricted() -> 0
                        else -> 1
                    })
                }
            }
        }
        matrixCursor.addRow(rowValues3)

        // Fetched like the others; only its isReady and the per-user check decide this row's
        // state.
        val featureHero4: WelvaRelFeatureManager = (AppContextHelper.getInstance().getComponent() as AppComponent).welvaRelFeatureManagerProvider.get()
        val rowValues4 = ArrayList<Any>()
        columns.forEach { value ->
            when (value) {
                "HERO_ID" -> {
                    rowValues4.add("lift_to_silence")
                }
                "HERO_HEADER_TEXT" -> {
                    rowValues4.add(R.string.hero_card_title_lift_to_silence)
                }
                "HERO_CTA_TEXT" -> {
                    rowValues4.add(R.string.hero_card_btn_not_lift_to_silence)
                }
                "HERO_ACTION" -> {
                    rowValues4.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    rowValues4.add(ConfigHolder.buildTag)
                }
                "HERO_PRIORITY" -> {
                    rowValues4.add(1)
                }
                "HERO_BACKGROUND" -> {
                    rowValues4.add(R.drawable.hero_card_background_lift_to_silence)
                }
                "HERO_EXTRA_VALUE" -> {
                    rowValues4.add(FeatureType.PICKUP_TO_STOP_RINGING.ordinal)
                }

                "HERO_SUPPORT_TEXT" -> {
                    rowValues4.add(R.string.hero_card_message_for_lift_to_silence)
                }
                "HERO_VERSION" -> {
                    rowValues4.add(1)
                }
                "DISPLAY_TYPE" -> {
                    rowValues4.add(1)
                }
                "HERO_EXTRA_NAME" -> {
                    rowValues4.add("settings")
                }
                "HERO_IS_ENABLED" -> {
                    rowValues4.add(if (featureHero4.isReady && UserProfileUtils.isSupportedForCurrentUser()) {
                        1
                    } else {
                        2
                    })
                }
            }
        }
        matrixCursor.addRow(rowValues4)

        // Fetched like the others, though this row's enabled state is computed from
        // CalendarItemStyle below.
        val featureHero5: MediaControlFeature = (AppContextHelper.getInstance().getComponent() as AppComponent).mediaControlFeatureManagerProvider.get()
        val rowValues5 = ArrayList<Any>()
        columns.forEach { value ->
            when (value) {
                "HERO_ID" -> {
                    rowValues5.add("media_control")
                }
                "HERO_HEADER_TEXT" -> {
                    rowValues5.add(R.string.hero_card_title_media_control)
                }
                "HERO_CTA_TEXT" -> {
                    rowValues5.add(R.string.hero_card_btn_media_control)
                }
                "HERO_ACTION" -> {
                    rowValues5.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    rowValues5.add(ConfigHolder.buildTag)
                }
                "HERO_PRIORITY" -> {
                    rowValues5.add(1)
                }
                "HERO_BACKGROUND" -> {
                    rowValues5.add(R.drawable.hero_card_background_media_control)
                }
                "HERO_EXTRA_VALUE" -> {
                    rowValues5.add(FeatureType.MEDIA_CONTROL.ordinal)
                }

                "HERO_SUPPORT_TEXT" -> {
                    rowValues5.add(R.string.hero_card_message_for_media_control)
                }
                "HERO_VERSION" -> {
                    rowValues5.add(1)
                }
                "DISPLAY_TYPE" -> {
                    rowValues5.add(1)
                }
                "HERO_EXTRA_NAME" -> {
                    rowValues5.add("settings")
                }
                "HERO_IS_ENABLED" -> {
                    // The state depends only on CalendarItemStyle.isFeatureSupported, with no
                    // per-user check, so a supported device reports 1 for every user.
                    rowValues5.add(if (!CalendarItemStyle.isFeatureSupported()) {
                        2
                    } else {
                        1
                    })
                }
            }
        }
        matrixCursor.addRow(rowValues5)

        // Fetched like the others, though this row's enabled state is computed from FeatureHelper
        // below.
        val featureHero6: QuickCaptureFeatureManager = (AppContextHelper.getInstance().getComponent() as AppComponent).quickCaptureFeatureManagerProvider.get()
        val rowValues6 = ArrayList<Any>()
        columns.forEach { value ->
            when (value) {
                "HERO_ID" -> {
                    rowValues6.add("quick_capture")
                }
                "HERO_HEADER_TEXT" -> {
                    rowValues6.add(R.string.hero_card_title_quick_capture)
                }
                "HERO_CTA_TEXT" -> {
                    rowValues6.add(R.string.hero_card_btn_quick_capture)
                }
                "HERO_ACTION" -> {
                    rowValues6.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    rowValues6.add(ConfigHolder.buildTag)
                }
                "HERO_PRIORITY" -> {
                    rowValues6.add(1)
                }
                "HERO_BACKGROUND" -> {
                    rowValues6.add(R.drawable.hero_card_background_quick_capture)
                }
                "HERO_EXTRA_VALUE" -> {
                    // A literal 1, unlike the other rows, which pass a FeatureType ordinal or -1,
                    // so this value does not move if FeatureType is reordered.
                    rowValues6.add(1)
                }

                "HERO_SUPPORT_TEXT" -> {
                    rowValues6.add(R.string.hero_card_message_for_quick_capture)
                }
                "HERO_VERSION" -> {
                    rowValues6.add(1)
                }
                "DISPLAY_TYPE" -> {
                    rowValues6.add(1)
                }
                "HERO_EXTRA_NAME" -> {
                    rowValues6.add("settings")
                }
                "HERO_IS_ENABLED" -> {
                    // Decided by FeatureHelper.isCameraGestureSupported together with the per-user
                    // check, which is skipped whenever the camera gesture check returns false.
                    rowValues6.add(if (FeatureHelper.isCameraGestureSupported() && UserProfileUtils.isSupportedForCurrentUser()) {
                        1
                    } else {
                        2
                    })
                }
            }
        }
        matrixCursor.addRow(rowValues6)

        // Fetched like the others; its isReady plus the per-user check decide the screenshot row's
        // state.
        val featureHero7: LorleLinFeatureManager = (AppContextHelper.getInstance().getComponent() as AppComponent).lorleLinFeatureManagerProvider.get()
        val rowValues7 = ArrayList<Any>()
        columns.forEach { value ->
            when (value) {
                "HERO_ID" -> {
                    rowValues7.add("quick_screenshot")
                }
                "HERO_HEADER_TEXT" -> {
                    rowValues7.add(R.string.hero_card_title_quick_screenshot)
                }
                "HERO_CTA_TEXT" -> {
                    rowValues7.add(R.string.hero_card_btn_quick_screenshot)
                }
                "HERO_ACTION" -> {
                    rowValues7.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    rowValues7.add(ConfigHolder.buildTag)
                }
                "HERO_PRIORITY" -> {
                    rowValues7.add(1)
                }
                "HERO_BACKGROUND" -> {
                    rowValues7.add(R.drawable.hero_card_background_quick_screenshot)
                }
                "HERO_EXTRA_VALUE" -> {
                    rowValues7.add(FeatureType.QUICK_SCREENSHOT.ordinal)
                }

                "HERO_SUPPORT_TEXT" -> {
                    rowValues7.add(R.string.hero_card_message_for_quick_screenshot)
                }
                "HERO_VERSION" -> {
                    rowValues7.add(1)
                }
                "DISPLAY_TYPE" -> {
                    rowValues7.add(1)
                }
                "HERO_EXTRA_NAME" -> {
                    rowValues7.add("settings")
                }
                "HERO_IS_ENABLED" -> {
                    rowValues7.add(if (featureHero7.isReady && UserProfileUtils.isSupportedForCurrentUser()) {
                        1
                    } else {
                        2
                    })
                }
            }
        }
        matrixCursor.addRow(rowValues7)

        // Fetched like the others, though this row's enabled state is computed from FeatureHelper
        // below.
        val featureHero8: TalriZaManager = (AppContextHelper.getInstance().getComponent() as AppComponent).talriZaManagerProvider.get()
        val rowValues8 = ArrayList<Any>()
        columns.forEach { value ->
            when (value) {
                "HERO_ID" -> {
                    rowValues8.add("attentive_display")
                }
                "HERO_HEADER_TEXT" -> {
                    rowValues8.add(R.string.hero_card_title_attentive_display)
                }
                "HERO_CTA_TEXT" -> {
                    rowValues8.add(R.string.hero_card_btn_attentive_display)
                }
                "HERO_ACTION" -> {
                    rowValues8.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    rowValues8.add(ConfigHolder.buildTag)
                }
                "HERO_PRIORITY" -> {
                    rowValues8.add(1)
                }
                "HERO_BACKGROUND" -> {
                    rowValues8.add(R.drawable.hero_card_background_attentive_display)
                }
                "HERO_EXTRA_VALUE" -> {
                    rowValues8.add(FeatureType.ATTENTIVE_DISPLAY.ordinal)
                }

                "HERO_SUPPORT_TEXT" -> {
                    rowValues8.add(R.string.hero_card_message_for_attentive_display)
                }
                "HERO_VERSION" -> {
                    rowValues8.add(1)
                }
                "DISPLAY_TYPE" -> {
                    rowValues8.add(1)
                }
                "HERO_EXTRA_NAME" -> {
                    rowValues8.add("settings")
                }
                "HERO_IS_ENABLED" -> {
                    // Decided by FeatureHelper.isTalriZaSupported and the per-user check,
                    // evaluated in that order with short-circuiting.
                    rowValues8.add(if (FeatureHelper.isTalriZaSupported() && UserProfileUtils.isSupportedForCurrentUser()) {
                        1
                    } else {
                        2
                    })
                }
            }
        }
        matrixCursor.addRow(rowValues8)

        // The only row built without fetching a feature manager; its state comes from DalnoNor
        // alone.
        val rowValues9 = ArrayList<Any>()
        columns.forEach { value ->
            when (value) {
                "HERO_ID" -> {
                    rowValues9.add("edge_lights")
                }
                "HERO_HEADER_TEXT" -> {
                    rowValues9.add(R.string.hero_card_title_ambient_edge_display)
                }
                "HERO_CTA_TEXT" -> {
                    rowValues9.add(R.string.hero_card_btn_ambient_edge_display)
                }
                "HERO_ACTION" -> {
                    // Unlike the shared settings action of the other nine rows, this row carries
                    // its own action string.
                    rowValues9.add("com.motorola.actions.dalnonor.SETTINGS")
                }
                "HERO_ACTION_PACKAGE" -> {
                    rowValues9.add(ConfigHolder.buildTag)
                }
                "HERO_PRIORITY" -> {
                    rowValues9.add(1)
                }
                "HERO_BACKGROUND" -> {
                    rowValues9.add(R.drawable.hero_card_background_ambient_edge_display)
                }
                "HERO_EXTRA_VALUE" -> {
                    // Ordinals start at 0, so -1 never collides with any FeatureType ordinal the
                    // other rows publish.
                    rowValues9.add(-1)
                }

                "HERO_SUPPORT_TEXT" -> {
                    rowValues9.add(R.string.hero_card_message_for_ambient_edge_display)
                }
                "HERO_VERSION" -> {
                    rowValues9.add(1)
                }
                "DISPLAY_TYPE" -> {
                    rowValues9.add(1)
                }
                "HERO_EXTRA_NAME" -> {
                    rowValues9.add("")
                }
                "HERO_IS_ENABLED" -> {
                    // Only DalnoNor.isFeatureSupported decides this state; no per-user check is
                    // made.
                    rowValues9.add(if (DalnoNor.isFeatureSupported()) {
                        1
                    } else {
                        2
                    })
                }
            }
        }
        matrixCursor.addRow(rowValues9)

        // Fetched like the others; only its isReady decides the last row's state.
        val featureHero10: SplitScreenFeatureManager = (AppContextHelper.getInstance().getComponent() as AppComponent).splitScreenFeatureManagerProvider.get()
        val rowValues10 = ArrayList<Any>()
        columns.forEach { value ->
            when (value) {
                "HERO_ID" -> {
                    rowValues10.add("split_screen")
                }
                "HERO_HEADER_TEXT" -> {
                    rowValues10.add(R.string.hero_card_title_split_screen)
                }
                "HERO_CTA_TEXT" -> {
                    rowValues10.add(R.string.hero_card_btn_split_screen)
                }
                "HERO_ACTION" -> {
                    rowValues10.add("com.motorola.actions.ui.settings.START")
                }
                "HERO_ACTION_PACKAGE" -> {
                    rowValues10.add(ConfigHolder.buildTag)
                }
                "HERO_PRIORITY" -> {
                    rowValues10.add(1)
                }
                "HERO_BACKGROUND" -> {
                    rowValues10.add(R.drawable.hero_card_background_split_screen)
                }
                "HERO_EXTRA_VALUE" -> {
                    rowValues10.add(FeatureType.SPLIT_SCREEN.ordinal)
                }

                "HERO_SUPPORT_TEXT" -> {
                    rowValues10.add(R.string.hero_card_message_for_split_screen)
                }
                "HERO_VERSION" -> {
                    rowValues10.add(1)
                }
                "DISPLAY_TYPE" -> {
                    rowValues10.add(1)
                }
                "HERO_EXTRA_NAME" -> {
                    rowValues10.add("settings")
                }
                "HERO_IS_ENABLED" -> {
                    // Only readiness counts for split_screen; like media_control and edge_lights,
                    // this row has no per-user check.
                    rowValues10.add(if (featureHero10.isReady) {
                        1
                    } else {
                        2
                    })
                }
            }
        }
        // The tenth and last row; adding a card means adding another full block like this one
        // before the return.
        matrixCursor.addRow(rowValues10)

        // The cursor is returned holding all ten rows and positioned before the first, as a new
        // MatrixCursor starts at -1; the caller owns it and is expected to close it.
        return matrixCursor
    }
}
