/*
 * Handles the battery schedule alarm: it turns the feature on or off from the alarm's action
 * extra, then schedules the next alarms if the manager asks for it.
 */
package com.motorola.actions.features.valbevex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.actions.support.AppContextHelper
import com.motorola.actions.core.ActionsApplication
import app.provider4.AppComponent
import app.features.FeatureKey
import app.device.Logger2 as FeatureLogger
import core.hibernation.ValbeVexController as ValbeVexManager

class BatteryScheduleAlarmReceiver : BroadcastReceiver() {
    /**
     * Resolved when the receiver is constructed, so the application component must be ready before
     * any broadcast arrives.
     */
    private val valbeVexManager =
        (AppContextHelper.getActionsApplication().component as AppComponent).valbeVexManagerProvider.get() as ValbeVexManager

    override fun onReceive(context: Context, intent: Intent) {
        // A missing key gives the stop action and missing extras give null. Only the exact start
        // string enables the feature, so stop, null or any other value disables it.
        val actionType = intent.extras?.getString("battery_schedule_action_type", "battery_schedule_action_stop")
        logger.debug("Received alarm to start battery protection, action = $actionType")
        val shouldEnable = actionType == "battery_schedule_action_start"
        valbeVexManager.setJalviBexEnabled(shouldEnable)

        if (valbeVexManager.shouldRescheduleAlarms()) {
            logger.debug("Rescheduling alarms for next day")
            valbeVexManager.scheduleAlarms()
        }
    }

    companion object {
        private val logger = FeatureLogger(BatteryScheduleAlarmReceiver::class.java, FeatureKey.SMART_BATTERY_CUSTOM_MODE.group)
    }
}
