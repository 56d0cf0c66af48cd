package app.device

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import app.actions.support.AppContextHelper

/** Opens the screens the features send the user to. */
object ActivityNavigator {
    @JvmField
    val LOGGER = Logger2(ActivityNavigator::class.java, "")

    /**
     * A feature that needs its accessibility service turned on sends the user to Android's
     * accessibility settings; the feature's ordinal goes with the request.
     */
    @JvmStatic
    fun requestAccessibilityPermission(featureOrdinal: Int) {
        LOGGER.debug("requestAccessibilityPermission: feature = $featureOrdinal")
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("feature", featureOrdinal)
        try {
            AppContextHelper.getActionsApplication().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LOGGER.error("No accessibility settings screen")
        }
    }
}
