/*
 * Serves as the base for actions that start an activity in the package named by getTargetPackage.
 * launchActivity first checks whether that package already has a foreground process. It then
 * starts the intent only if the package manager can resolve it, and shows a short toast only when
 * the caller asks for one and the target was not already in front. Start failures are logged and
 * not rethrown, so callers get no result back.
 */
package action.open

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.widget.Toast
import app.actions.support.AppContextHelper
import app.device.PackageUtils
import com.motorola.actions.R

abstract class IntentLaunchAction(actionType: Int) : Action(actionType) {

    abstract fun getTargetPackage(): String?

    fun launchActivity(intent: Intent, showFeedbackToast: Boolean) {
        val context: Context = AppContextHelper.getActionsApplication()
        var isAppAlreadyRunning = false
        val targetPackage = getTargetPackage()
        // The target counts as running only if one of its processes is in the foreground
        if (targetPackage != null) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val processes = activityManager?.runningAppProcesses
            if (processes != null && !processes.isEmpty()) {
                // A process matches only when its name equals the package string exactly, so a
                // separately named process of the same app is not counted.
                for (process in processes) {
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        process.processName == targetPackage
                    ) {
                        isAppAlreadyRunning = true
                        break
                    }
                }
            }
        }

        // MATCH_DEFAULT_ONLY limits the query to activities that declare the default category. If
        // none resolve, nothing is started and only an error is logged.
        val queryIntentActivities: List<ResolveInfo?> =
            AppContextHelper.getActionsApplication().getPackageManager().queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        if (!queryIntentActivities.isEmpty()) {
            try {
                AppContextHelper.getActionsApplication().startActivity(intent)
                ActionLogB.log.log("StartActivity - Success - Attempted to start activity for " + getTargetPackage())
                // The toast is skipped when the target was already in the foreground, so
                // relaunching the app the user is looking at gives no feedback.
                if (!isAppAlreadyRunning && showFeedbackToast) {
                    showFeedbackToast()
                }
            } catch (e: SecurityException) {
                ActionLogB.log.errorWithThrowable(
                    "StartActivity - Failure - Security exception occurred while starting activity for " + getTargetPackage(),
                    e
                )
            } catch (e: ActivityNotFoundException) {
                ActionLogB.log.errorWithThrowable(
                    "StartActivity - Failure - Activity not found for package " + getTargetPackage(),
                    e
                )
            }
        } else {
            ActionLogB.log.error("StartActivity - Failure - No activities found to handle intent for " + getTargetPackage())
        }
    }

    override fun isSupported(): Boolean {
        // A null target package is passed through as is, and the result then depends on
        // PackageUtils.
        return PackageUtils.isAppEnabled(getTargetPackage())
    }

    companion object {
        fun showFeedbackToast() {
            Toast.makeText(
                AppContextHelper.getActionsApplication(),
                AppContextHelper.getActionsApplication()
                    .getString(R.string.assist_action_launch_txt),
                Toast.LENGTH_SHORT
            ).show()
            ActionLogB.log.log("FeedbackToast - Show - Displayed feedback toast to user")
        }
    }
}
