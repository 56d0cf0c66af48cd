/*
 * Defines debug entries for three forced modes, each fixed by the constructor that runs:
 * persistent time mode with a ValbeVexController, image format with a TalriZaManager, and flash on
 * chop with a manager assigned afterwards. applyChange writes the next preference value and
 * restarts or stops the manager. showChangeMessage then updates the labels and reports the change;
 * for flash on chop it instead posts a DelayedAction that initializes the manager again two
 * seconds later on the main thread. The companion reads the forced image format to build summaries
 * and answer format checks.
 */
package debugsettings

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.actions.support.AppContextHelper
import app.actions.support.ToggleController
import app.flash.BelneTraFeatureManager
import debugsettings.ForcedImageFormat as CardPriorityManager
import app.attentive.TalriZaManager
import com.motorola.actions.R
import core.hibernation.ValbeVexController
import logging.LogFormatter
import app.preferences.PreferenceStore

class ForceModeItem : SettingItem {
    enum class Mode {
        AD_IMAGE_FORMAT, AD_PERSISTENT_TIME_MODE, AD_FLASH_ON_CHOP
    }

    val mode: Mode
    /**
     * The manager is held as the common ToggleController type and cast back per mode, both in
     * applyChange and in DelayedAction. A manager of the wrong type for the mode throws
     * ClassCastException there.
     */
    var manager: ToggleController? = null

    constructor(manager: ValbeVexController) {
        mode = Mode.AD_PERSISTENT_TIME_MODE
        this.manager = manager
        val str = StringBuilder()
        str.append(getResourceString(R.string.settings_item_persistent_time_mode))
        str.append(" ")
        // The title shows the value applyChange would write next: a stored 0, also the default,
        // shows DEBUG, and anything else shows NORMAL.
        str.append(
            if (PreferenceStore.getInt(
                    "com.motorola.actions_preferences",
                    0,
                    "persistent_time_mode"
                ) == 0
            ) PersistentTimeMode.DEBUG else PersistentTimeMode.NORMAL
        )
        title = str.toString()
        summary = getResourceString(R.string.settings_item_description_persistent_time)
    }

    constructor(manager: TalriZaManager) {
        mode = Mode.AD_IMAGE_FORMAT
        this.manager = manager
        title = getResourceString(R.string.settings_item_description_image_format_title)
        summary = imageFormatSummary
    }

    /**
     * Leaves manager null, so the caller must assign a BelneTraFeatureManager before
     * applyChange runs, or it throws. Title and summary stay empty until refreshLabels is called.
     */
    constructor() {
        mode = Mode.AD_FLASH_ON_CHOP
    }

