/*
 * Builds the request Message for one Ai cropping prediction. Each AiCroppingParams field is copied
 * into the Message's Bundle under a fixed string key. replyTo carries a Messenger wrapping a new
 * AiCroppingResponseHandler, so the reply is delivered to the onResult and onError lambdas passed
 * with this request.
 */
package com.motorola.aiservices.sdk.aicropping.message

import android.content.Context
import android.os.Message
import android.os.Messenger
import android.util.Log
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.aicropping.model.AiCroppingParams
import com.motorola.aiservices.controller.aicropping.model.AiCroppingResult
import com.motorola.aiservices.sdk.aicropping.connection.AiCroppingResponseHandler
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

class AiCroppingMessagePreparing {
    /**
     * Translate the data to be sent to the Ai Service
     */
    fun prepareAiCroppingPredictionMessage(
        input: AiCroppingParams?,
        onResult: (ArrayList<AiCroppingResult>?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message =
        Message.obtain(null, MSG_AI_CROPPING_PREDICTION).apply {
            if (Logger.DEBUG) Log.d(Logger.tag, "returnAllBbs sent from client = ${input?.returnAllBbs}")
            // A null input still yields a Message, with every key present and mapped to null.
            data = bundleOf(
                BITMAP_KEY to input?.bmp,
                OUTPUT_WIDTH_KEY to input?.outputWidth,
                OUTPUT_HEIGHT_KEY to input?.outputHeight,
                SINGLE_PAGE_KEY to input?.singlePage,
                RESIZE_KEY to input?.resize,
                COORDINATES_AS_MARGIN_KEY to input?.coordinatesAsMargin,
                RETURN_ALL_BBS_KEY to input?.returnAllBbs
            )
            // Each call creates its own handler, so a reply only reaches the lambdas of the
            // request it answers.
            replyTo = Messenger(AiCroppingResponseHandler(onResult, onError, context))
        }

    private companion object {
        /**
         * This is used as the Message's what code for prediction requests.
         */
        private const val MSG_AI_CROPPING_PREDICTION = 1

        /**
         * Together these keys form the Bundle layout of the request.
         */
        private const val BITMAP_KEY = "bitmap"
        private const val OUTPUT_WIDTH_KEY = "output_width"
        private const val OUTPUT_HEIGHT_KEY = "output_height"
        private const val SINGLE_PAGE_KEY = "single_page"
        private const val RESIZE_KEY = "resize"
        private const val COORDINATES_AS_MARGIN_KEY = "coordinates_as_margin"
        private const val RETURN_ALL_BBS_KEY = "return_all_bbs"
    }
}
