package com.motorola.aiservices.sdk.contentobfuscation.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import callback.ValueCallback
import com.motorola.aiservices.controller.contentobfuscation.model.SensitiveAreas
import com.motorola.aiservices.controller.contentobfuscation.model.SensitiveAreasParams
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkClassification
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkPreDetection
import com.motorola.aiservices.sdk.contentobfuscation.connection.ContentObfuscationResponseHandler
import com.motorola.aiservices.sdk.contentobfuscation.connection.PreDetectionResponseHandler
import com.motorola.aiservices.sdk.contentobfuscation.connection.SensitiveAreasResponseHandler
import com.motorola.aiservices.sdk.contentobfuscation.connection.SocialNetworkClassificationResponseHandler
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo

/**
 * Message preparation utility for content obfuscation operations.
 *
 * This class is responsible for creating properly formatted [Message] objects
 * for different types of content obfuscation operations. Each method creates
 * a message with the appropriate message type, data bundle, and reply messenger
 * for handling responses.
 */
internal class ContentObfuscationMessagePreparing {

    /**
     * Prepares a message for content obfuscation operation.
     *
     * Creates a message with [MSG_CONTENT_OBFUSCATION] type containing the bitmap
     * image content and a [ContentObfuscationResponseHandler] to process the obfuscated
     * bitmap response.
     *
     * @param content The bitmap image to be obfuscated
     * @param onResult Callback function to handle the obfuscated bitmap result
     * @param onError Callback function to handle error information
     * @param context Android context for response handler creation
     * @return Message ready for sending to the obfuscation service
     */
    fun prepareContentObfuscationMessage(
        content: Bitmap?,
        onResult: ValueCallback<Bitmap?>,
        onError: ValueCallback<ErrorInfo>,
        context: Context
    ): Message {
        // Message.obtain reuses a pooled Message. The target stays null because the Messenger that
        // sends it supplies its own. The what code picks the operation on the receiving side.
        val redactionMessage = Message.obtain(null, MSG_CONTENT_OBFUSCATION)
        // content is not checked. A null bitmap is still stored under CONTENT_IMAGE_KEY.
        val data = bundleOf(CONTENT_IMAGE_KEY to content)
        redactionMessage.data = data

        // Each request gets its own handler, so a reply reaches only the callbacks passed with
        // this call, even when several requests are in flight.
        val handler = ContentObfuscationResponseHandler(onResult, onError, context)
        // The receiver answers through replyTo. Wrapping the handler in a Messenger makes the
        // reply run its onMessageSuccess or onErrorReceived in this process.
        redactionMessage.replyTo = Messenger(handler)

        return redactionMessage
    }

    /**
     * Prepares a message for social network classification operation.
     *
     * Creates a message with [MSG_CLASSIFY_SOCIAL_NETWORK] type containing the bitmap
     * image content and a [SocialNetworkClassificationResponseHandler] to process
     * the social network classification response.
     *
     * @param content The bitmap image to be classified for social network detection
     * @param onResult Callback function to handle the classification result
     * @param onError Callback function to handle error information
     * @param context Android context for response handler creation
     * @return Message ready for sending to the social network classification service
     */
    fun prepareSocialClassMessage(
        content: Bitmap?,
        onResult: ValueCallback<SocialNetworkClassification?>,
        onError: ValueCallback<ErrorInfo>,
        context: Context
    ): Message {
        val redactionMessage = Message.obtain(null, MSG_CLASSIFY_SOCIAL_NETWORK)
        val data = bundleOf(CONTENT_IMAGE_KEY to content)
        redactionMessage.data = data

        val handler = SocialNetworkClassificationResponseHandler(onResult, onError, context)
        redactionMessage.replyTo = Messenger(handler)

        return redactionMessage
    }

    /**
     * Prepares a message for social network pre-detection operation.
     *
     * Creates a message with [MSG_PRE_DETECT_BOUDING_BOXES] type containing the bitmap
     * image content and a [PreDetectionResponseHandler] to process the pre-detection response.
     *
     * @param content The bitmap image to be analyzed for social network pre-detection
     * @param onResult Callback function to handle the pre-detection result
     * @param onError Callback function to handle error information
     * @param context Android context for response handler creation
     * @return Message ready for sending to the pre-detection service
     */
    fun preparePreDetectMessage(
        content: Bitmap?,
        onResult: ValueCallback<SocialNetworkPreDetection?>,
        onError: ValueCallback<ErrorInfo>,
        context: Context
    ): Message {
        // Same layout as the other image-only messages, with the pre-detection what code and
        // handler.
        val preDetection = Message.obtain(null, MSG_PRE_DETECT_BOUDING_BOXES)
        val data = bundleOf(CONTENT_IMAGE_KEY to content)
        preDetection.data = data

        val handler = PreDetectionResponseHandler(onResult, onError, context)
        preDetection.replyTo = Messenger(handler)

        return preDetection
    }

    /**
     * Prepares a message for sensitive areas detection operation.
     *
     * Creates a message with [MSG_GET_SENSITIVEAREAS] type containing the bitmap image
     * along with classification parameters and pre-detection data. Uses a
     * [SensitiveAreasResponseHandler] to process the sensitive areas detection response.
     *
     * @param content The [SensitiveAreasParams] containing bitmap, classification, and pre-detection data
     * @param onResult Callback function to handle the sensitive areas result
     * @param onError Callback function to handle error information
     * @param context Android context for response handler creation
     * @return Message ready for sending to the sensitive areas detection service
     */
    fun prepareSensitiveAreasMessage(
        content: SensitiveAreasParams,
        onResult: ValueCallback<SensitiveAreas?>,
        onError: ValueCallback<ErrorInfo>,
        context: Context
    ): Message {
        // This is the only request that carries more than the image.
        val sensitiveAreasMessage = Message.obtain(null, MSG_GET_SENSITIVEAREAS)
        // The earlier classification and pre-detection results go back alongside the bitmap under
        // their own keys. This lets output from the MSG_CLASSIFY_SOCIAL_NETWORK and
        // MSG_PRE_DETECT_BOUDING_BOXES requests feed this one.
        val data = bundleOf(
            CONTENT_IMAGE_KEY to content.bitmap,
            CLASSIFICATION_KEY to content.classification,
            PREDETECTION to content.preDetection
        )
        sensitiveAreasMessage.data = data

        val handler = SensitiveAreasResponseHandler(onResult, onError, context)
        sensitiveAreasMessage.replyTo = Messenger(handler)

        return sensitiveAreasMessage
    }

    /**
     * The what codes 1 to 4 and the bundle keys are the contract with the receiving service.
     * Changing a value on one side only sends a request to the wrong operation or leaves its input
     * unread.
     */
    private companion object {
        /**
         * Message type constant for content obfuscation operations.
         */
        private const val MSG_CONTENT_OBFUSCATION = 1

        /**
         * Message type constant for social network classification operations.
         */
        private const val MSG_CLASSIFY_SOCIAL_NETWORK = 2

        /**
         * Message type constant for pre-detection operations.
         */
        private const val MSG_PRE_DETECT_BOUDING_BOXES = 3

        /**
         * Message type constant for sensitive areas detection operations.
         */
        private const val MSG_GET_SENSITIVEAREAS = 4

        /**
         * Bundle key used to store and retrieve the bitmap image content.
         */
        private const val CONTENT_IMAGE_KEY = "image"

        /**
         * Bundle key used to store and retrieve the social network classification data.
         */
        private const val CLASSIFICATION_KEY = "classification"

        /**
         * Bundle key used to store and retrieve the pre-detection data.
         */
        private const val PREDETECTION = "predetection"
    }
}
