package debugsettings

import app.preferences.PreferenceStore

/** The image format the debug menu forces, by name (ad_force_image_format); "NONE" when none is. */
object ForcedImageFormat {
    @JvmStatic
    fun getForcedFormat(): String = PreferenceStore.getString("ad_force_image_format", ImageFormat.NONE.name)
}
