/*
 * Serves two broadcasts with one receiver class, with the role fixed by whichever constructor
 * built it. The kind 0 instance answers the charge now action: it forwards the intent to another
 * package under a receiver permission, posts STOP_MONITORING to the ValbeVexThread and shows a
 * toast. The kind 1 instance answers prediction changes: it fills in the request ID and accepts
 * the update only when real predictions are enabled or a debug flag is set. If the response has
 * status 0, a bundle and a future timestamp, it stores start and end minutes, sets the ready flag
 * and asks for the user pattern; any other accepted update clears the flag.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.actions.support.AppContextHelper
import app.provider4.AppComponent
import logging.LogFormatter
import app.preferences.PreferenceStore
import app.schedule.JalviBexManager
import app.schedule.ScheduleDefaults
import app.schedule.TimeUtils
import com.motorola.actions.R
import com.motorola.mya.lib.engine.prediction.PEResponse
import app.battery.prediction.PredictionServiceConnection
import valbevex.ValbeVexThread
import app.valbevex4.ControllerEventType
import app.valbevex4.PIEvent
import java.util.Calendar

/**
 * Handles the charge now notification action ([kind] 0) and Maya prediction updates ([kind] 1).
 */
class ValbeVexReceiver : BroadcastReceiver {

    /**
     * Written only through the registered setter; onReceive never reads it.
     */
    var isRegistered = false

    /**
     * Always the application, not the Context handed to onReceive.
     */
    val context: Context get() = AppContextHelper.getApplication()

    // The names the prediction connection reads for the registration flag and the repository.
    @set:JvmName("setRegisteredFlag")
    var registered: Boolean
        get() = isRegistered
        set(value) { isRegistered = value }
    /**
     * This is the ValbeVexThread for kind 0 and the JalviBexManager for kind 1.
     */
    val target: Any get() = primaryDependency

    /**
     * Chooses the onReceive branch: 0 from the ValbeVexThread constructor, 1 from the
     * prediction constructor. Any value other than 0 takes the prediction branch.
     */
    private val kind: Int

    /**
     * The casts in onReceive rely on these pairs: kind 0 stores ValbeVexThread and the
     * Application, kind 1 stores JalviBexManager and PredictionServiceConnection.
     */
    private val primaryDependency: Any

    /**
     * Only the kind 1 branch reads this, as the PredictionServiceConnection; kind 0 stores the
     * Application here and never reads it back.
     */
    private val secondaryDependency: Any

    constructor(valbeVexThread: ValbeVexThread) : super() {
        kind = 0
        val application = AppContextHelper.getApplication()
        primaryDependency = valbeVexThread
        secondaryDependency = application
        (AppContextHelper.getApplication().component as AppComponent).valbeVexModuleProvider.get()
    }

    /**
     * Internal, so only code in this module can build the prediction variant.
     */
    internal constructor(
        predictionServiceConnection: PredictionServiceConnection,
        valbeVexRepository: JalviBexManager,
    ) : super() {
        kind = 1
        secondaryDependency = predictionServiceConnection
        primaryDependency = valbeVexRepository
    }

