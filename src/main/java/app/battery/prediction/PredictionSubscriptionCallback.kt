package app.battery.prediction

import android.os.Bundle
import com.motorola.mya.lib.engine.prediction.PredictionCallback
import com.motorola.mya.lib.engine.prediction.PredictionCallbackStatus

/**
 * Remote callback for subscribePrediction. A failed subscription clears the subscribed flag, so the
 * next connection subscribes again.
 */
internal class PredictionSubscriptionCallback(
    val owner: PredictionServiceConnection,
) : PredictionCallback.Stub() {
    override fun onSuccess(callbackStatus: PredictionCallbackStatus, bundle: Bundle?) {
        ValbeVexLog.logger.debug("Subscribe for prediction success")
    }

    override fun onFailure(callbackStatus: PredictionCallbackStatus, bundle: Bundle?) {
        ValbeVexLog.logger.debug("Subscribe for prediction failed")
        owner.subscribed = false
    }
}
