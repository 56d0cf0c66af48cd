/*
 * Each of the two methods writes one debug line to ValbeVexLog.logger; the owner connection is
 * kept as a field, but neither method reads it.
 */
package app.battery.prediction

import android.os.Bundle
import com.motorola.mya.lib.engine.prediction.PredictionCallback
import com.motorola.mya.lib.engine.prediction.PredictionCallbackStatus

/**
 * Remote callback for unsubscribePrediction; the outcome is only logged.
 */
internal class PredictionUnsubscribeCallback(
    val owner: PredictionServiceConnection,
) : PredictionCallback.Stub() {
    override fun onSuccess(callbackStatus: PredictionCallbackStatus, bundle: Bundle?) {
        ValbeVexLog.logger.debug("Unsubscribe for prediction success")
    }

    /**
     * Unlike PredictionSubscriptionCallback.onFailure, a failure here leaves owner.subscribed as
     * it is.
     */
    override fun onFailure(callbackStatus: PredictionCallbackStatus, bundle: Bundle?) {
        ValbeVexLog.logger.debug("Unsubscribe for prediction failed")
    }
}
