package debugsettings

import app.preferences.PreferenceStore

/**
 * Forces attentive display's camera frames to one image format while it is on: [kind] 0 the YUV
 * format, 1 the postview format. A tap flips it.
 */
class ImageFormatItem(
    private val kind: Int,
    private val titleId: Int,
    private val headerId: Int,
    private val summaryId: Int
) : SettingItem() {

    private val key = if (kind == 0) "ad_force_yuv_format" else "ad_force_postview_format"

    init {
        refreshLabels()
    }

    override fun applyChange() {
        PreferenceStore.putBoolean(key, !PreferenceStore.getBoolean("com.motorola.actions_preferences", key, false))
    }

    override fun showChangeMessage() {
        refreshLabels()
    }

    override fun refreshLabels() {
        val forced = PreferenceStore.getBoolean("com.motorola.actions_preferences", key, false)
        title = getResourceString(headerId)
        summary = getResourceString(if (forced) titleId else summaryId)
    }
}
