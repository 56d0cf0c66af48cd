package com.motorola.aiservices.controller.languageidentifier.model

/**
 * The identified language; the service names it by its code.
 */
enum class Language(private val code: String) {
    ENGLISH("en"),
    SPANISH("es"),
    FRENCH("fr"),
    CHINESE("zh"),
    UNKNOWN("und");

    /**
     * The code, not the constant name, is what the service sends.
     */
    override fun toString(): String = code
}
