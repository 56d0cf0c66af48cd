package com.motorola.aiservices.sdk.textrecognition.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.textrecognition.connection.TextRecognitionResponseHandler
import com.motorola.aiservices.sdk.textrecognition.model.TextRecognitionLanguage
import com.motorola.aiservices.sdk.textrecognition.model.TextRecognitionParams
import com.motorola.aiservices.sdk.textrecognition.model.TextRecognitionResult

/**
 * Prepares the message for text recognition requests.
 */
internal class TextRecognitionMessagePreparing {
    /**
     * Prepares the message for text recognition.
     *
     * @param params The text recognition parameters.
     * @param onResult Callback to handle the text recognition result.
     * @param onError Callback to handle errors.
     * @param context The context of the application.
     * @return The prepared message.
     */
    fun prepareMessage(
        params: TextRecognitionParams,
        onResult: (TextRecognitionResult) -> Unit,
        onError: (ErrorInfo) -> Unit,
        context: Context,
    ): Message =
        Message.obtain(null, MSG_RECOGNIZE).apply {
            val image: Bitmap = params.image
            val rotation: Int = params.rotation
            val language: String = getLanguageString(params.language)

            // The service reads these three keys, so their names and value types must stay in step
            // with it.
            data =
                bundleOf(
                    IMAGE_KEY to image,
                    ROTATION_KEY to rotation,
                    LANGUAGE_KEY to language,
                )

            val responseHandler =
                TextRecognitionResponseHandler(
                    onResult = onResult,
                    onError = onError,
                    context = context,
                )
            // Each request gets its own handler, so the reply reaches the callbacks passed with
            // this call. The service answers through replyTo.
            replyTo = Messenger(responseHandler)
        }

    /**
     * Gets the string representation of the text recognition language.
     *
     * @param language The text recognition language.
     * @return The string representation of the language.
     */
    private fun getLanguageString(language: TextRecognitionLanguage): String =
        when (language) {
            // An explicit mapping keeps the wire strings fixed even if enum constants are renamed
            // or reordered. Because the when is exhaustive, a new language will not compile until
            // it is mapped here.
            TextRecognitionLanguage.LATIN -> LATIN
            TextRecognitionLanguage.JAPANESE -> JAPANESE
            TextRecognitionLanguage.CHINESE -> CHINESE
            TextRecognitionLanguage.KOREAN -> KOREAN
        }

    private companion object {
        /**
         * The service dispatches on this request code.
         */
        const val MSG_RECOGNIZE = 1
        const val IMAGE_KEY = "image"
        const val ROTATION_KEY = "rotation"
        const val LANGUAGE_KEY = "language"
        const val LATIN = "latin"
        const val JAPANESE = "japanese"
        const val CHINESE = "chinese"
        const val KOREAN = "korean"
    }
}
