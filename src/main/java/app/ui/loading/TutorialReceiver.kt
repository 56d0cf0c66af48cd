/*
 * Sends each broadcast to one of several tutorial and alarm handlers, chosen by kind, with owner
 * as the object each handler casts to and acts on. Most tutorial kinds act only when the intent
 * action matches; kind 3 forwards every delivery. Kind 0 and the default kind treat any delivery
 * as success: they release the feature lock, vibrate for 750 ms and move on one second later. The
 * alarm kinds cancel their pending alarm before reporting an event.
 */
package app.ui.loading

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Vibrator

import app.broadcast.BroadcastHandler
import app.actions.support.AppContextHelper as AppContext
import welvarel.VibrationController
import valbevex.PersistentLimitManager as PersistentLimitAlarm
import valbevex.OverchargeAlarmScheduler as PredictionEndTimeAlarm
import app.valbevex4.PIEvent as AlarmEvent
import app.valbevex4.ControllerEventType as AlarmEventType
import valbevex.PersistentLimitManagerLog.logger as persistentLimitLogger
import valbevex.EndTimeAlarmLog.logger as predictionEndTimeLogger
import ui.tutorial.belnetra.BaseTutorialFragment as ActionTutorialFragment
import app.ui.tutorial.event.EventTutorialFragment
import app.ui.tutorial.event.eventTutorialLogger
import app.belnetra.tutorial.TorchOffTutorialPage as BelneTraTorchOffFragment
import app.belnetra.tutorial.TorchOnTutorialPage as BelneTraTorchOnFragment
import app.ui.tutorial.interaction.InteractionTutorialFragment
import app.ui.tutorial.interaction.interactionTutorialLogger

import com.motorola.actions.features.lifttosilence.LiftToSilenceService
import com.motorola.actions.ui.tutorial.foc.FlashOnChopTutorialActivity

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch

/**
 * owner must match the type that kind's branch casts to; TutorialViewModel creates a kind 0
 * instance for itself.
 */
class TutorialReceiver(private val kind: Int, private val owner: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val vm = owner as TutorialViewModel
                val featureLock = vm.featureLock
                // Releases the lock TutorialEffect acquired when the session started.
                featureLock.release()

                val context = AppContext.getAppContext()
                val vibrator = context.getSystemService("vibrator") as? Vibrator
                if (vibrator != null) {
                    val duration = 750.toDuration(DurationUnit.MILLISECONDS)
                    // 750 ms converted through Duration gives 750 for vibrate; with no Vibrator
                    // service the step still advances.
                    vibrator.vibrate(duration.inWholeMilliseconds)
                }

                val coroutinesHelper = kotlinx.coroutines.MainScope()
                // MainScope runs on the main dispatcher, so step, which is Compose state, is set
                // from the main thread after the one-second pause.
                coroutinesHelper.launch {
                    val completionDelay = 1.toDuration(DurationUnit.SECONDS)
                    kotlinx.coroutines.delay(completionDelay)
                    vm.step = app.ui.loading.LiftState.SUCCESS
                }
            }
            1 -> {
                eventTutorialLogger.d("EventReceived - Action: ${intent.action}")
                // Every broadcast is logged, but only the action the fragment returns from
                // eventAction() is forwarded.
                if (intent.action == (owner as EventTutorialFragment).eventAction()) {
                    owner.onEvent(intent)
                }
            }
            2 -> {
                if (intent.action == "com.motorola.intent.action.VOLUME_DOWN_DURING_INC_CALL") {
                    LiftToSilenceService.logger.d("Volume down received")
                    val owner = owner as LiftToSilenceService
                    val vibrationController = owner.vibrationController
                    // Other actions are ignored, and the vibrator is cancelled only when one
                    // exists.
                    if (vibrationController.vibrator != null) {
                        VibrationController.logger.d("Vibration - Stop - Success - Stopping vibration")
                        vibrationController.vibrator?.cancel()
                    }
                }
            }
            // Every delivery is forwarded, whatever its action.
            3 -> {
                (owner as BroadcastHandler).onBroadcast()
            }
            4 -> {
                predictionEndTimeLogger.d("AlarmReceived - MayaPredictionEndTime - Alarm triggered for end of Maya prediction time")
                val alarm = owner as PredictionEndTimeAlarm
                // Cancelling the pending intent first keeps the alarm from firing again; with no
                // AlarmManager the cancel is skipped but the event is still sent.
                alarm.alarmManager?.cancel(alarm.pendingIntent())
                alarm.eventListener.onEvent(AlarmEvent(AlarmEventType.OVERCHARGE_ALARM_TRIGGERED))
            }
            5 -> {
                persistentLimitLogger.d("alarm triggered")
                val alarm = owner as PersistentLimitAlarm
                alarm.alarmManager?.cancel(alarm.pendingIntent)
                // Unlike kind 4, the event goes to handlerThread.postEvent instead of an event
                // listener.
                alarm.handlerThread.postEvent(AlarmEvent(AlarmEventType.PERSISTENT_LIMIT_REACHED))
            }
            6 -> {
                if (intent.action == "com.motorola.ACTION_TUTORIAL_TORCH_OFF") {
                    val fragment = owner as BelneTraTorchOffFragment
                    // Torch state is cleared even when there is no activity.
                    fragment.finishActivityOnStop = false
                    // A detached fragment has no activity, so nothing more happens; a missing
                    // extra reads as false, which finishes the activity.
                    val tutorialActivity = fragment.activity as FlashOnChopTutorialActivity?
                    if (tutorialActivity != null) {
                        val isFromActions = intent.getBooleanExtra("EXTRA_FLASHLIGHT_FROM_ACTIONS", false)
                        if (isFromActions) tutorialActivity.onTorchTurnedOff() else tutorialActivity.finish()
                    }
                }
            }
            7 -> {
                if (intent.action == "com.motorola.ACTION_TUTORIAL_TORCH_ON") {
                    val fragment = owner as BelneTraTorchOnFragment
                    // Same handling as torch-off, but finishActivityOnStop is left unchanged.
                    val tutorialActivity = fragment.activity as FlashOnChopTutorialActivity?
                    if (tutorialActivity != null) {
                        val isFromActions = intent.getBooleanExtra("EXTRA_FLASHLIGHT_FROM_ACTIONS", false)
                        if (isFromActions) tutorialActivity.onTorchTurnedOn() else tutorialActivity.finish()
                    }
                }
            }
            8 -> {
                // Only intents whose action equals the fragment's actionName reach handleIntent.
                if (intent.action == (owner as ActionTutorialFragment).actionName) {
                    owner.handleIntent(intent)
                }
            }
            else -> {
                interactionTutorialLogger.d("BroadcastReceived - TutorialInteraction - Valid interaction detected.")
                val fragment = owner as InteractionTutorialFragment
                // The pending timeout is removed before success is reported, so it cannot fire
                // after a valid interaction; with no tutorialView neither the removal nor the
                // delayed completion happens.
                fragment.tutorialView?.removeCallbacks(fragment.timeoutRunnable)

                val featureLock = fragment.featureLock
                featureLock.release()

                val context = AppContext.getAppContext()
                val vibrator = context.getSystemService("vibrator") as? Vibrator
                if (vibrator != null) {
                    vibrator.vibrate(750L)
                }

                // completeRunnable runs 1000 ms later, matching the one-second delay in kind 0.
                fragment.tutorialView?.postDelayed(fragment.completeRunnable, 1000L)
            }
        }
    }
}
