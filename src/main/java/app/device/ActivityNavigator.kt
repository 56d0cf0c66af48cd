package app.device

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.motorola.actions.R
import androidx.appcompat.app.AlertDialog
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

    // core: the feature settings screen (started by its action, with the feature's ordinal, under
    // the names its callers use), the settings suggestion activities turned on and off, the scroll
    // of a view into sight, and the confirm dialog of a feature.
    @JvmStatic
    fun launchFeatureSettings(featureOrdinal: Int) {
        val context = AppContextHelper.getActionsApplication()
        val intent = Intent("com.motorola.actions.ui.settings.START")
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("settings", featureOrdinal)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LOGGER.error("No feature settings screen")
        }
    }

    @JvmStatic
    fun openFeatureSettings(featureOrdinal: Int) = launchFeatureSettings(featureOrdinal)

    @JvmStatic
    fun navigateTo(featureOrdinal: Int) = launchFeatureSettings(featureOrdinal)

    @JvmStatic
    fun setActivityEnabled(activityClass: Class<*>, enabled: Boolean) {
        val context = AppContextHelper.getActionsApplication()
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, activityClass),
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    @JvmStatic
    fun openActivity(activityClass: Class<*>, enabled: Boolean) = setActivityEnabled(activityClass, enabled)

    @JvmStatic
    fun scrollIntoView(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), false)
    }

    /**
     * The message with an Allow button (the id the policy listeners answer to) that runs
     * clickListener and closes; cancelling runs cancelListener.
     */
    @JvmStatic
    fun createConfirmDialog(
        activity: Activity,
        clickListener: View.OnClickListener,
        cancelListener: DialogInterface.OnCancelListener,
        message: String
    ): AlertDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_policy_access, null, false)
        view.requireViewById<TextView>(R.id.message).text = message
        val dialog = AlertDialog.Builder(activity)
            .setView(view)
            .setOnCancelListener(cancelListener)
            .create()
        view.requireViewById<View>(R.id.button_allow).setOnClickListener { button ->
            clickListener.onClick(button)
            dialog.dismiss()
        }
        return dialog
    }
}