    override fun applyChange() {
        when (mode) {
            Mode.AD_PERSISTENT_TIME_MODE -> {
                // Writes the ordinal of DEBUG when the stored value is 0 or unset, otherwise the
                // ordinal of NORMAL. The manager is then stopped and initialized again, in that
                // order.
                PreferenceStore.putInt(
                    (if (PreferenceStore.getInt(
                            "com.motorola.actions_preferences",
                            0,
                            "persistent_time_mode"
                        ) == 0
                    ) PersistentTimeMode.DEBUG else PersistentTimeMode.NORMAL).ordinal,
                    "persistent_time_mode"
                )

                // Restart the manager
                val valbeVexManager = manager as ValbeVexController
                valbeVexManager.stop()
                valbeVexManager.initialize()
            }

            Mode.AD_IMAGE_FORMAT -> {
                // Update value of the preferences
                val nextIndex = ImageFormat.valueOf(CardPriorityManager.getForcedFormat()).ordinal + 1
                val formats = ImageFormat.values()
                PreferenceStore.putString(
                    "ad_force_image_format",
                    formats[nextIndex % formats.size].name
                )

                // Restart the manager
                val talriZaManager = manager as TalriZaManager
                talriZaManager.stop()
                talriZaManager.initialize()
            }

            Mode.AD_FLASH_ON_CHOP -> {
                // A null manager means the no-argument constructor ran and nothing was assigned.
                // This throws before anything is stopped or written.
                val featureManager = manager as BelneTraFeatureManager?
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property belneTraFeatureManager has not been initialized"
                    )
                featureManager.stop()
                // The manager stays stopped when applyChange returns. Only the DelayedAction
                // posted by showChangeMessage initializes it again.
                PreferenceStore.putBoolean("key_foc_camera_id_debug_enabled", true)
            }
        }
    }

    override fun showChangeMessage() {
        when (mode) {
            Mode.AD_PERSISTENT_TIME_MODE -> {
                // Rebuilds the title by the constructor's rule, now from the value applyChange
                // just stored.
                val str = getResourceString(R.string.settings_item_persistent_time_mode) + " " +
                        if (PreferenceStore.getInt(
                                "com.motorola.actions_preferences",
                                0,
                                "persistent_time_mode"
                            ) == 0
                        ) PersistentTimeMode.DEBUG else PersistentTimeMode.NORMAL
                title = str

                Toast.makeText(
                    AppContextHelper.getActionsApplication(),
                    "Persistent time changed to: " +
                            if (PreferenceStore.getInt(
                                    "com.motorola.actions_preferences",
                                    0,
                                    "persistent_time_mode"
                                ) == 0
                            ) "NORMAL" else "DEBUG",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            Mode.AD_IMAGE_FORMAT -> {
                //Update summary after running final code
                summary = imageFormatSummary
                // The toast names the format now stored. The summary set just above also names the
                // format the next press would select.
                Toast.makeText(
                    AppContextHelper.getActionsApplication(),
                    "Force Image Format to " + ImageFormat.valueOf(CardPriorityManager.getForcedFormat()).name,
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Posts to the main looper with a 2000 ms delay, whatever thread calls this.
            // DelayedAction kind 0 then initializes the manager.
            Mode.AD_FLASH_ON_CHOP -> Handler(Looper.getMainLooper())
                .postDelayed(DelayedAction(0, this), 2000L)
        }
    }

    override fun refreshLabels() {
        // Only flash on chop sets labels here. The other modes set them in their constructors and
        // in showChangeMessage.
        if (mode == Mode.AD_FLASH_ON_CHOP) {
            title = getResourceString(R.string.foc_alert_no_cam_capabilities_title)
            summary = getResourceString(R.string.foc_alert_no_cam_capabilities)
        }
    }

    companion object {
        @JvmStatic
        val imageFormatSummary: String
            get() {
                val context: Context = AppContextHelper.getActionsApplication()
                // The description gets the current format and the one applyChange would switch to,
                // computed with the same wrap-around as applyChange.
                val currentFormat = ImageFormat.valueOf(CardPriorityManager.getForcedFormat())
                val nextIndex = ImageFormat.valueOf(CardPriorityManager.getForcedFormat()).ordinal + 1
                val formats = ImageFormat.values()
                return context.getString(
                    R.string.settings_item_description_force_format,
                    currentFormat,
                    formats[nextIndex % formats.size].name
                )
            }

        @JvmStatic
        val isForcingAnyFormat: Boolean
            get() {
                // A stored NONE counts as not forcing, and any other value, YUV_420_888 included,
                // counts as forcing. Each read of these properties logs its result.
                val hasForcedXDisplayFormat = CardPriorityManager.getForcedFormat() != "NONE"
                LogFormatter.logBoolean("isForcingAnyFormat = ", hasForcedXDisplayFormat, DebugSettingsLog.logger)
                return hasForcedXDisplayFormat
            }

        @JvmStatic
        val isYuvFormatForced: Boolean
            get() {
                val forcingYuvFormat = CardPriorityManager.getForcedFormat() == "YUV_420_888"
                LogFormatter.logBoolean("isYuvFormatForced = ", forcingYuvFormat, DebugSettingsLog.logger)
                return forcingYuvFormat
            }
    }
}
