package com.motorola.aiservices.sdk

import com.motorola.aiservices.controller.languageidentifier.model.Language
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handwritingmath.HandwritingMathModel
import com.motorola.aiservices.sdk.handwritingmath.callback.HandwritingMathCallback
import com.motorola.aiservices.sdk.keyextraction.KeyExtractionModel
import com.motorola.aiservices.sdk.keyextraction.callback.KeyExtractionCallback
import com.motorola.aiservices.sdk.languageidentifier.LanguageIdentifierModel
import com.motorola.aiservices.sdk.languageidentifier.callback.LanguageIdentifierCallback
import com.motorola.aiservices.sdk.phishing.PhishingModel
import com.motorola.aiservices.sdk.phishing.callback.PhishingCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextFamiliesTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<Any?>()

    @After
    fun tearDown() = AiServiceInstall.reset()

    @Test
    fun languageAndKeywordsComeFromTheText() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.LANGUAGE_IDENTIFIER", "com.motorola.aiservice.KEY_EXTRACTION")
        val language = LanguageIdentifierModel(context)
        language.bindToService(object : LanguageIdentifierCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onLanguageIdentifierError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onLanguageIdentifierResult(result: Language) { results += result }
        })
        val keys = KeyExtractionModel(context)
        keys.bindToService(object : KeyExtractionCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onKeyExtractionResult(result: List<String?>?) { results.add(result) }
            override fun onKeySentenceExtractionResult(result: List<String?>?) { results.add(result) }
            override fun onSetLanguageResult(language: String?) { results += language }
            override fun onTranslateResult(result: String?) { results += result }
            override fun onKeyExtractionError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        AiServiceInstall.idle()
        language.applyLanguageIdentifier("el perro es muy grande")
        language.applyLanguageIdentifier("1234")
        keys.applyKeyExtraction("Solar power is cheap. Solar panels need sun. Wind power too.")
        keys.applyKeySentenceExtraction("Solar power is cheap. Wind helps. Solar panels need sun.")
        AiServiceInstall.idle()
        assertEquals(listOf(
            Language.SPANISH, Language.UNKNOWN,
            listOf("solar", "power", "cheap"), listOf("Solar power is cheap.", "Solar panels need sun.")
        ), results)
    }

    @Test
    fun handwritingReadsTheStrokesLeftToRight() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.HANDWRITING_MATH")
        val model = HandwritingMathModel(context)
        model.bindToService(object : HandwritingMathCallback {
            override fun onHandwritingMathResult(result: String?) { results += result }
            override fun onHandwritingMathError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onBindResult(result: AIConnectionState?) {}
        })
        AiServiceInstall.idle()
        val upright = arrayListOf(30f, 0f, 30f, 10f)
        val flat = arrayListOf(0f, 5f, 10f, 5f)
        val loop = arrayListOf(15f, 0f, 20f, 5f, 15f, 10f, 10f, 5f, 15f, 0f)
        model.applyHandwritingRecognition(arrayListOf(upright, flat, loop))
        AiServiceInstall.idle()
        assertEquals(listOf("-01"), results)
    }

    @Test
    fun phishingTrustsNamedAndWhitelistedHosts() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.PHISHING")
        val model = PhishingModel(context)
        model.bindToService(object : PhishingCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onPhishingResult(isSafe: Boolean?) { results += isSafe }
            override fun onPhishingError(errorInfo: ErrorInfo) { results += errorInfo.errorCode }
            override fun onPhishingWhitelistResult(data: List<String>?) { results.add(data) }
        })
        AiServiceInstall.idle()
        model.runPhishingPrediction("https://example.com/news")
        model.runPhishingPrediction("http://10.0.0.7/login")
        AiServiceInstall.idle()
        model.putInWhitelist(listOf("10.0.0.7"))
        model.runPhishingPrediction("http://10.0.0.7/login")
        AiServiceInstall.idle()
        assertEquals(listOf(true, false, listOf("10.0.0.7"), true), results)
    }
}
