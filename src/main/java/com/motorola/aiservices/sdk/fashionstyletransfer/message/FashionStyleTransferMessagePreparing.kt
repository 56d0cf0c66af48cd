package com.motorola.aiservices.sdk.fashionstyletransfer.message

import android.content.Context
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.fashionstyletransfer.model.FashionStyleTransferParams
import com.motorola.aiservices.controller.fashionstyletransfer.model.FashionStyleTransferResult
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.fashionstyletransfer.connection.FashionStyleTransferResponseHandler

/**
 * Creates and prepares messages to be sent to the Fashion Style Transfer remote service.
 *
 * This class is responsible for constructing specific messages for different
 * Fashion Style Transfer’s to communicate with the remote service. Each message contains the input
 * parameters and a reference to a response handler.
 *
 */
class FashionStyleTransferMessagePreparing {

    /**
     * Prepares a message to initiate the Find Patches process on the Fashion Style Transfer server.
     *
     * @param content the input parameters for generating patches
     * @param onResult the callback for the result of the patch generation
     * @param onError the callback for errors during the patch generation
     * @param context the context used for accessing resources
     * @return a `Message` object ready to be sent
     */
    fun prepareFindPatchesMessage(
        content: FashionStyleTransferParams?,
        onResult: (FashionStyleTransferResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message =
        Message.obtain(null, MSG_FIND_PATCHES).apply {
            // The service reads the parameters under "input". A null content is still written, as
            // a null entry under that key, not left out.
            data = bundleOf(CONTENT_KEY to content)
            // Each request gets its own handler and Messenger, so a reply reaches only the
            // callbacks given for this request. Replies are handled on the main looper, because
            // ModelHandler is bound to it.
            replyTo =
                Messenger(
                    FashionStyleTransferResponseHandler(
                        onResult = onResult,
                        onError = onError,
                        context = context,
                    ),
                )
        }

    /**
     * Prepares a message to initiate the Generative Approach style on the Fashion Style Transfer server.
     *
     * @param content the input parameters for generative transfer
     * @param onResult the callback for the result of the generative transfer
     * @param onError the callback for errors during the generative transfer
     * @param context the context used for accessing resources
     * @return a `Message` object ready to be sent
     */
    fun prepareApproachGenerativeMessage(
        content: FashionStyleTransferParams?,
        onResult: (FashionStyleTransferResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message =
        Message.obtain(null, MSG_APPROACH_GENERATIVE).apply {
            // Same layout as the find patches message. Only the what code differs, and that code
            // alone decides which operation the service runs.
            data = bundleOf(CONTENT_KEY to content)
            replyTo =
                Messenger(
                    FashionStyleTransferResponseHandler(
                        onResult = onResult,
                        onError = onError,
                        context = context,
                    ),
                )
        }

    /**
     * Prepares a message to initiate the Oil Painting Approach on the Fashion Style Transfer server.
     *
     * @param content the input parameters for oil painting transfer
     * @param onResult the callback for the result of the oil painting style transfer
     * @param onError the callback for errors during the oil painting transfer
     * @param context the context used for accessing resources
     * @return a `Message` object ready to be sent
     */
    fun prepareApproachOilPaintingMessage(
        content: FashionStyleTransferParams?,
        onResult: (FashionStyleTransferResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message =
        Message.obtain(null, MSG_APPROACH_OIL_PAINTING).apply {
            // Oil painting uses what code 3. The payload and reply handling match the other
            // approaches.
            data = bundleOf(CONTENT_KEY to content)
            replyTo =
                Messenger(
                    FashionStyleTransferResponseHandler(
                        onResult = onResult,
                        onError = onError,
                        context = context,
                    ),
                )
        }

    /**
     * Prepares a message to initiate the OpenCV style transfer process on the Fashion Style Transfer server.
     *
     * @param content the input parameters for OpenCV transfer
     * @param onResult the callback for the result of the OpenCV style transfer
     * @param onError the callback for errors during the OpenCV style transfer
     * @param context the context used for accessing resources
     * @return a `Message` object ready to be sent
     */
    fun prepareApproachOpenCVMessage(
        content: FashionStyleTransferParams?,
        onResult: (FashionStyleTransferResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message =
        Message.obtain(null, MSG_APPROACH_OPEN_CV).apply {
            // OpenCV uses what code 4. Its reply comes back through the same
            // FashionStyleTransferResult parcel as every other operation here.
            data = bundleOf(CONTENT_KEY to content)
            replyTo =
                Messenger(
                    FashionStyleTransferResponseHandler(
                        onResult = onResult,
                        onError = onError,
                        context = context,
                    ),
                )
        }

    /**
     * Prepares a message to initiate a run all the style transfer methods on the Fashion Style Transfer server.
     *
     * @param content the input parameters for run all the style transfer methods
     * @param onResult the callback for the result of the run all the style transfer methods
     * @param onError the callback for errors during the run all the style transfer methods
     * @param context the context used for accessing resources
     * @return a `Message` object ready to be sent
     */
    fun prepareRunAllMessage(
        content: FashionStyleTransferParams?,
        onResult: (FashionStyleTransferResult?) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message =
        Message.obtain(null, MSG_RUN_ALL).apply {
            // Run all uses what code 5. Its result still arrives as one
            // FashionStyleTransferResult, which the caller must split up.
            data = bundleOf(CONTENT_KEY to content)
            replyTo =
                Messenger(
                    FashionStyleTransferResponseHandler(
                        onResult = onResult,
                        onError = onError,
                        context = context,
                    ),
                )
        }

    /**
     * These what codes and the content key must match what the service dispatches on, and changing
     * any of them breaks the request protocol. They share no meaning with ModelHandler's reply
     * codes; success being 1 there and find patches being 1 here does not clash, since they travel
     * in opposite directions.
     */
    private companion object {

        /**
         * Key for the input content in the message data.
         */
        private const val CONTENT_KEY = "input"

        /**
         * Message type for execution of the Find Patches method.
         */
        private const val MSG_FIND_PATCHES = 1

        /**
         * Message type for the aproach Generative style transfer execution.
         */
        private const val MSG_APPROACH_GENERATIVE = 2

        /**
         * Message type for the aprroach Oil Painting style transfer execution.
         */
        private const val MSG_APPROACH_OIL_PAINTING = 3

        /**
         * Message type for the aprroach OpenCV style transfer execution.
         */
        private const val MSG_APPROACH_OPEN_CV = 4

        /**
         * Message type for the run all the style transfer methods execution.
         */
        private const val MSG_RUN_ALL = 5
    }
}
