/*
 * Languages a request can name; toString gives the word sent to the service.
 */
package com.motorola.aiservices.controller.textsummarization.model

enum class Language(val s: String) {
    ENGLISH("English"),
    CHINESE("Chinese");

    override fun toString(): String = s
}
