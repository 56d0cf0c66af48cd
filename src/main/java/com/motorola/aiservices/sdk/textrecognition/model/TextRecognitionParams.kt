package com.motorola.aiservices.sdk.textrecognition.model

import android.graphics.Bitmap

/**
 * Parameters for text recognition.
 *
 * @property image The image bitmap to be processed.
 * @property rotation The rotation of the image.
 * @property language The language of the text in the image.
 */
data class TextRecognitionParams(
    val image: Bitmap,
    val rotation: Int,
    val language: TextRecognitionLanguage,
)
