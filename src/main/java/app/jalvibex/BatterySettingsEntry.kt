/*
 * Describes one settings-menu entry whose content depends on the integer type: 0 and 1 are battery
 * entries backed by a ValbeVexController, and 2 is a split-screen entry backed by a
 * SplitScreenFeatureManager. The controller is picked once at construction from the application's
 * AppComponent. The getters then recompute category, key hint, title, summary and policy on every
 * read. buildArguments packs the category, the key hint and a content URI built from authority
 * into a Bundle.
 */
package app.jalvibex

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.welnolio.ProtectionMode as ScheduleMode
import app.device.BooleanFlag
import app.device.DeviceProperties
import flags.FeatureFlags
import app.provider4.AppComponent
import app.schedule.JalviBexManager
import core.hibernation.ValbeVexController
import app.splitscreen.SplitScreenFeatureManager
import app.actions.support.AppContextHelper
import app.actions.support.ToggleController

/**
 * type is never validated, so values other than 0, 1 and 2 fall through to each getter's else
 * branch, which yields the split-screen strings.
 */
class BatterySettingsEntry(
    val context: Context,
    val type: Int
) {

    /**
     * Only TYPE_SPLIT_SCREEN gets a SplitScreenFeatureManager. Every other type value, including
     * unknown ones, gets a ValbeVexController.
     */
    val manager: ToggleController = when (type) {
        TYPE_ADAPTIVE_CHARGING -> {
            val f =
                AppContextHelper.getActionsApplication().component as AppComponent
            f.valbeVexControllerProvider.get() as ValbeVexController
        }
        TYPE_BATTERY_PROTECTION -> {
            val f =
                AppContextHelper.getActionsApplication().component as AppComponent
            (f.valbeVexControllerProvider.get()) as ValbeVexController
        }
        TYPE_SPLIT_SCREEN -> {
            val f =
                AppContextHelper.getActionsApplication().component as AppComponent
            f.splitScreenFeatureManagerProvider.get() as SplitScreenFeatureManager
        }
        else -> {
            val f =
                AppContextHelper.getActionsApplication().component as AppComponent
            f.valbeVexControllerProvider.get() as ValbeVexController
        }
    }
    /**
     * Read only when buildArguments runs, so it must be assigned before that call for the URIs to
     * carry a host.
     */
    var authority: String? = null

    val policyState: Int
        get() {
            // Returns 0 when the branch condition for this type holds and 3 otherwise. Example:
            // type 0 on a device where overcharge is supported but adaptive charging is not gives
            // 0; if adaptive charging is also supported it gives 3.
            when (type) {
                TYPE_ADAPTIVE_CHARGING -> if ((manager as ValbeVexController).isOverchargeSupported() && !FeatureFlags.isAdaptiveChargingDeviceSupported()) {
                    return 0
                }
                // Battery protection needs the opposite flag result from type 0: the controller
                // must be ready and the device must support adaptive charging.
                TYPE_BATTERY_PROTECTION -> if ((manager as ValbeVexController).isReady() && FeatureFlags.isAdaptiveChargingDeviceSupported()) {
                    return 0
                }
                else -> if ((manager as SplitScreenFeatureManager).isReady()) {
                    return 0
                }
            }
            return 3
        }

    val categoryInfo: String
        get() = when (type) {
            TYPE_ADAPTIVE_CHARGING -> "com.android.settings.category.ia.battery"
            TYPE_BATTERY_PROTECTION -> "com.android.settings.category.ia.battery"
            else -> "com.android.settings.category.ia.gestures"
        }
    val keyHint: String?
        get() = when (type) {
            TYPE_ADAPTIVE_CHARGING -> "overcharge_settings_item"
            TYPE_BATTERY_PROTECTION -> "battery_protection_settings_item"
            else -> "split_screen_settings_item"
        }
    val title: String?
        get() = when (type) {
            TYPE_ADAPTIVE_CHARGING -> context.resources.getString(2131951962)
            TYPE_BATTERY_PROTECTION -> {
                val isEnabled = (manager as ValbeVexController).valbeVexRepository.isJalviBexEnabled()
                (manager as ValbeVexController).valbeVexRepository
                val type = JalviBexManager.getCurrentMode()
                // Only mode 1 maps to SCHEDULED; 0 and every other value, such as 2 or -1, map to
                // SMART.
                val scheduleMode: ScheduleMode = if (type == 0) {
                    ScheduleMode.SMART
                } else if (type != 1) {
                    ScheduleMode.SMART
                } else {
                    ScheduleMode.SCHEDULED
                }
                // When disabled, one fixed string is shown whatever the mode; when enabled, one of
                // two strings is chosen by mode.
                if (isEnabled) {
                    if (scheduleMode == ScheduleMode.SMART) context.resources.getString(2131951716) else context.resources.getString(
                        2131951715
                    )
                } else {
                    context.resources.getString(2131951714)
                }
            }
            else -> if (BooleanFlag.getFlag()) context.resources.getString(2131952428) else context.resources.getString(
                2131952488
            )
        }
    val summary: String?
        get() = when (type) {
            // The adaptive charging summary depends on the device variant. The split-screen title
            // and summary both switch on the same BooleanFlag, so they change together.
            TYPE_ADAPTIVE_CHARGING -> if (DeviceProperties.isAlternateVariant()) context.resources.getString(
                2131952447
            ) else context.resources.getString(2131952446)
            TYPE_BATTERY_PROTECTION -> context.resources.getString(2131951718)
            else -> if (BooleanFlag.getFlag()) context.resources.getString(
                2131952429
            ) else context.resources.getString(2131952205)
        }

    fun buildArguments(): Bundle {
        val outerUri = categoryInfo
        val arguments = Bundle()
        arguments.putString(
            "com.android.settings.category",
            outerUri
        )
        arguments.putString(
            "com.android.settings.keyhint",
            keyHint
        )
        // One content URI with no path is built from authority and stored under all three URI
        // keys, so title, summary and lifecycle observer resolve against the same provider.
        val uri = Uri.Builder().scheme("content").authority(authority).build().toString()
        if (this is BatterySettingsEntry) {
            arguments.putString("com.android.settings.title_uri", uri)
        }
        if (this is BatterySettingsEntry) {
            arguments.putString("com.android.settings.summary_uri", uri)
        }
        if (this is BatterySettingsEntry) {
            arguments.putString("com.android.settings.lifecycle_observer_uri", uri)
        }
        return arguments
    }

    companion object {
        private const val TYPE_ADAPTIVE_CHARGING = 0
        private const val TYPE_BATTERY_PROTECTION = 1
        private const val TYPE_SPLIT_SCREEN = 2
    }
}
