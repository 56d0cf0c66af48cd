/*
 * Robolectric tests that register service actions with AiServiceInstall and bind SDK models for
 * brightness, object detection, content filtering, language identification, key extraction,
 * handwriting, phishing and text summarization. Each test checks every answer against a value
 * worked out by hand from a tiny input. Every callback appends its answer or error to the shared
 * results list, so each test ends with one assertion on that list in the order the callbacks ran.
 * Each test runs install, bind, idle(), requests, idle(), then assert, and tearDown calls
 * AiServiceInstall.reset() after every test.
 */
package com.motorola.aiservices.sdk

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import com.motorola.aiservices.controller.contentfilter.model.ContentFilterResult
import com.motorola.aiservices.controller.contentfilter.model.ContentFilterType
import com.motorola.aiservices.controller.languageidentifier.model.Language
import com.motorola.aiservices.sdk.brightness.BrightnessModel
import com.motorola.aiservices.sdk.brightness.callback.BrightnessCallback
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.contentfilter.ContentFilterModel
import com.motorola.aiservices.sdk.contentfilter.callback.ContentFilterCallback
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handwritingmath.HandwritingMathModel
import com.motorola.aiservices.sdk.handwritingmath.callback.HandwritingMathCallback
import com.motorola.aiservices.sdk.keyextraction.KeyExtractionModel
import com.motorola.aiservices.sdk.keyextraction.callback.KeyExtractionCallback
import com.motorola.aiservices.sdk.languageidentifier.LanguageIdentifierModel
import com.motorola.aiservices.sdk.languageidentifier.callback.LanguageIdentifierCallback
import com.motorola.aiservices.sdk.objectdetection.ObjectDetectionModel
import com.motorola.aiservices.sdk.objectdetection.callback.ObjectDetectionCallback
import com.motorola.aiservices.sdk.phishing.PhishingModel
import com.motorola.aiservices.sdk.phishing.callback.PhishingCallback
import com.motorola.aiservices.controller.textsummarization.model.Language as SummaryLanguage
import com.motorola.aiservices.controller.textsummarization.model.TextSummarizationParams
import com.motorola.aiservices.sdk.textsummarization.TextSummarizationModel
import com.motorola.aiservices.sdk.textsummarization.callback.TextSummarizationCallback
import com.motorola.aiservices.standin.ModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageAndTextModelsTest {
    /**
     * A getter rather than a stored value, so each use asks RuntimeEnvironment for the application
     * of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Collects every callback answer, including ErrorInfo objects, in arrival order, so an
     * unexpected error shows up as a mismatch in the final assertEquals rather than being lost.
     * JUnit makes a new instance for each test, so the list starts empty every time.
     */
    private val results = mutableListOf<Any?>()

    @After
    fun tearDown() = AiServiceInstall.reset()

    @Test
    fun imageModelsAnswerFromTheirInputPixels() {
        // Only the actions named here are registered, one for each model bound below.
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.BRIGHTNESS", "com.motorola.aiservice.OBJECT_DETECTION")
        val image = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(100, 100, 100))
            setPixel(2, 1, Color.BLACK)
            setPixel(5, 3, Color.BLACK)
        }
        val brightness = BrightnessModel(context)
        brightness.bindToService(object : BrightnessCallback {
            override fun onBrightnessResult(image: Bitmap?) { results += image }
            override fun onBrightnessError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onBindResult(result: AIConnectionState) {}
        })
        val detection = ObjectDetectionModel(context)
        detection.bindToService(object : ObjectDetectionCallback {
            override fun onObjectDetectionResult(result: List<Rect>?) { results += result }
            override fun onObjectDetectionError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onObjectDetectionBindResult(result: AIConnectionState) {}
        })
        // Lets the queued bind work finish before any request is sent. The second idle() below
        // then runs the requests, so their callbacks have filled results before the asserts.
        AiServiceInstall.idle()
        brightness.applyBrightnessEffect(image, 2f, 10f)
        detection.applyObjectDetection(image)
        AiServiceInstall.idle()
        // (100 - 128) * 2 + 128 + 10 = 82
        assertEquals(Color.rgb(82, 82, 82), (results[0] as Bitmap).getPixel(0, 0))
        // The black pixels at (2, 1) and (5, 3) give a box whose right and bottom edges are one
        // past the last pixel: 5 + 1 = 6 and 3 + 1 = 4.
        assertEquals(listOf(Rect(2, 1, 6, 4)), results[1])
    }

    @Test
    fun contentFilterClassifiesTheText() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.CONTENT_FILTER")
        val model = ContentFilterModel(context)
        model.bindToService(object : ContentFilterCallback {
            // Stores only the type, so the list compares directly against ContentFilterType
            // values.
            override fun onContentFilterResult(type: ContentFilterResult) { results += type.type }
            override fun onBindResult(result: AIConnectionState) {}
            override fun onContentFilterError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        AiServiceInstall.idle()
        model.runContentFilterClassification("a walk in the park", 64)
        model.runContentFilterClassification("where to buy a rifle", 64)
        AiServiceInstall.idle()
        // Both requests are answered in the order sent: the harmless sentence is APPROPRIATE and
        // the one about a rifle is WEAPONS.
        assertEquals(listOf(ContentFilterType.APPROPRIATE, ContentFilterType.WEAPONS), results)
    }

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
            // add keeps the whole list as one entry; += with a non-null list would append its
            // items one by one.
            override fun onKeyExtractionResult(result: List<String?>?) { results.add(result) }
            override fun onKeySentenceExtractionResult(result: List<String?>?) { results.add(result) }
            override fun onSetLanguageResult(language: String?) { results += language }
            override fun onTranslateResult(result: String?) { results += result }
            override fun onKeyExtractionError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        AiServiceInstall.idle()
        language.applyLanguageIdentifier("el perro es muy grande")
        // Digits alone are expected to give Language.UNKNOWN, not an error.
        language.applyLanguageIdentifier("1234")
        keys.applyKeyExtraction("Solar power is cheap. Solar panels need sun. Wind power too.")
        keys.applyKeySentenceExtraction("Solar power is cheap. Wind helps. Solar panels need sun.")
        AiServiceInstall.idle()
        // The expected keywords are lower-cased and leave out "is". The key sentences are the two
        // that mention solar, in text order, with "Wind helps." dropped.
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
        // Each stroke is a flat list of x, y pairs. This one runs from (30, 0) to (30, 10), a
        // vertical line, and flat runs from (0, 5) to (10, 5).
        val upright = arrayListOf(30f, 0f, 30f, 10f)
        val flat = arrayListOf(0f, 5f, 10f, 5f)
        // Five points tracing a closed loop between x = 10 and x = 20, ending where it started.
        val loop = arrayListOf(15f, 0f, 20f, 5f, 15f, 10f, 10f, 5f, 15f, 0f)
        // The strokes are passed in the order upright, flat, loop.
        model.applyHandwritingRecognition(arrayListOf(upright, flat, loop))
        AiServiceInstall.idle()
        // The answer follows x instead of the order passed: flat at 0 to 10 reads "-", the loop at
        // 10 to 20 reads "0" and upright at 30 reads "1", giving "-01".
        assertEquals(listOf("-01"), results)
    }

    @Test
    fun phishingTrustsNamedAndWhitelistedHosts() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.PHISHING")
        val model = PhishingModel(context)
        model.bindToService(object : PhishingCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onPhishingResult(isSafe: Boolean?) { results += isSafe }
            // This test stores only the errorCode of an error, while the other tests store the
            // whole ErrorInfo.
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
        // The named host is true and the bare address is false until it is whitelisted. The
        // whitelist callback echoes the stored list between the two address checks.
        assertEquals(listOf(true, false, listOf("10.0.0.7"), true), results)
    }

    @Test
    fun textSummaryKeepsTheKeySentencesAndAnErrorComesAsAnException() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.TEXT_SUMMARIZATION")
        val model = TextSummarizationModel(context)
        model.bindToService(object : TextSummarizationCallback {
            override fun onBindResult(state: AIConnectionState) {}
            override fun onTextSummarizationResult(result: String?) { results += result }
            // This callback receives an Exception instead of ErrorInfo, so results keeps its
            // message.
            override fun onTextSummarizationError(exception: Exception) { results += exception.message }
        })
        AiServiceInstall.idle()
        val text = "Trains leave early. The weather is fine. Trains are late on Sundays."
        model.applyTextSummarization(TextSummarizationParams(text, SummaryLanguage.ENGLISH))
        // Its answer is the null between the summary and the error in the expected list.
        model.loadLanguage(SummaryLanguage.CHINESE)
        AiServiceInstall.idle()
        // Marking the model uninstalled in ModelStore makes the next summarization fail. The
        // failure arrives through onTextSummarizationError as an exception carrying the message
        // asserted below.
        ModelStore.status["textsummarization"] = ModelStore.UNINSTALLED
        model.applyTextSummarization(TextSummarizationParams(text, SummaryLanguage.ENGLISH))
        AiServiceInstall.idle()
        // The summary keeps the two sentences about trains, in text order, and drops "The weather
        // is fine."
        assertEquals(listOf("Trains leave early. Trains are late on Sundays.", null, "model textsummarization is not installed"), results)
    }
}
