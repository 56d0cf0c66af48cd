/*
 * Handles the remote engine's answer to a prediction-update registration made by
 * PredictionServiceConnection.registerPredictionUpdates. On success it registers the owner's
 * prediction-change receiver, guarded by that receiver's registered flag. On failure it clears the
 * owner's requestId.
 */
package app.battery.prediction

import android.content.IntentFilter
import android.os.Bundle
import app.actions.support.AppContextHelper
import app.display.registerReceiverWithPermission
import app.schedule.JalviBexManager
import com.motorola.mya.lib.engine.prediction.PredictionCallback
import com.motorola.mya.lib.engine.prediction.PredictionCallbackStatus

internal class PredictionRegistrationCallback(
    val owner: PredictionServiceConnection,
) : PredictionCallback.Stub() {
    override fun onSuccess(
        callbackStatus: PredictionCallbackStatus,
        bundle: Bundle?,
    ) {
        ValbeVexLog.logger.debug("Register prediction update success")
        val receiverRegistration = owner.receiverRegistration
        // The flag stops repeated successful registrations from registering the same receiver
        // twice, and it is set only after registration returns.
        if (!receiverRegistration.registered) {
            ValbeVexLog.logger.debug("Register receiver")
            (receiverRegistration.target as JalviBexManager).setMayaPredictionReadyToGet(false)
            val application = AppContextHelper.getActionsApplication()
            application.registerReceiverWithPermission(
                receiverRegistration,
                IntentFilter("com.motorola.mya.prediction.engine.PREDICTION_CHANGE"),
                "com.motorola.mya.engine.permission.CONTEXT_ENGINE",
            )
            receiverRegistration.registered = true
        }
    }

    override fun onFailure(
        callbackStatus: PredictionCallbackStatus,
        bundle: Bundle?,
    ) {
        ValbeVexLog.logger.debug("Register prediction update failed")
        // With requestId null, the next registerPredictionUpdates call fetches a fresh id from
        // JalviBexManager.
        owner.requestId = null
    }
}
