/*
 * Switches to the most recent task other than the current one and the home launcher, falling back
 * to a GoHomeAction when there is none. perform reads up to four running tasks and drops the first
 * as the current task. It picks the first remaining task whose top activity is not in the default
 * home package, then asks the activity manager wrapper to bring that task back from recents.
 * Failures while switching are only logged.
 */
package action.open

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import app.actions.support.AppContextHelper
import android.text.TextUtils
import com.motorola.actions.core.ActionsApplication
import motorola.wrap.android.app.ActivityManager_wrap

class SwitchToLastAppAction : Action(0) {
    val application: ActionsApplication = AppContextHelper.getActionsApplication()
    val activityManager: ActivityManager? =
        application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    val enabled: Boolean = true

    override fun perform() {
        ActionLogA.log.log("DoAction - Start - Attempting to switch to the last app")
        ActionLogA.log.log("GetLastTaskId - Attempt - Retrieving the ID of the last task")
        
        // This is null when the activity manager is unavailable, which leads to the home fallback
        // below.
        val taskInfoList: List<ActivityManager.RunningTaskInfo>? = this.activityManager?.getRunningTasks(4)
        
        val lastTaskId: Int? = run {
            // Fewer than two tasks means there is no previous task to return to.
            if (taskInfoList == null || taskInfoList.size < 2) {
                null  // Will lead to if (taskId != null) to become false
            } else {
                val tasks = taskInfoList.toMutableList()
                // Remove and ignore the current running task
                tasks.removeAt(0)
                
                // Iterate through the rest and return the id of the first one that isn't the launcher
                for (task in tasks) {
                    val launcherIntent =
                        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    val resolveInfo =
                        application.packageManager.resolveActivity(launcherIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    val launcherPackageName = resolveInfo?.activityInfo?.packageName
                    ActionLogA.log.log("GetCurrentLauncher - Info - Current launcher Package Name: " + launcherPackageName)
                    
                    val packageName = task.topActivity?.packageName
                    ActionLogA.log.log("IsThisLauncherTask - Check - Current iterate package: $packageName")
                    // For tasks [current, launcher, mail], the current task is removed, the
                    // launcher task is skipped and mail's id is returned. A task with no top
                    // activity has a null package and is returned unless the launcher could not be
                    // resolved either, since two nulls compare equal.
                    if (!TextUtils.equals(packageName, launcherPackageName)) {
                        ActionLogA.log.log("FindLastTaskId - Success - Found last task ID: " + task.taskId)
                        return@run task.taskId
                    }
                }
                null  // Explicit return null if no suitable task found
            }
        }

        if (lastTaskId != null) {
            val taskId = lastTaskId
            ActionLogA.log.log("SwitchToLastApp - Attempt - Switching to ID:" + taskId)
            try {
                // Empty Bundle options are passed, so no launch options are set.
                ActivityManager_wrap.startActivityFromRecents(
                    this.activityManager,
                    taskId,
                    Bundle()
                )
                ActionLogA.log.log("SwitchToLastApp - Success - Switch pass")
            } catch (e: Exception) {
                if (e is SecurityException) {
                    ActionLogA.log.log("SwitchToLastApp - Failure - Permission denied: requires android.permission.START_TASKS_FROM_RECENTS")
                } else {
                    ActionLogA.log.log("SwitchToLastApp - Failure - Unable to perform the gesture due to exception: $e")
                }
            }
        } else {
            ActionLogA.log.log("DoAction - Failure - No recent task, going back to home.")
            GoHomeAction(0).perform()
        }
    }

    /**
     * Always true because enabled is fixed, unlike the base default of false.
     */
    override fun isEnabled(): Boolean = enabled

    override fun isSupported(): Boolean = true
}
