package dnd

import app.actions.support.AppContextHelper
import android.net.Uri

/**
 * Tells the readers of the battery configuration provider (ValbeVexConfigProvider) that the charge
 * limits changed, so they query them again.
 */
object FlipDndController {
    private val CONFIG_URI: Uri = Uri.parse("content://com.motorola.batteryconfiguration/config")

    @JvmStatic
    fun disable() {
        AppContextHelper.getActionsApplication().contentResolver.notifyChange(CONFIG_URI, null)
    }
}
