/*
 * Builds the request Message for the adaptive icons service. The image and expand ratio go into
 * its data bundle. replyTo is set to a Messenger wrapping a new AdaptiveIconsResponseHandler, so
 * every request gets its own handler that carries that call's lambdas and context. The caller only
 * has to send the returned message.
 */
package com.motorola.aiservices.sdk.adaptiveicons.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.adaptiveicons.connection.AdaptiveIconsResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

internal class AdaptiveIconsMessagePreparing {

    fun prepareAdaptiveIconsMessage(
        image: Bitmap?,
        expandRatio: Float,
        onResult: (Bitmap?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context
    ): Message =
        Message.obtain(
            null,
            MSG_ADAPTIVE_ICONS
        ).apply {
            data = bundleOf(
                IMAGE_KEY to image,
                ADAPTIVE_KEY to expandRatio
            )
            // The service answers through this Messenger, which is how replies reach the response
            // handler.
            replyTo = Messenger(
                AdaptiveIconsResponseHandler(
                    onResult = onResult,
                    onError = onError,
                    context = context
                )
            )
        }

    private companion object {
        /**
         * The service uses this what code to tell the request type apart. It and the keys below
         * must match what the service reads.
         */
        private const val MSG_ADAPTIVE_ICONS = 1
        private const val IMAGE_KEY = "image"
        private const val ADAPTIVE_KEY = "adaptive_key"
    }
}
