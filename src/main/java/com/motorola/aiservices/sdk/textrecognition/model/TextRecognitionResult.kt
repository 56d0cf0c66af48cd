package com.motorola.aiservices.sdk.textrecognition.model

import com.motorola.aiservices.controller.mltextrecog.model.text.MlTextBlock

/**
 * Data class representing the result of text recognition.
 *
 * @property text The recognized text.
 * @property textBlocks The list of recognized text blocks.
 */
data class TextRecognitionResult(
    val text: String?,
    val textBlocks: List<MlTextBlock>?,
)
