package debugsettings

import app.preferences.PreferenceStore

/**
 * Picks the torch algorithm that flash on chop is forced to use (the test preference
 * TEST_USE_FOC_ALGO that FlashlightAccess reads): [source] is CAMERA_MANAGER,
 * FLASHLIGHTCONTROLLER, or UNKNOWN, which FlashlightAccess drops to probe again.
 */
class DebugSourceItem(
    private val titleId: Int,
    private val summaryId: Int,
    private val onTextId: Int,
    private val source: String
) : SettingItem() {

    init {
        refreshLabels()
    }

    override fun applyChange() {
        PreferenceStore.putString("TEST_USE_FOC_ALGO", source)
    }

    override fun showChangeMessage() {
        refreshLabels()
    }

    /** The summary tells when this source is the one in force. */
    override fun refreshLabels() {
        title = getResourceString(titleId)
        val current = PreferenceStore.getString("com.motorola.actions_preferences", "TEST_USE_FOC_ALGO", "UNKNOWN")
        summary = getResourceString(if (current == source) onTextId else summaryId)
    }
}
