package com.motorola.aiservices.controller.offlineaudiotranscribe.model

/**
 * The languages the offline transcription accepts; the model sends each by its short code.
 */
enum class Language {
    ENGLISH,
    SPANISH,
    FRENCH,
    CHINESE,
}