    /**
     * A null intent matches neither action, so it does nothing in either branch.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                if (intent?.action == "com.motorola.actions.valbevex.ACTION_DISABLE_SMART_BATTERY") {
                    val mode = intent?.getIntExtra("MODE", -1)
                    val logger = ValbeVexLogger.log
                    logger.debug("Intent received: disable Smart Battery by notification, extra mode  = $mode")
                    // With a null context the forward is skipped, but monitoring still stops, and
                    // the toast, which uses the application, still shows.
                    context?.let {
                        // This changes the received intent itself and pins it to a fixed package;
                        // receivers there must hold the CONTEXT_ENGINE permission to get it.
                        intent?.`package` = "com.motorola.moto"
                        logger.debug("ACTION_DISABLE_SMART_BATTERY intent sent to Moto App")
                        context.sendBroadcast(
                            intent,
                            "com.motorola.mya.engine.permission.CONTEXT_ENGINE",
                        )
                    }
                    (primaryDependency as ValbeVexThread).postEvent(
                        PIEvent(
                            ControllerEventType.STOP_MONITORING,
                        ),
                    )
                    logger.debug("EventTriggered - StopMonitoring - PIEvent STOP_MONITORING triggered")
                    Toast.makeText(
                        AppContextHelper.getApplication(),
                        R.string.smart_battery_optimized_charging_detail_charge_now_toast,
                        Toast.LENGTH_SHORT,
                    ).show()
                    logger.debug("ShowToast - OptimizedChargingDetailScreenChargeNowToast - Toast shown")
                }
            }
            else -> {
                if (intent?.action == "com.motorola.mya.prediction.engine.PREDICTION_CHANGE") {
                    val predictionServiceConnection = secondaryDependency as PredictionServiceConnection
                    val valbeVexRepository = primaryDependency as JalviBexManager
                    // The ID is taken from JalviBexManager only when it is missing; if that is
                    // null too, the update is only logged and the ready flag is left unchanged.
                    if (predictionServiceConnection.requestId == null) {
                        predictionServiceConnection.requestId = JalviBexManager.getMayaRequestId()
                    }
                    val logger = ValbeVexLogger.log
                    LogFormatter.logValue(
                        "Received prediction update, requestId = ",
                        predictionServiceConnection.requestId,
                        logger,
                    )
                    // Get debug prediction value
                    val isFakePrediction = intent != null && intent.getBooleanExtra("debug_fake_prediction", false)
                    // The preference defaults to true. For example, with it switched off and no
                    // debug_fake_prediction extra, the update is ignored and the ready flag keeps
                    // its value.
                    val isValidPrediction = PreferenceStore.readBoolean(
                        "com.motorola.actions_preferences",
                        "key_toggle_real_maya_predictions",
                        true,
                    ) || isFakePrediction

                    // Reads the preference again only to log it.
                    logger.debug(
                        "isRealMayaPredictionEnabled = ${
                            PreferenceStore.readBoolean(
                                "com.motorola.actions_preferences",
                                "key_toggle_real_maya_predictions",
                                true,
                            )
                        }, isFakePrediction = $isFakePrediction, Is Valid Prediction = $isValidPrediction"
                    )
                    if (isValidPrediction && predictionServiceConnection.requestId != null) {
                        // as? turns a missing or differently typed extra into null, which makes
                        // both statusCode and bundle null and the response invalid.
                        val response = intent?.extras?.get("extra_predictions") as? PEResponse
                        val statusCode = response?.status?.statusCode
                        val currentPredictionBundle = response?.bundle
                        val isValidPEResponse = statusCode == 0 && currentPredictionBundle != null

                        logger.debug("Prediction status code: $statusCode, currentPredictionBundle = $currentPredictionBundle, isValidPEResponse = $isValidPEResponse")

                        // The timestamp is read from the response bundle under the same key as the
                        // intent extra; a missing bundle gives null here.
                        val predictionResponse = intent?.extras?.get("extra_predictions") as? PEResponse
                        val predictionBundle = predictionResponse?.bundle
                        val currentTimestamp = predictionBundle?.getLong("extra_predictions")
                        logger.debug("Current timestamp prediction is: $currentTimestamp")
                        // Null becomes 0L, which is never after the current time, so such an
                        // update cannot be accepted.
                        val predictionTimestamp = currentTimestamp ?: 0L
                        if (isValidPEResponse) {
                            // Compares epoch milliseconds with now: a prediction an hour ahead
                            // passes, while one from an hour ago fails and falls through to the
                            // flag reset below.
                            val isPredictionAfterCurrentTime = predictionTimestamp > Calendar.getInstance().timeInMillis
                            LogFormatter.logWithFlag(
                                "Is prediction timestamp after current time = ",
                                isPredictionAfterCurrentTime,
                                logger,
                            )
                            if (isPredictionAfterCurrentTime) {
                                logger.debug(
                                    "isMayaPredictionReadyToGet = ${
                                        PreferenceStore.readBoolean(
                                            "com.motorola.actions_preferences",
                                            "smart_battery_is_maya_prediction_ready_to_get",
                                            false,
                                        )
                                    }"
                                )

                                // Start and end are written before the ready flag is set to true,
                                // so a reader that sees the flag finds the new times already
                                // stored.
                                JalviBexManager.setInitialTimeInMinutes(
                                    TimeUtils.toMinutesOfDay(Calendar.getInstance().timeInMillis))
                                JalviBexManager.setTerminationTimeInMinutes(
                                    TimeUtils.toMinutesOfDay(predictionTimestamp))
                                valbeVexRepository.setMayaPredictionReadyToGet(true)
                                // Gets the raw epoch timestamp, not the minutes-of-day value
                                // stored above.
                                predictionServiceConnection.valbeVexInstrumentation.recordPredictionTime(predictionTimestamp)
                                logger.debug(
                                    "initialTimeInMinutes prediction = ${
                                        PreferenceStore.readInt(
                                            "com.motorola.actions_preferences",
                                            ScheduleDefaults.DEFAULT_BEDTIME_MINUTES.toInt(),
                                            "smart_battery_initiation_maya_prediction_time_in_minutes",
                                        )
                                    }, endTimeInMinutes prediction = ${valbeVexRepository.terminationTimeInMinutes}, isMayaPredictionReadyToGet = ${
                                        PreferenceStore.readBoolean(
                                            "com.motorola.actions_preferences",
                                            "smart_battery_is_maya_prediction_ready_to_get",
                                            false,
                                        )
                                    }"
                                )
                                // Query user's app usage events based on the prediction results
                                predictionServiceConnection.requestUserPattern()
                                // Returning here skips the reset below, which would otherwise
                                // clear the flag that was just set.
                                return
                            }
                        }
                        // Reached for a non-zero status, a missing bundle or a timestamp not in
                        // the future; the flag is set to false in all these cases.
                        logger.debug("isValidPEResponse = $isValidPEResponse, predictionTimestamp = $predictionTimestamp")
                        valbeVexRepository.setMayaPredictionReadyToGet(false)
                    }
                }
            }
        }
    }
}
