package com.motorola.aiservices.sdk

import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessControlPoint
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessTrainingData
import com.motorola.aiservices.controller.har.model.HARResult
import com.motorola.aiservices.controller.har.model.HarTransitionResult
import com.motorola.aiservices.controller.har.model.TransitionType
import com.motorola.aiservices.sdk.adaptivebrightness.AdaptiveBrightnessModel
import com.motorola.aiservices.sdk.adaptivebrightness.callback.AdaptiveBrightnessCallback
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.har.HARModel
import com.motorola.aiservices.sdk.har.HarTransition
import com.motorola.aiservices.sdk.har.callback.HARCallback
import com.motorola.aiservices.sdk.har.callback.HarTransitionCallback
import com.motorola.aiservices.sdk.har.model.Accelerometer
import com.motorola.aiservices.sdk.har.model.Gyroscope
import com.motorola.aiservices.sdk.livetranscription.LiveTranscriptionModel
import com.motorola.aiservices.sdk.livetranscription.callback.LiveTranscriptionCallback
import com.motorola.aiservices.controller.apprecommendation.model.AppRecommendationTrainingData
import com.motorola.aiservices.controller.apprecommendation.model.PackageOccurrences
import com.motorola.aiservices.sdk.apprecommendation.AppRecommendationModel
import com.motorola.aiservices.sdk.apprecommendation.callback.AppRecommendationCallback
import android.net.Uri
import com.motorola.aiservices.controller.fakevoicedetection.model.FakeVoiceDetectionResult
import com.motorola.aiservices.sdk.fakevoicedetection.FakeVoiceDetectionModel
import com.motorola.aiservices.sdk.fakevoicedetection.callback.FakeVoiceDetectionCallback
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SensorAndSpeechFamiliesTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<Any?>()

    @After
    fun tearDown() = AiServiceInstall.reset()

    @Test
    fun adaptiveBrightnessFollowsItsTrainedCurve() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.ADAPTIVE_BRIGHTNESS")
        val model = AdaptiveBrightnessModel(context)
        model.bindToService(object : AdaptiveBrightnessCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onAdaptiveBrightnessResult(nits: Float) { results += nits }
            override fun onTrainingResult(controlPoints: ArrayList<AdaptiveBrightnessControlPoint>) { results.add(controlPoints) }
            override fun onResetResult(controlPoints: ArrayList<AdaptiveBrightnessControlPoint>) { results += controlPoints.size }
            override fun onAdaptiveBrightnessError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onTrainingError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onResetError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        AiServiceInstall.idle()
        model.applyAdaptiveBrightness(550f)
        model.sendAdaptiveBrightnessData(arrayListOf(AdaptiveBrightnessTrainingData(500f, 400f)))
        AiServiceInstall.idle()
        model.applyAdaptiveBrightness(50f)
        model.resetModel()
        AiServiceInstall.idle()
        model.setBrightnessConfiguration(arrayListOf(AdaptiveBrightnessControlPoint(0f, 10f), AdaptiveBrightnessControlPoint(100f, 110f)))
        model.applyAdaptiveBrightness(50f)
        AiServiceInstall.idle()
        // 550 lux lies halfway between the default points (100, 60) and (1000, 250); the configuration's reply reaches no callback
        assertEquals(listOf(155f, arrayListOf(AdaptiveBrightnessControlPoint(500f, 400f)), 400f, 4, 60f), results)
    }

    @Test
    fun harRecognisesActivityAndReportsItsTransitions() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.HAR", "com.motorola.aiservice.HAR_TRANSITION")
        val har = HARModel(context)
        har.bindToService(object : HARCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onHARResult(result: HARResult) { results += result }
            override fun onHARError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onHarExpectedBufferSize(expectedSize: Int) { results += expectedSize }
        })
        val transitions = HarTransition(context)
        transitions.registerListener(object : HarTransitionCallback {
            override fun onRegisterResult(result: AIConnectionState) {}
            override fun onHarTransitionResult(result: HarTransitionResult) { results.add(result.events.map { it.activity to it.transitionType }) }
            override fun onHarDataError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onHarDataExpectedBufferSize(expectedSize: Int) { results += expectedSize }
        })
        AiServiceInstall.idle()
        val still = FloatArray(400) { 9.8f }
        val shaking = FloatArray(400) { if (it % 2 == 0) 0f else 20f }
        val zeros = FloatArray(400)
        val gyroscope = Gyroscope(zeros, zeros, zeros)
        har.applyHAR(Accelerometer(zeros, zeros, shaking), gyroscope)
        har.applyHAR(Accelerometer(zeros, zeros, FloatArray(10)), gyroscope)
        repeat(2) { transitions.sendDataForActivityTransition(Accelerometer(zeros, zeros, still), gyroscope) }
        transitions.sendDataForActivityTransition(Accelerometer(zeros, zeros, shaking), gyroscope)
        AiServiceInstall.idle()
        // the short buffer is refused on the client; the second still batch has no transition
        assertEquals(listOf(
            400, HARResult.RUNNING,
            listOf(HARResult.STILL to TransitionType.ENTER),
            listOf(HARResult.STILL to TransitionType.EXIT, HARResult.RUNNING to TransitionType.ENTER)
        ), results)
    }

    @Test
    fun liveTranscriptionGivesPartialThenFinalText() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.LIVE_TRANSCRIPTION")
        val model = LiveTranscriptionModel(context)
        model.bindToService(object : LiveTranscriptionCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onLiveTranscriptionResult(transcription: String?) { results += "partial $transcription" }
            override fun onFinalLiveTranscriptionResult(transcription: String) { results += "final $transcription" }
            override fun onLiveTranscriptionError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        AiServiceInstall.idle()
        model.applyLiveTranscription(ByteBuffer.allocate(16000), true)
        AiServiceInstall.idle()
        model.applyLiveTranscription(ByteBuffer.allocate(16000), false)
        AiServiceInstall.idle()
        assertEquals(listOf("partial 0.5 s of audio", "final 1.0 s of audio"), results)
    }

    @Test
    fun appRecommendationSuggestsTheAppsUsedInThatPeriod() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.APP_RECOMMENDATION")
        val model = AppRecommendationModel(context)
        model.bindToService(object : AppRecommendationCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onAppRecommendationResult(result: ArrayList<PackageOccurrences>?, typeOfSuggestions: Int) { results.add(result to typeOfSuggestions) }
            override fun onAppRecommendationError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onTrainingResult(saved: Boolean) { results += saved }
        })
        AiServiceInstall.idle()
        model.sendAppRecommendationData(arrayListOf(
            AppRecommendationTrainingData("maps", 1, 2), AppRecommendationTrainingData("mail", 1, 2),
            AppRecommendationTrainingData("maps", 1, 2), AppRecommendationTrainingData("game", 6, 3)
        ))
        AiServiceInstall.idle()
        model.findPackagesByDayAndPeriod(1, 2)
        AiServiceInstall.idle()
        assertEquals(listOf(true, arrayListOf(PackageOccurrences("maps", 2f), PackageOccurrences("mail", 1f)) to 2), results)
    }

    @Test
    fun fakeVoiceFindsTheSteadySyntheticTone() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.FAKE_VOICE_DETECTION")
        val model = FakeVoiceDetectionModel(context)
        model.bindToService(object : FakeVoiceDetectionCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onFakeVoiceDetectionError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onFakeVoiceDetectionResult(result: FakeVoiceDetectionResult?) { results += result?.resultString }
        })
        AiServiceInstall.idle()
        // one second of a square wave, then of a voice-like rising and falling loudness
        val tone = ByteBuffer.allocate(32000).order(ByteOrder.LITTLE_ENDIAN).apply { repeat(16000) { putShort(if (it % 2 == 0) 1000 else -1000) } }
        val voice = ByteBuffer.allocate(32000).order(ByteOrder.LITTLE_ENDIAN).apply { repeat(16000) { putShort((it % 3200 / 2).toShort()) } }
        for (audio in listOf(tone, voice)) {
            val file = File.createTempFile("voice", ".pcm").apply { writeBytes(audio.array()) }
            model.applyFakeVoiceDetection(Uri.fromFile(file), context)
            AiServiceInstall.idle()
        }
        assertEquals(listOf("fake", "real"), results)
    }
}
