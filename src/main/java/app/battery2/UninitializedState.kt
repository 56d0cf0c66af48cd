/*
 * Performs the start-up work of the state machine when an uninitialized event arrives; every other
 * event only logs a warning. It deactivates adaptive charging and clears the prediction-ready
 * flag. It then reads the current battery broadcast to decide whether a charging source is
 * present, requesting code 1 when one is and code 2 when none is. Only after that transition does
 * it register the power connection listener and, if not already registered, the time-change
 * receiver that MayaLimitState.stopMonitoring unregisters.
 */
package app.battery2

import app.battery2.UninitializedStateLog as UninitializedStateLogger
import android.content.Intent
import android.content.IntentFilter
import app.valbevex4.PIContext
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import app.display.registerReceiverWithPermission
import valbevex.PDValbeVexControllerLogger
import valbevex.PowerConnectionLogger
import valbevex.TimeChangeLogger
import java.util.Calendar

/**
 * 未初始化状态
 */
class UninitializedState(piContext: PIContext, timeStamp: Calendar) : PowerState(piContext, timeStamp) {

    override fun onUninitialized(uninitializedState: UninitializedStateEvent) {
        val context = owner as PIContext

        context.platformAccess.deactivateAdaptiveCharging()
        val batteryController = context.platformAccess
        val jalviBex = batteryController.batteryRepository

        jalviBex.setMayaPredictionReadyToGet(false)

        val batteryStatusFilter = IntentFilter()
        batteryStatusFilter.addAction("android.intent.action.BATTERY_CHANGED")
        // 获取当前充电状态（粘性广播，不注册接收器）
        val chargingIntent: Intent? = batteryController.context.registerReceiver(null, batteryStatusFilter)
        // A null intent leaves plugged and status null and the adaptive flag false, so the result
        // is not plugged.
        val plugged = chargingIntent?.getIntExtra("plugged", -1) // 获取充电源
        val chargingStatus = chargingIntent?.getIntExtra("status", 1) // 获取充电状态
        val chargingWithoutWattage = chargingIntent?.getBooleanExtra("disabled_by_adaptive_charging", false) ?: false
        // && binds tighter than ||, so a plugged value of 1, 2 or 4 is enough on its own, while
        // status 3 or 4 counts only with the adaptive flag set. For example, plugged 0, status 4
        // and flag true gives true, while plugged 0, status 4 and flag false gives false.
        val isChargingSourcePlugged =
            (plugged == 1 || plugged == 2 || plugged == 4) || ((chargingStatus == 3) || (chargingStatus == 4)) && chargingWithoutWattage
        PDValbeVexControllerLogger.LOG.debug("isChargingSourcePlugged = $isChargingSourcePlugged, status = $chargingStatus, byAdaptiveCharging=$chargingWithoutWattage")

        val pendingEvent: PowerStateEvent
        if (isChargingSourcePlugged) {
            // The persistent limit manager is started only on the plugged path, and only when
            // persistent mode is enabled.
            if (jalviBex.isPersistentModeEnabled()) {
                batteryController.startPersistentLimitManager()
            }
            pendingEvent = PowerStateEvent(context, 1)
        } else if (!isChargingSourcePlugged) {
            pendingEvent = PowerStateEvent(context, 2)
        } else {
            throw NoWhenBranchMatchedException()
        }

        context.stateController.transition(pendingEvent, data as Calendar)

        val powerConnectionHandler = batteryController.powerConnectionHandler
        PowerConnectionLogger.LOG.debug("Register - Attempting to register power connection listener")
        PowerConnectionLogger.LOG.debug("Power connection manager added to listen callbacks")
        (powerConnectionHandler.powerConnectionReceiver).register(powerConnectionHandler)

        PDValbeVexControllerLogger.LOG.debug("TimeStampReceiver - Registering time stamp receiver")
        val timeStampReceiver = batteryController.stateDispatcher
        TimeChangeLogger.LOG.debug("Register - Attempting to register time change receiver")
        // The flag prevents a second registration of the same receiver. It is set after the
        // register call, so a registration that throws leaves it false.
        if (!timeStampReceiver.isRegistered) {
            val timeFilter = IntentFilter()
            timeFilter.addAction("android.intent.action.TIME_TICK")
            timeFilter.addAction("android.intent.action.DATE_CHANGED")
            timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED")
            timeFilter.addAction("android.intent.action.TIME_SET")

            timeStampReceiver.context.registerReceiverWithPermission(timeStampReceiver, timeFilter, null)
            timeStampReceiver.isRegistered = true
            TimeChangeLogger.LOG.debug("Register - Time change receiver registered")
        }
    }

    override fun onPersistentLimit(persistentLimitState: PowerStateEvent) {
        UninitializedStateLogger.LOG.warn("Invalid state")
    }

    override fun onPluggedOnly(pluggedOnlyState: PowerStateEvent) {
        UninitializedStateLogger.LOG.warn("Invalid state")
    }

    override fun onUnplugged(unpluggedState: PowerStateEvent) {
        UninitializedStateLogger.LOG.warn("Invalid state")
    }

    override fun onWithinMayaLimitActive(withinMayaLimitActiveState: PowerStateEvent) {
        UninitializedStateLogger.LOG.warn("Invalid state")
    }
}
