package com.motorola.aiservices.sdk.textrecognition.model

/**
 * Enum representing the supported languages for text recognition.
 */
enum class TextRecognitionLanguage {
    /**
     * Sent as the strings from getLanguageString, so declaration order has no effect on requests.
     */
    LATIN,
    CHINESE,
    JAPANESE,
    KOREAN
}
