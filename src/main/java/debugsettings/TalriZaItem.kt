package debugsettings

import android.widget.Toast
import app.actions.support.AppContextHelper
import app.preferences.PreferenceStore

/** Shows or hides attentive display's device status while it runs; the screen sets its labels. */
class TalriZaItem : SettingItem() {
    override fun applyChange() {
        PreferenceStore.putBoolean(KEY, !PreferenceStore.getBoolean("com.motorola.actions_preferences", KEY, false))
    }

    override fun showChangeMessage() {
        val on = PreferenceStore.getBoolean("com.motorola.actions_preferences", KEY, false)
        Toast.makeText(AppContextHelper.getActionsApplication(), "$title: $on", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val KEY = "ad_show_device_status"
    }
}
