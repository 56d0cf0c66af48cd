package com.motorola.aiservices.sdk.languageidentifier.mapper

import com.motorola.aiservices.controller.languageidentifier.model.Language

/**
 * Responsible for mapping the Language Identifier model language values between
 * [Language] and [String] values to support the data bundle serialization/deserialization.
 */
class LanguageIdentifierTypeMapper {
    /**
     * Converts a [String] value to a [Language] enum.
     */
    fun toEnum(type: String): Language {
        // Compares exactly against each constant's toString(), so an unmatched or differently
        // cased string yields UNKNOWN instead of throwing.
        return Language.values().find { it.toString() == type } ?: Language.UNKNOWN
    }
}
