/*
 * Flips the boolean stored under ad_debug_output on each tap, then shows the item's title and the
 * new value in a short toast.
 */
package debugsettings

import android.widget.Toast
import app.actions.support.AppContextHelper
import app.preferences.PreferenceStore

/** Turns attentive display's debug output on or off; the screen sets its labels. */
class ForceYuvSettingItem : SettingItem() {
    override fun applyChange() {
        // An unset key reads as false, so the first tap stores true.
        PreferenceStore.putBoolean(KEY, !PreferenceStore.getBoolean("com.motorola.actions_preferences", KEY, false))
    }

    override fun showChangeMessage() {
        val on = PreferenceStore.getBoolean("com.motorola.actions_preferences", KEY, false)
        Toast.makeText(AppContextHelper.getActionsApplication(), "$title: $on", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val KEY = "ad_debug_output"
    }
}
