package debugsettings

import android.content.Context
import actions.support.FeatureHelper
import app.screentimeout.PermissionChecks
import com.motorola.actions.R

/** Shows whether attentive display is on and has the permissions it needs; a tap re-reads it. */
class TalriZaStatusItem(val context: Context) : SettingItem() {
    init {
        refreshLabels()
    }

    override fun showChangeMessage() {
        refreshLabels()
    }

    override fun refreshLabels() {
        title = context.getString(R.string.settings_debug_talriza_status_title)
        summary = context.getString(
            R.string.settings_debug_talriza_status_summary,
            FeatureHelper.isTalriZaEnabled().toString(),
            PermissionChecks.arePermissionsGranted().toString()
        )
    }
}
