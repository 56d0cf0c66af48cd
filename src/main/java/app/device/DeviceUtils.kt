/*
 * Gathers stateless helpers used across the app: clock and duration formatting, sensor lookups,
 * foreground-task, lock-state and running-service queries, a gesture broadcast for test builds,
 * and small TextView tweaks. Most helpers fetch system services from the application returned by
 * AppContextHelper instead of taking a Context, so they can be called anywhere once that
 * application exists. The foreground checks chain together: isTopPackage calls getTopPackageName,
 * which requires isScreenUnlocked, so a locked or dark screen reports no top package. Most query
 * results are logged at debug level before being returned.
 */
package app.device

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.DeadSystemException
import android.text.BidiFormatter
import android.text.TextUtils
import android.text.format.DateFormat
import android.widget.TextView
import app.actions.support.AppContextHelper
import app.compose.view.DispatchRunnable
import app.display.getPowerManagerForDisplay
import logging.LogFormatter
import app.ui.PairedViewRunnable
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object DeviceUtils {

  /**
   * Pads both fields to two digits, e.g. hour 7 and minute 5 give "07:05"; the default locale
   * decides which digits are written.
   */
  fun formatClock(hour : Int, minute : Int) : String = String.format(
    Locale.getDefault(),
    "%02d:%02d",
    *arrayOf<Any>(hour, minute)
  )

  /**
   * Formats an epoch-millisecond time as a clock time, following the user's 12/24-hour setting.
   */
  fun formatTimestamp(timestamp : Long) : String {
    val is24HourFormat = DateFormat.is24HourFormat(AppContextHelper.getActionsApplication())
    val pattern : String
    if (!is24HourFormat) {
      pattern =
        if (!is24HourFormat) "hh:mm a" else "hh:mm:ss a"
    } else {
      pattern = "HH:mm"
    }
    // getBestDateTimePattern adapts the skeleton to the locale, e.g. where the AM/PM marker is
    // placed.
    val bestDateTimePattern =
      DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern)
    // unicodeWrap marks the text's direction so it still reads correctly when embedded in
    // right-to-left text.
    return BidiFormatter.getInstance().unicodeWrap(DateFormat.format(bestDateTimePattern, timestamp).toString())
  }

  /**
   * Returns the first sensor of the given type, or null when the sensor service is missing or
   * lists none.
   */
  @JvmStatic
  fun getSensor(sensorType : Int) : Sensor? {
    val sensorManager = AppContextHelper.getActionsApplication()
      .getSystemService("sensor") as SensorManager?
    val sensors = sensorManager?.getSensorList(sensorType) ?: emptyList()
    return if (sensors.isNotEmpty()) sensors[0] else null
  }

  /**
   * Treats duration as minutes and shows it as a time of day: 135 gives hours 2 and minutes 15,
   * formatted like 02:15 in the user's 12/24-hour style. Calendar is lenient by default, so 1500
   * minutes sets hour 25, which rolls over to 01:00 on the next day.
   */
  fun formatDuration(duration : Int) : String {
    val hours = TimeUnit.MINUTES.toHours(duration.toLong())
    val minutes = duration.toLong() % TimeUnit.HOURS.toMinutes(1)
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, hours.toInt())
    calendar.set(Calendar.MINUTE, minutes.toInt())
    return formatTimestamp(calendar.timeInMillis)
  }

  /**
   * Picks one of two dimension resources depending on whether the text wraps onto more than one
   * line. lineCount is 0 before the view is laid out, so an unmeasured view gets the same size as
   * one-line text.
   */
  fun getTextSizeForLines(button: TextView) : Int {
    var textSize = 0
    if (button.lineCount > 1) {
      textSize = 1
    }
    return AppContextHelper.getActionsApplication().resources.getDimension(
      if (textSize != 0) 2131166040 else 2131166039
    ).toInt()
  }

  /**
   * Returns the top activity of the most recent task as a component string, or an empty string
   * when no task is returned. Two tasks are fetched so that when the picture-in-picture menu
   * activity is on top, the activity of the task beneath it is reported instead.
   */
  @JvmStatic
  fun getTopActivityName() : String {
    val runningTasks =
      (AppContextHelper.getActionsApplication()
        .getSystemService("activity") as? ActivityManager)?.getRunningTasks(2)
    var topActivityName = ""
    if (runningTasks != null && !runningTasks.isEmpty()) {
      topActivityName = runningTasks[0].topActivity.toString()
      if (topActivityName.contains(
          "pip.phone.PipMenuActivity",
          false
        ) && runningTasks.size > 1 && runningTasks[1] != null) {
        topActivityName = runningTasks[1].topActivity.toString()
      }
    }
    EventLog.logger.debug("Top activity name: $topActivityName")
    return topActivityName
  }

  /**
   * Returns the top activity's package only while the screen is on and unlocked; otherwise, or
   * when no task is returned, the result is null.
   */
  @JvmStatic
  fun getTopPackageName() : String? {
    val activityManager =
      AppContextHelper.getActionsApplication()
        .getSystemService("activity") as? ActivityManager
    var packageName : String? = null
    val runningTasks = activityManager?.getRunningTasks(1)
    var runningTaskInfo =
      if (runningTasks != null && runningTasks.isNotEmpty()) runningTasks[0] else null
    if (runningTaskInfo?.topActivity != null && isScreenUnlocked()) {
      packageName = runningTaskInfo.topActivity?.packageName
    }
    EventLog.logger.debug("Top task package name: $packageName")
    return packageName
  }

  /**
   * True only when the keyguard is not locked and the display is interactive. A missing keyguard
   * service counts as unlocked, but a missing power manager counts as not interactive, so that
   * case returns false.
   */
  fun isScreenUnlocked() : Boolean {
    val keyguardManager =
      AppContextHelper.getActionsApplication()
        .getSystemService("keyguard") as? KeyguardManager
    val powerManager =
      AppContextHelper.getActionsApplication().getPowerManagerForDisplay()
    var unlocked = false
    val keyguardLocked = keyguardManager?.isKeyguardLocked ?: false
    val isInteractive = powerManager?.isInteractive ?: false
    if (!keyguardLocked && isInteractive) {
      unlocked = true
    }
    EventLog.logger.debug("Is screen unlocked: $unlocked keyguard value: $keyguardLocked isInteractive value: $isInteractive")
    return unlocked
  }

  /**
   * Same lookup as getSensor, but only reports whether any sensor of the type exists.
   */
  @JvmStatic
  fun hasSensor(sensorType : Int) : Boolean {
    val sensorManager = AppContextHelper.getActionsApplication()
      .getSystemService("sensor") as SensorManager?
    return (sensorManager?.getSensorList(sensorType) ?: emptyList()).isNotEmpty()
  }

  /**
   * Scans every running service the ActivityManager reports for one whose class name equals
   * serviceClass's name. A missing activity service, a dead system server or any runtime failure
   * gives false instead of an exception.
   */
  fun isServiceRunning(context : Context, serviceClass : Class<*>) : Boolean {
    var runningServiceInfo: MutableList<ActivityManager.RunningServiceInfo>
    val activityManager =
      context.getSystemService("activity") as? ActivityManager ?: return false
    try {
      runningServiceInfo = activityManager.getRunningServices(
        Integer.MAX_VALUE
      )

      for (i in runningServiceInfo) {
        if (serviceClass.name == i.service.className) {
          return true
        }
      }
      return false

    } catch (deadSystemException : DeadSystemException) {
      EventLog.logger.error("Error while catching the running services.")
      return false
    } catch (runtimeException : RuntimeException) {
      EventLog.logger.error("Error while catching the running services.")
      return false
    }
  }

  /**
   * Null or empty names return false without querying tasks; otherwise the name must equal
   * getTopPackageName, so a locked or dark screen also yields false.
   */
  @JvmStatic
  fun isTopPackage(packageName : String?) : Boolean {
    val cond: Boolean = if (TextUtils.isEmpty(packageName)) {
      false
    } else TextUtils.equals(packageName, getTopPackageName())
    LogFormatter.logBoolean(
      "is Top package: ",
      cond,
      EventLog.logger
    )
    return cond
  }

  /**
   * Only on non-production builds with the survey package installed, sends an intent addressed to
   * that package, carrying the gesture type as the "type" extra; otherwise it does nothing.
   */
  @JvmStatic
  fun sendGestureBroadcast(type : String?) {
    val actionsApplication = AppContextHelper.getActionsApplication()
    if (!DeviceConfig.isProduction && PackageUtils.isPackageInstalled("com.motorola.survey")) {
      val intent = Intent()
      intent.`package` = "com.motorola.survey"
      intent.action = "com.motorola.internal.intent.action.GESTURE_TRIGGERED"
      intent.putExtra("type", type)
      actionsApplication.sendBroadcast(intent)
    }
  }

  /**
   * post queues the runnable on the view's UI thread, so it runs after this call returns instead
   * of during it.
   */
  fun showButton(targetButton : TextView) {
    targetButton.post(DispatchRunnable(19, targetButton))
  }

  /**
   * Queued with post like showButton, passing both views to the runnable.
   */
  fun alignButtons(leftButton : TextView, targetButton : TextView) {
    targetButton.post(
      PairedViewRunnable(
        targetButton,
        7,
        leftButton
      )
    )
  }

  // silence: height of a TextView's laid-out text (one line before layout), for lining views up.
  fun getTextHeight(textView: TextView): Int = textView.layout?.height ?: textView.lineHeight
}
