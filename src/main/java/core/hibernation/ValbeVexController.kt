/*
 * Decides whether battery protection is supported and enabled, starts or stops ValbeVexService,
 * and switches protection between prediction, persistent and scheduled modes through
 * JalviBexManager. Each isReady or isOverchargeSupported call rechecks support. When the answer
 * differs from the cached was* flag, the matching settings activities are toggled and the flag is
 * updated. Readiness may wait on an AI model: an uninstalled model starts a download, and its
 * INSTALLED callback reruns initialize. Scheduled mode uses two exact alarms whose PendingIntents
 * are rebuilt identically for setting and cancelling.
 */
package core.hibernation

import action.open.PredicateAdapter
import action.open.ProductWavePredicate
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.icu.util.Calendar
import android.net.Uri
import app.actions.listeners.PreferenceChangeListener
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.actions.support.ToggleController
import app.actions.support.UserProfileUtils
import app.device.DeviceProperties
import app.device.DeviceUtils
import app.device.ProductWave
import app.device.ProductWaveReader
import app.device.ServiceController
import app.device.SystemUtils2
import app.observers.ObserverListener
import app.observers.OptimizedChargingObserver
import app.observers.OverchargeProtectionObserver
import app.observers.StoppableFeature
import app.preferences.PreferenceStore
import app.provider4.AppComponent
import app.schedule.BatteryModeLog
import app.schedule.JalviBexManager
import com.motorola.actions.features.valbevex.BatteryScheduleAlarmReceiver
import com.motorola.actions.features.valbevex.ValbeVexService
import com.motorola.actions.ui.androidsettings.battery.optimizedcharging.ValbeVexOptimizedChargingActivity
import com.motorola.actions.ui.androidsettings.battery.overchargeprotection.ValbeVexOverchargeProtectionActivity
import com.motorola.actions.ui.androidsettings.battery.protection.JalviBexActivity
import com.motorola.aiservices.sdk.download.AiDownloadProvider
import com.motorola.aiservices.sdk.download.callback.AiDownloadCallback
import com.motorola.aiservices.sdk.download.model.AiDownloadResponse
import com.motorola.aiservices.sdk.download.model.AiDownloadStatus
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel
import google.availability.certs.DeviceCapabilities

/**
 * Starts and stops ValbeVexService and tracks support changes to enable or disable the
 * settings activities. It also moves battery protection between prediction, persistent and
 * scheduled modes.
 */
