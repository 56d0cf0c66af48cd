/*
 * One summarization request: the text to summarize and the language it is in.
 */
package com.motorola.aiservices.controller.textsummarization.model

data class TextSummarizationParams (val input: String, val language: Language)
