/*
 * Reacts to telephony call-state changes for one of three owners, chosen by the kind passed at
 * construction. Each branch casts owner to the type it expects, so a mismatched kind and owner
 * fails with ClassCastException on the first callback. States follow TelephonyManager: 0 is idle,
 * 1 is ringing and 2 is off-hook. Kind 0 drives LiftToSilenceService: ringing registers its
 * screen-off and volume-down receivers and may start lift detection, while any other state stops
 * vibration and detection and tracks whether a call is active. Kind 1 pauses and resumes a
 * FlipAlarmController around an incoming call, and any other kind only records whether the phone
 * is ringing.
 */
package welvarel

import android.content.IntentFilter
import android.telephony.PhoneStateListener
import app.actions.support.AppContextHelper
import app.ui.loading.TutorialReceiver as ServiceBroadcastReceiver
import discovery.DiscoveryReceiver as ScreenOffBroadcastReceiver
import app.device.Logger2
import app.valvitia.FlipAlarmController
import app.valvitia.WelvaRelLog
import app.instrument.LtsInstrumentation
import alarm.CallListener as PhoneRingingTracker
import app.display.registerReceiverWithPermission
import app.tutorial2.ServiceTask
import com.motorola.actions.features.lifttosilence.LiftToSilenceService

/**
 * kind picks the branch in onCallStateChanged; owner must be a LiftToSilenceService for 0, a
 * FlipAlarmController for 1 and a PhoneRingingTracker for every other value.
 */
class CallStateListener(private val kind: Int, private val owner: Any?) : PhoneStateListener() {

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        when (kind) {
            0 -> {
                super.onCallStateChanged(state, phoneNumber)
                val log = LiftToSilenceService.logger
                log.debug("onCallStateChanged, callState=$state")
                // Idle and off-hook both land here, so whatever ended the ring, vibration is
                // cancelled and the silenced flag cleared, and the next ring starts from a clean
                // state.
                if (state != 1) {
                    val vibration = (owner as LiftToSilenceService).vibrationController
                    val vibrationLog = VibrationController.logger
                    vibrationLog.debug("Phone was silenced, restoring previous state")
                    // The vibrator is null when nothing has been set up to vibrate; only the
                    // cancel is skipped then, and the flags below are reset either way.
                    if (vibration.vibrator != null) {
                        vibrationLog.debug("Vibration - Stop - Success - Stopping vibration")
                        vibration.vibrator!!.cancel()
                    }
                    vibration.isVibrating = false
                    vibration.silenced = false
                    // Detection stops before isInCall is updated, so going off-hook ends any lift
                    // detection begun while ringing.
                    owner.stopDetection()
                    // Locking LtsInstrumentation's class object shares one monitor with the other
                    // worker-handler posts in this document that lock it.
                    synchronized(LtsInstrumentation::class.java) {
                        LtsInstrumentation.getWorkerHandler().post(ServiceTask(11))
                    }
                    // Only states 0 and 2 change isInCall. A true value is what keeps a later
                    // ring, such as a waiting call during an active one, from starting lift
                    // detection below.
                    if (state == 0) {
                        owner.isInCall = false
                    } else if (state == 2) {
                        owner.isInCall = true
                    }
                } else {
                    synchronized(LtsInstrumentation::class.java) {
                        LtsInstrumentation.getWorkerHandler().post(ServiceTask(13))
                    }
                    val service = owner as LiftToSilenceService
                    log.debug("registerReceivers")
                    // Each receiver has its own lock and registered flag, so repeated ringing
                    // callbacks register it at most once. The flag is set only after registration
                    // returns without throwing.
                    synchronized(service.screenOffLock) {
                        log.debug("register - ScreenOffBroadcastReceiver, has a screenOff already registered ? " + service.isScreenOffReceiverRegistered)
                        if (!service.isScreenOffReceiverRegistered) {
                            try {
                                service.screenOffReceiver = ScreenOffBroadcastReceiver(service)
                                AppContextHelper.getContext().registerReceiverWithPermission(
                                    service.screenOffReceiver!!,
                                    IntentFilter("android.intent.action.SCREEN_OFF"), null
                                )
                                service.isScreenOffReceiverRegistered = true
                                log.debug("register - ScreenOffBroadcastReceiver successfully")
                            } catch (e: IllegalArgumentException) {
                                // The flag stays false on IllegalArgumentException, so the next
                                // ringing callback tries to register again.
                                LiftToSilenceService.logger.errorWithThrowable("Unable to register ScreenOffBroadcastReceiver", e)
                            }
                        }
                    }
                    synchronized(service.volumeDownLock) {
                        log.debug("register - VolumeDownInCallBroadcastReceiver, has a VolumeDownInCall already registered ? " + service.isVolumeDownReceiverRegistered)
                        if (!service.isVolumeDownReceiverRegistered) {
                            try {
                                service.volumeDownReceiver = ServiceBroadcastReceiver(2, service)
                                val filter = IntentFilter()
                                filter.addAction("com.motorola.intent.action.VOLUME_DOWN_DURING_INC_CALL")
                                AppContextHelper.getContext().registerReceiverWithPermission(service.volumeDownReceiver!!, filter, null)
                                service.isVolumeDownReceiverRegistered = true
                                log.debug("register - VolumeDownInCallBroadcastReceiver successfully")
                            } catch (e: IllegalArgumentException) {
                                LiftToSilenceService.logger.errorWithThrowable("Unable to register VolumeDownInCallBroadcastReceiver", e)
                            }
                        }
                    }
                    synchronized(LtsInstrumentation::class.java) {
                        LtsInstrumentation.getWorkerHandler().post(ServiceTask(12))
                    }
                    // Detection starts only when no detector exists and no call is in progress.
                    // For example, a ring while idle with liftDetector null starts it, while a
                    // ring during an off-hook call does not.
                    if (service.liftDetector == null && !service.isInCall) {
                        service.startLiftDetection(0)
                    }
                }
            }

            1 -> {
                super.onCallStateChanged(state, phoneNumber)
                val log = WelvaRelLog.log
                log.debug("Alarm LTS onCallStateChanged, callState=$state")
                val controller = owner as FlipAlarmController
                // Off-hook (2) changes nothing in this branch; only ringing and idle act.
                if (state != 0) {
                    if (state == 1) {
                        log.debug("Unregister Alarm: phone call arrived")
                        // A ring marks a call in progress, stops the stow sensor manager and
                        // passes false to the callback, if one is set.
                        controller.mIsPhoneCallHappening = true
                        controller.stowSensorManager.stop()
                        controller.callback?.invoke(false)
                    }
                } else {
                    // Back at idle the flag is cleared, and true is passed only if the alarm is
                    // still ringing, so an alarm that stopped during the call is not resumed.
                    controller.mIsPhoneCallHappening = false
                    if (controller.isAlarmRinging) {
                        log.debug("Register Alarm: Ended call and alarm ringing")
                        controller.callback?.invoke(true)
                    }
                }
            }

            else -> {
                // isPhoneRinging is true only for state 1, and idle and off-hook both set it
                // false. This branch does not call super.
                var isRinging = false
                if (state == 1) {
                    isRinging = true
                }
                val tracker = owner as PhoneRingingTracker
                tracker.isPhoneRinging = isRinging
                tracker.logger.debug("CallStateChange - State - isPhoneRinging: $isRinging, State: $state")
            }
        }
    }
}