class ValbeVexController(
    val context: Context,
    overchargeProtectionObserver: OverchargeProtectionObserver,
    optimizedChargingObserver: OptimizedChargingObserver,
    private val optimizedChargingModel: OptimizedChargingModel
) : ToggleController, ObserverListener, StoppableFeature, AiDownloadCallback {

    /**
     * This is the last support result seen by isOverchargeSupported. Only a difference from it
     * toggles the overcharge settings activity.
     */
    private var wasOverchargeSupported = false
    /**
     * This is the last result seen by isReady. It is seeded in init without touching any
     * component, so only later changes enable or disable the adaptive-charging activity.
     */
    private var wasFeatureSupported = false
    /**
     * Lazy, so the observer is built only after valbeVexRepository, which is declared below,
     * has been assigned.
     */
    private val jalviBexObserver by lazy { JalviBexObserver(context, valbeVexRepository, this) }
    private val preferenceChangeListener = PreferenceChangeListener(6, this)
    /**
     * This is a safe cast, so when the lookup does not yield an AlarmManager, every schedule and
     * cancel call below does nothing.
     */
    private val alarmManager = AppContextHelper.getActionsApplication().getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    /**
     * The lazy observer above reads this, so it must be assigned before jalviBexObserver is first
     * used, which happens only in initialize or stop.
     */
    val valbeVexRepository: JalviBexManager =
        (AppContextHelper.getActionsApplication().component as AppComponent).valbeVexRepositoryProvider.get()

    /**
     * Both support flags are seeded directly, so the isOverchargeSupported call just below sees no
     * change and toggles no component. Each charging observer is registered only if its feature is
     * supported at construction time.
     */
    init {
        wasFeatureSupported = if (DeviceProperties.isMidRamDevice()) {
            false
        } else {
            canSupportOptimizedCharging()
        }
        wasOverchargeSupported = isAdaptiveChargingSupported()
        if(isOverchargeSupported()) {
            overchargeProtectionObserver.register(this)
        }
        if(isAdaptiveChargingSupported()) {
            optimizedChargingObserver.register(this)
        }
        HibernationDailyLogs.logger.debug("setupValbeVexListeners")
        if(DeviceCapabilities.shouldObservePreferences()) {
            PreferenceStore.addPreferenceListener(preferenceChangeListener)
        }
        isEnabled()
    }

    override fun initialize() {
        // Overcharge support alone is enough to start the service, so it can run on a mid-RAM
        // device even though isReady is always false there.
        val isFeatureReady = isReady() || isOverchargeSupported()
        if (isFeatureReady && isEnabled()) {
            // Observer registration sits inside this check, so if the service is already running,
            // the observer is not registered here even when isRegistered is false.
            if (!DeviceUtils.isServiceRunning(context, ValbeVexService::class.java)) {
                if (DeviceProperties.isMidRamDevice()) {
                    HibernationDailyLogs.logger.debug("Starting service for low memory device")
                } else {
                    HibernationDailyLogs.logger.debug("Starting service")
                }
                ServiceController.startServiceSafely(Intent(context, ValbeVexService::class.java))
                val valbeVexProtectionObserver = jalviBexObserver
                if(!valbeVexProtectionObserver.isRegistered) {
                    val uri = Uri.parse("content://com.motorola.android.providers.settings/secure/battery_protection_enabled")
                    JalviBexObserverLog.logger.debug("Register - uri = $uri")
                    // With notifyForDescendants set to true, changes to URIs under this one also
                    // reach onChange.
                    valbeVexProtectionObserver.context.contentResolver.registerContentObserver(uri, true, valbeVexProtectionObserver)
                    valbeVexProtectionObserver.isRegistered = true
                    JalviBexObserverLog.logger.debug("JalviBexObserver registered")
                }
            }
        }
    }

    override fun activate() {

    }

    /**
     * Mid-RAM devices return before any check, so no model download is requested and no component
     * is toggled on them. Otherwise the check runs on every call and, as a side effect, flips the
     * adaptive-charging activity when support has changed.
     */
    override fun isReady(): Boolean {
        if (DeviceProperties.isMidRamDevice()) {
            return false
        }
        val newIsFeatureSupported = canSupportOptimizedCharging()
        if (newIsFeatureSupported != wasFeatureSupported) {
            HibernationDailyLogs.logger.debug(
                "isFeatureSupported changed value from $wasFeatureSupported to $newIsFeatureSupported"
            )
            setComponentsEnabled(controller = this, isAdaptiveChargingEnabled = newIsFeatureSupported)
            wasFeatureSupported = newIsFeatureSupported
        }
        HibernationDailyLogs.logger.debug("isFeatureSupported $newIsFeatureSupported")
        return newIsFeatureSupported
    }

    /**
     * Falls back to the feature type's default when smart_battery_enabled has never been written.
     */
    override fun isEnabled(): Boolean {
        val isFeatureEnabled = PreferenceStore.getBoolean(
            "smart_battery_enabled",
            FeatureType.SMART_BATTERY.defaultEnabled
        )
        HibernationDailyLogs.logger.debug("FeatureEnabledCheck - Result - isFeatureEnabled = $isFeatureEnabled")
        return isFeatureEnabled
    }

    fun cancelAlarms() {
        HibernationDailyLogs.logger.debug("Cancel all scheduled alarms")
        // Extras are not part of PendingIntent matching, so request codes 0 and 1 are what keep
        // the start and stop alarms apart. They must stay equal to the codes in scheduleAlarms for
        // cancel to hit the alarms that were set.
        val startAlarmIntent = createAlarmIntent(0, "battery_schedule_action_start")
        alarmManager?.cancel(startAlarmIntent)
        val endAlarmIntent = createAlarmIntent(1, "battery_schedule_action_stop")
        alarmManager?.cancel(endAlarmIntent)
    }

    /**
     * Only SecurityException becomes false here. Any other exception from the support or
     * model-status checks propagates to the caller.
     */
    fun canSupportOptimizedCharging(): Boolean {
        return try {
            isAdaptiveChargingSupported() && isAiServicesAvailable()
        } catch (e: SecurityException) {
            HibernationDailyLogs.logger.debug("OptimizedChargingSupportCheck - Exception - SecurityException caught: ${e.message}")
            false
        }
    }

    fun isOverchargeSupported(): Boolean {
        val isOverchargeProtectionSupported = isAdaptiveChargingSupported()
        if(isOverchargeProtectionSupported != wasOverchargeSupported) {
            HibernationDailyLogs.logger.debug(
                "OverchargeSupportCheck - Changed - isOverchargeSupported changed value from $wasOverchargeSupported to " +
                        "$isOverchargeProtectionSupported"
            )
            setComponentsEnabled(controller = this, isOverchargeEnabled = isOverchargeProtectionSupported)
            wasOverchargeSupported = isOverchargeProtectionSupported
        }
        HibernationDailyLogs.logger.debug("isOverchargeSupported $isOverchargeProtectionSupported")
        return isOverchargeProtectionSupported
    }

    /**
     * Only an Available model yields true. Uninstalled requests a download with this controller as
     * callback and still returns false, so readiness turns true only on a later check, after
     * onDownloadResponse reports INSTALLED.
     */
    private fun isAiServicesAvailable(): Boolean {
            when (optimizedChargingModel.getStatus()) {
                is AiStatus.Available -> {
                    HibernationDailyLogs.logger.debug("AiServicesCheck - Available - Optimize model is installed and ready to use")
                    return true
                }

                is AiStatus.Uninstalled -> {
                    HibernationDailyLogs.logger.debug("AiServicesCheck - Uninstalled - Optimize model is uninstalled, requesting download...")
                    val aiDownloadProvider = AiDownloadProvider(context)
                    aiDownloadProvider.downloadModel(this, UseCase.OPTIMIZED_CHARGING)
                }

                else -> {
                    HibernationDailyLogs.logger.debug("AiServicesCheck - Unavailable - Optimize model is unavailable")
                }
            }
            return false
    }

    /**
     * Each alarm fires once and is set for the next time its hour and minute come round. At 22:00
     * with a 21:00–07:00 schedule, both land on the following day: the end at 07:00 and the start
     * at 21:00.
     */
    fun scheduleAlarms() {
        val schedule = valbeVexRepository.getJalviBexSchedule()
        val startAlarmIntent = createAlarmIntent(0, "battery_schedule_action_start")
        val startTimeMs = getNextOccurrenceMillis(schedule.startHour, schedule.startMinute)
        HibernationDailyLogs.logger.debug("Scheduling start alarm for ${java.util.Calendar.getInstance().apply { timeInMillis = startTimeMs }.time}")
        alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTimeMs, startAlarmIntent)
        val endAlarmIntent = createAlarmIntent(1, "battery_schedule_action_stop")
        val endTimeMs = getNextOccurrenceMillis(schedule.endHour, schedule.endMinute)
        HibernationDailyLogs.logger.debug("Scheduling end alarm for ${java.util.Calendar.getInstance().apply { timeInMillis = endTimeMs }.time}")
        alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, endTimeMs, endAlarmIntent)
    }

    /**
     * This is true only for the same combination under which setJalviBexEnabled(true) calls
     * scheduleAlarms: protection enabled, protection mode 1 and schedule-mode preference 1.
     */
    fun shouldRescheduleAlarms(): Boolean {
        val isEnabled = valbeVexRepository.isJalviBexEnabled() && valbeVexRepository.getJalviBexMode() == 1 &&
                PreferenceStore.getInt("com.motorola.actions_preferences", 0, "battery_protection_schedule_mode") == 1
        HibernationDailyLogs.logger.debug("Should alarms be rescheduled = $isEnabled")
        return isEnabled
    }

    /**
     * INSTALLED reruns initialize, which rechecks readiness through isReady and may then start the
     * service. Every other status is only logged.
     */
    override fun onDownloadResponse(response: AiDownloadResponse) {
        when (response.status) {
            AiDownloadStatus.INSTALLED -> initialize()
            AiDownloadStatus.INSTALLING -> {
                HibernationDailyLogs.logger.debug("onDownloadResponse - Installing = ${response.bytesDownloaded.toFloat() / response.totalBytesToDownload}")
            }
            AiDownloadStatus.FAILED -> {
                HibernationDailyLogs.logger.debug("onDownloadResponse - Failed response received = ${response.error}")
            }
            else -> {
                HibernationDailyLogs.logger.debug("onDownloadResponse - $response")
            }
        }
    }

    /**
     * Brings the stored mode flags in line with the requested state. Most mode changes are guarded
     * by the current flag, so repeating a call mostly just re-arms or cancels the alarms.
     */
    fun setJalviBexEnabled(isEnabled: Boolean) {
        val mode = valbeVexRepository.getJalviBexMode()
        HibernationDailyLogs.logger.debug("Toggle battery protection enabled to = $isEnabled, current protection mode = $mode")
        if(isEnabled) {
            // A mode value other than 0 or 1 changes nothing here.
            when(valbeVexRepository.getJalviBexMode()) {
                // Mode 0 turns persistent mode off and the prediction preference on, then cancels
                // any scheduled alarms.
                0 -> {
                    if (valbeVexRepository.isPersistentModeEnabled()) {
                        JalviBexManager.disablePersistentMode()
                    }
                    if(!valbeVexRepository.isMayaPredictionModeEnabled()) {
                        BatteryModeLog.logger.debug("EnableMayaPredictionMode")
                        PreferenceStore.putBoolean("smart_battery_maya_prediction_mode_enabled", true)
                    }
                    cancelAlarms()
                }
                // Mode 1 turns prediction off, then follows the schedule-mode preference. A
                // schedule-mode value other than 0 or 1 leaves persistent mode and the alarms as
                // they were.
                1 -> {
                    if(valbeVexRepository.isMayaPredictionModeEnabled()) {
                        JalviBexManager.disableMayaPredictionMode()
                    }
                    when(PreferenceStore.getInt("com.motorola.actions_preferences", 0, "battery_protection_schedule_mode")) {
                        0 -> {
                            if(!valbeVexRepository.isPersistentModeEnabled()) {
                                JalviBexManager.enablePersistentMode()
                            }
                            cancelAlarms()
                        }
                        // Both bounds are taken on today's date. With a 22:00–06:00 schedule the
                        // start is after the end. So 23:30 counts as inside through the second
                        // branch, 03:00 through the last branch, and 12:00 is outside.
                        1 -> {
                            val schedule = valbeVexRepository.getJalviBexSchedule()
                            val now = System.currentTimeMillis()
                            val startTime = getTodayTimeMillis(schedule.startHour, schedule.startMinute)
                            val endTime = getTodayTimeMillis(schedule.endHour, schedule.endMinute)
                            val isWithinRange = when {
                                startTime <= endTime -> {
                                    // Normal range (e.g., 9 AM to 5 PM)
                                    now in startTime..endTime
                                }
                                now >= startTime -> {
                                    // Current time is between startTime and midnight
                                    true
                                }
                                else -> {
                                    // Current time is between midnight and endTime
                                    now <= endTime
                                }
                            }
                            HibernationDailyLogs.logger.debug("Is current time inside schedule range = $isWithinRange")
                            // Update behavior based on whether it's within the range
                            if (isWithinRange) {
                                if(!valbeVexRepository.isPersistentModeEnabled()) {
                                    JalviBexManager.enablePersistentMode()
                                }
                            } else {
                                // Outside the window, persistent mode is disabled without checking
                                // its current state.
                                JalviBexManager.disablePersistentMode()
                            }
                            // The alarms are armed whether or not now is inside the window, so the
                            // next start and end transitions are both handled.
                            scheduleAlarms()
                        }
                    }
                }
            }
        } else {
            if(valbeVexRepository.isPersistentModeEnabled()) {
                JalviBexManager.disablePersistentMode()
            }
            if(valbeVexRepository.isMayaPredictionModeEnabled()) {
                JalviBexManager.disableMayaPredictionMode()
            }
            cancelAlarms()
        }
    }

    /**
     * Like initialize, this touches the observer only when the service is found running. If it is
     * not running, a registered observer stays registered.
     */
    override fun stop() {
        if (DeviceUtils.isServiceRunning(context, ValbeVexService::class.java)) {
            HibernationDailyLogs.logger.debug("Stopping service")
            context.stopService(Intent(context, ValbeVexService::class.java))
            val valbeVexProtectionObserver = jalviBexObserver
            if(valbeVexProtectionObserver.isRegistered) {
                valbeVexProtectionObserver.context.contentResolver.unregisterContentObserver(valbeVexProtectionObserver)
                valbeVexProtectionObserver.isRegistered = false
                JalviBexObserverLog.logger.debug("JalviBexObserver unregistered")
            }
        }
    }

    companion object {

        /**
         * Each caller passes only the argument for the feature whose support changed, so the other
         * argument stays null.
         */
        private fun setComponentsEnabled(
            controller: ValbeVexController,
            isAdaptiveChargingEnabled: Boolean? = null,
            isOverchargeEnabled: Boolean? = null) {
            // With the override, one JalviBexActivity stands for both features. The
            // adaptive-charging value wins when both are given, and giving neither disables it.
            val hasResourceOverride = with(controller) { DeviceCapabilities.useJalviBexActivity() }
            if(hasResourceOverride) {
                var isFeatureEnabled = if(isAdaptiveChargingEnabled != null) {
                    isAdaptiveChargingEnabled
                } else if (isOverchargeEnabled != null) {
                    isOverchargeEnabled
                } else {
                    false
                }
                @Suppress("UNCHECKED_CAST")
                ServiceController.setComponentEnabled(
                    JalviBexActivity::class.java as Class<*>,
                    isFeatureEnabled
                )
            } else {
                // Without the override each feature has its own activity, and a null argument
                // leaves that activity's enabled state unchanged.
                if(isAdaptiveChargingEnabled != null) {
                    @Suppress("UNCHECKED_CAST")
                    ServiceController.setComponentEnabled(
                        ValbeVexOptimizedChargingActivity::class.java as Class<*>,
                        isAdaptiveChargingEnabled
                    )
                }
                if(isOverchargeEnabled != null) {
                    @Suppress("UNCHECKED_CAST")
                    ServiceController.setComponentEnabled(
                        ValbeVexOverchargeProtectionActivity::class.java as Class<*>,
                        isOverchargeEnabled
                    )
                }
            }
        }

        /**
         * Support needs three things. The device's product wave must pass the
         * ProductWavePredicate, or the product name must carry the listed prefix. The current user
         * must be the system user. The config_defaultAdpativeChargingConfigPackage resource must
         * name this app's package. An absent product wave counts as not allowed rather than
         * failing.
         */
        private fun isAdaptiveChargingSupported(): Boolean {
            val productWave = ProductWaveReader.readProductWave()
            val isWaveAllowed = productWave.isPresent() &&
                    productWave.map(PredicateAdapter(2, ProductWavePredicate(ProductWave(2021, 1), 2)))
                        .orElse(false) as Boolean
            HibernationDailyLogs.logger.debug("isWaveAllowed = $isWaveAllowed")
            return if (
                (isWaveAllowed || DeviceProperties.isProductNamePrefixed("burton"))
                && UserProfileUtils.isSystemUser()
            ) {
                val adaptiveChargingPackageName = SystemUtils2.getStringResource("config_defaultAdpativeChargingConfigPackage").orElse("")
                adaptiveChargingPackageName == AppContextHelper.getActionsApplication().packageName
            } else {
                false
            }
        }

        /**
         * FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
         * FLAG_IMMUTABLE keeps others from altering the intent. The receiver tells start from stop
         * by the battery_schedule_action_type extra.
         */
        private fun createAlarmIntent(requestCode: Int, action: String): PendingIntent {
            val intent = Intent(AppContextHelper.getActionsApplication(), BatteryScheduleAlarmReceiver::class.java)
            intent.putExtra("battery_schedule_action_type", action)
            return PendingIntent.getBroadcast(
                AppContextHelper.getActionsApplication(),
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * Unlike getNextOccurrenceMillis, this never moves to the next day, so the result may lie
         * in the past. setJalviBexEnabled relies on this to compare both bounds on the same date.
         */
        fun getTodayTimeMillis(hour: Int, minute: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        /**
         * Only a time strictly before now rolls over to tomorrow. At 08:30, 08:00 gives tomorrow
         * 08:00 and 09:00 gives today 09:00. Seconds are zeroed, so at 08:00:30 a request for
         * 08:00 already counts as past and moves to tomorrow.
         */
        fun getNextOccurrenceMillis(hour: Int, minute: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            if (calendar.timeInMillis < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            return calendar.timeInMillis
        }

        val supportedCarriers = arrayOf(
            "reteu",
            "retgb",
            "o2gb",
            "o2de",
            "bouyfr",
            "eegb",
            "tescogb",
            "yoigo",
            "reteu2",
            "retmea",
            "vfeu",
            "3gb",
            "tescoie",
            "3ie",
            "timit",
            "retma",
            "windit",
            "telhu",
            "oraeu",
            "dteu",
            "teleu",
            "pluspl",
            "tefes",
            "altice",
            "vipeu",
            "veoneu",
            "openeu",
            "demogb",
            "retdemo"
        )
    }

    /** The battery settings repository, under the name the daily check reads it by. */
    fun getJalviBexManager(): JalviBexManager = valbeVexRepository

    /** Battery (overcharge) protection on or off, as the daily hibernation check switches it. */
    fun updateOverchargeProtection(isEnabled: Boolean) = setJalviBexEnabled(isEnabled)
}
