/*
 * Exercises the SDK models for adaptive brightness, activity recognition and its transitions, live
 * and offline transcription, app recommendation, fake-voice detection and app usage, each bound to
 * a service registered with AiServiceInstall for its action. Every callback appends what it
 * receives to the shared results list. Each test compares that list, in order, with the expected
 * replies after calling AiServiceInstall.idle(). Refusals reported during a call reach results at
 * once, so they can come before replies to earlier requests. Some tests change ModelStore entries
 * mid-test to change what the service answers.
 */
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
import android.app.usage.UsageEvents
import android.content.ComponentName
import android.app.usage.UsageStatsManager
import com.motorola.aiservices.controller.appusage.model.PredictedApp
import com.motorola.aiservices.controller.offlineaudiotranscribe.model.Language
import com.motorola.aiservices.sdk.appusage.AppUsageModel
import com.motorola.aiservices.sdk.appusage.callback.AppUsageCallback
import com.motorola.aiservices.sdk.appusage.data.AppUsageStatus
import com.motorola.aiservices.sdk.errorhandling.ErrorCode
import com.motorola.aiservices.sdk.offlineaudiotranscribe.OfflineAudioTranscribeModel
import com.motorola.aiservices.sdk.offlineaudiotranscribe.callback.OfflineAudioTranscribeCallback
import com.motorola.aiservices.standin.AiServiceStandIn
import com.motorola.aiservices.standin.ModelStore
import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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
    /**
     * A getter, so each use reads the current Robolectric application instead of one captured when
     * the test object was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Nullable because a fake-voice result may carry no string and a progress update may be null.
     */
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
            // add keeps the control-point list as one entry; += would spread its points over
            // results.
            override fun onTrainingResult(controlPoints: ArrayList<AdaptiveBrightnessControlPoint>) { results.add(controlPoints) }
            // Only the size is kept, which is why the assertion expects 4 rather than a list.
            override fun onResetResult(controlPoints: ArrayList<AdaptiveBrightnessControlPoint>) { results += controlPoints.size }
            override fun onAdaptiveBrightnessError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onTrainingError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onResetError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        AiServiceInstall.idle()
        // Sent before any training, so the expected 155 comes from the default curve: 60 + 0.5 ×
        // (250 − 60).
        model.applyAdaptiveBrightness(550f)
        // One training point, 500 lux to 400 nits. The reply lists exactly that point, and the
        // next request at 50 lux is expected to give 400.
        model.sendAdaptiveBrightnessData(arrayListOf(AdaptiveBrightnessTrainingData(500f, 400f)))
        AiServiceInstall.idle()
        model.applyAdaptiveBrightness(50f)
        model.resetModel()
        AiServiceInstall.idle()
        // With (0, 10) and (100, 110), 50 lux lies halfway between the points, matching the
        // expected 60: 10 + 0.5 × 100.
        model.setBrightnessConfiguration(arrayListOf(AdaptiveBrightnessControlPoint(0f, 10f), AdaptiveBrightnessControlPoint(100f, 110f)))
        model.applyAdaptiveBrightness(50f)
        AiServiceInstall.idle()
        // 550 lux lies halfway between the default points (100, 60) and (1000, 250); the configuration's reply reaches no callback
        assertEquals(listOf(155f, arrayListOf(AdaptiveBrightnessControlPoint(500f, 400f)), 400f, 4, 60f), results)
    }

    @Test
    fun harRecognisesActivityAndReportsItsTransitions() {
        // The test uses both HARModel and HarTransition, so both actions are registered.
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
            // Each transition result is reduced to (activity, type) pairs and kept as one list
            // entry through add.
            override fun onHarTransitionResult(result: HarTransitionResult) { results.add(result.events.map { it.activity to it.transitionType }) }
            override fun onHarDataError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onHarDataExpectedBufferSize(expectedSize: Int) { results += expectedSize }
        })
        AiServiceInstall.idle()
        // still holds 9.8 on one axis in every sample, while shaking alternates 0 and 20 sample by
        // sample. All batches have 400 samples, the size the expected-size reply reports.
        val still = FloatArray(400) { 9.8f }
        val shaking = FloatArray(400) { if (it % 2 == 0) 0f else 20f }
        val zeros = FloatArray(400)
        val gyroscope = Gyroscope(zeros, zeros, zeros)
        har.applyHAR(Accelerometer(zeros, zeros, shaking), gyroscope)
        // A 10-sample batch. The 400 expected first in results comes from this call, reported
        // before the RUNNING result that only arrives at the next idle.
        har.applyHAR(Accelerometer(zeros, zeros, FloatArray(10)), gyroscope)
        repeat(2) { transitions.sendDataForActivityTransition(Accelerometer(zeros, zeros, still), gyroscope) }
        // The first still batch gives [STILL ENTER]. This shaking batch then reports leaving STILL
        // and entering RUNNING in one result.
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
        // 16000 bytes of 16-bit samples at 16 kHz are 8000 samples, hence 0.5 s in the partial
        // reply.
        model.applyLiveTranscription(ByteBuffer.allocate(16000), true)
        AiServiceInstall.idle()
        // The final reply reports 1.0 s, covering both 16000-byte chunks, 32000 bytes in all.
        model.applyLiveTranscription(ByteBuffer.allocate(16000), false)
        AiServiceInstall.idle()
        // Audio capture's direct buffer, filled up to half.
        model.applyLiveTranscription(ByteBuffer.allocateDirect(32000).put(ByteArray(16000)).flip(), true)
        // The expected 0.5 s shows two things: the count starts again after a final reply, and
        // only the 16000 bytes between position and limit count, not the 32000-byte capacity.
        AiServiceInstall.idle()
        assertEquals(listOf("partial 0.5 s of audio", "final 1.0 s of audio", "partial 0.5 s of audio"), results)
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
        // maps appears twice and mail once with 1 and 2; game appears once with 6 and 3.
        model.sendAppRecommendationData(arrayListOf(
            AppRecommendationTrainingData("maps", 1, 2), AppRecommendationTrainingData("mail", 1, 2),
            AppRecommendationTrainingData("maps", 1, 2), AppRecommendationTrainingData("game", 6, 3)
        ))
        AiServiceInstall.idle()
        // Asking with 1 and 2 is expected to return maps with 2 occurrences before mail with 1,
        // and no game; the reply's second value is 2.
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
        // tone alternates +1000 and −1000 every sample, a constant level. voice ramps from 0 up to
        // 1599 and drops back every 3200 samples, which is every 0.2 s at 16 kHz.
        val voice = ByteBuffer.allocate(32000).order(ByteOrder.LITTLE_ENDIAN).apply { repeat(16000) { putShort((it % 3200 / 2).toShort()) } }
        for (audio in listOf(tone, voice)) {
            // array() writes the whole 32000-byte backing array. After the puts the buffer's
            // position sits at its end, so its remaining content would be empty.
            val file = File.createTempFile("voice", ".pcm").apply { writeBytes(audio.array()) }
            model.applyFakeVoiceDetection(Uri.fromFile(file), context)
            // Idling after each file keeps one request outstanding at a time, so the replies come
            // in file order.
            AiServiceInstall.idle()
        }
        assertEquals(listOf("fake", "real"), results)
    }

    @Test
    fun appUsagePredictsTheAppsUsedAtThatHourOnceSubscribedWithUsageAccess() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.APP_USAGE")
        val model = AppUsageModel(context)
        model.bindToService(object : AppUsageCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onPermissionsResult(permissionsResult: HashMap<String, Int>) { results += permissionsResult }
            override fun onSubscribe(status: AppUsageStatus, permissionResult: HashMap<String, Int>?) { results.add(status to permissionResult) }
            override fun onUnsubscribe(status: AppUsageStatus) { results += status }
            override fun onPredict(status: AppUsageStatus, result: ArrayList<PredictedApp>) { results.add(status to result.map { it.packageName to it.score }) }
            override fun onPermissionError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onSubscribeError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onUnsubscribeError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onPredictError(errorInfo: ErrorInfo) { results += errorInfo.errorCode }
        })
        AiServiceInstall.idle()
        val usage = "android.permission.PACKAGE_USAGE_STATS"
        // Subscribing before usage access is granted is expected to fail, with the permission
        // reported as -1 (PackageManager.PERMISSION_DENIED). Once granted it reads 0
        // (PERMISSION_GRANTED).
        model.subscribe()
        AiServiceInstall.idle()
        // grantPermissions on the application shadow grants the permission, and the following
        // checkPermissions call reports it.
        shadowOf(context).grantPermissions(usage)
        model.checkPermissions()
        model.subscribe()
        AiServiceInstall.idle()
        // maps twice and mail once around nine in the morning, a game in the evening
        fun at(day: Int, hour: Int, minute: Int) = Calendar.getInstance().apply { set(2026, Calendar.MARCH, day, hour, minute) }.timeInMillis
        // at() sets fields only down to the minute, so each timestamp keeps the current second and
        // millisecond of the run. The resume events go onto Robolectric's UsageStatsManager shadow
        // for the prediction below.
        val stats = shadowOf(context.getSystemService(UsageStatsManager::class.java))
        for ((app, time) in listOf("maps" to at(1, 9, 5), "game" to at(1, 20, 0), "maps" to at(2, 9, 20), "mail" to at(2, 9, 10))) {
            stats.addEvent(app, time, UsageEvents.Event.ACTIVITY_RESUMED)
        }
        // Three launches fall in the nine o'clock hour, two of maps and one of mail, giving scores
        // of 2/3 and 1/3; the evening game is left out.
        model.predict(at(2, 9, 45))
        // a reset model has forgotten the usage seen before it
        model.resetModel()
        // This request, the first prediction and the reset go out before one idle. That is three
        // requests in flight, and none is refused.
        model.predict(at(2, 9, 45))
        AiServiceInstall.idle()
        // unsubscribe plus three predictions make four requests in flight. The last prediction is
        // refused at once with TOO_MANY_REQUESTS, then the idle delivers the unsubscribe status
        // and two NO_SUBSCRIPTION predictions.
        model.unsubscribe()
        model.predict(at(2, 9, 45))
        model.predict(at(2, 9, 45))
        model.predict(at(2, 9, 45))
        AiServiceInstall.idle()
        // With appusage marked uninstalled, the next prediction is expected to fail with
        // SERVICE_NOT_AVAILABLE.
        ModelStore.status["appusage"] = ModelStore.UNINSTALLED
        model.predict(at(2, 9, 45))
        AiServiceInstall.idle()
        assertEquals(listOf(
            AppUsageStatus(1, AppUsageStatus.PE_STATUS_MANDATORY_PERMISSIONS_MISSING) to hashMapOf(usage to -1),
            hashMapOf(usage to 0),
            AppUsageStatus(0, 0) to hashMapOf(usage to 0),
            AppUsageStatus(0, 0) to listOf("maps" to 2 / 3.0, "mail" to 1 / 3.0),
            AppUsageStatus(1, AppUsageStatus.PE_STATUS_TRAINING_NOT_COMPLETED) to emptyList<Any>(),
            // the fourth request in a row finds the service busy at once
            ErrorCode.TOO_MANY_REQUESTS,
            AppUsageStatus(0, 0),
            AppUsageStatus(1, AppUsageStatus.PE_STATUS_NO_SUBSCRIPTION) to emptyList<Any>(),
            AppUsageStatus(1, AppUsageStatus.PE_STATUS_NO_SUBSCRIPTION) to emptyList<Any>(),
            ErrorCode.SERVICE_NOT_AVAILABLE
        ), results)
    }

    @Test
    fun appUsagePermissionIntentsOpenTheServicePermissionScreen() {
        // This test never installs or binds a service; both intents come straight from the model.
        val model = AppUsageModel(context)
        assertEquals(null, model.getAppUsagePermissionsIntent(""))
        val usage = model.getAppUsagePermissionsIntent("Allow usage access")!!
        val bluetooth = model.getBtPermissionsRequestIntent()
        val screen = ComponentName("com.motorola.aiservices", "com.motorola.mya.semantic.ui.screen.RequestPermissionActivity")
        // Packing the six values into one list lets a single assertEquals show every mismatch at
        // once. The first four are the usage-access component, message, permission name and
        // setting flag; the last two are the Bluetooth component and permission list.
        assertEquals(listOf(screen, "Allow usage access", "android.permission.PACKAGE_USAGE_STATS", true, screen, listOf("android.permission.BLUETOOTH_CONNECT")), listOf(
            usage.component, usage.getStringExtra("extra_request_permission_message"), usage.getStringExtra("extra_setting_permission"),
            usage.getBooleanExtra("extra_is_setting_permission", false), bluetooth.component, bluetooth.getStringArrayExtra("extra_permission_list")!!.toList()
        ))
    }

    /**
     * Each model gets a fresh callback, but all of them write to the same results list. The order
     * of entries is therefore the order of delivery across models.
     */
    private fun transcriptionCallback() = object : OfflineAudioTranscribeCallback {
        override fun onBindResult(result: AIConnectionState) {}
        override fun onOfflineAudioTranscribeResult(transcription: String?, timestamps: String?) { results += "$transcription $timestamps" }
        override fun onOfflineAudioTranscribeError(errorInfo: ErrorInfo) { results += errorInfo.errorCode }
        override fun onPartialTranscriptionUpdated(transcription: String?, timestamps: String?, isPartial: Boolean, isFinished: Boolean) {
            results += "$transcription $timestamps partial=$isPartial finished=$isFinished"
        }
        // Stored as a (code, lostTranscription) pair so tests can check whether recorded text was
        // lost.
        override fun onPartialTranscriptionError(errorInfo: ErrorInfo, lostTranscription: Boolean?) { results.add(errorInfo.errorCode to lostTranscription) }
        override fun onProgressUpdated(progress: Int?) { results += progress }
        override fun onGetSupportedLanguagesResult(languages: List<String>) { results.add(languages) }
    }

    /** [quiet] tenths of a second of silence, then [loud] tenths of a loud square wave (16 kHz, 16-bit). */
    private fun speech(quiet: Int, loud: Int): ByteBuffer = ByteBuffer.allocate((quiet + loud) * 3200).order(ByteOrder.LITTLE_ENDIAN).apply {
        // At 16 kHz a tenth of a second is 1600 samples of 2 bytes each, hence 3200 bytes per
        // tenth. So speech(10, 5) is 48000 bytes: 1.0 s of silence, then 0.5 s of tone.
        repeat(quiet * 1600) { putShort(0) }
        repeat(loud * 1600) { putShort(if (it % 2 == 0) 3000 else -3000) }
        // flip sets the limit to the bytes written and the position to 0, so readers see all of
        // them; array() still exposes the whole backing array.
        flip()
    }

    @Test
    fun offlineTranscriptionTimesTheSpeechOfAFileAndOfARecording() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.WHISPER")
        val model = OfflineAudioTranscribeModel(context)
        model.bindToService(transcriptionCallback())
        AiServiceInstall.idle()
        val file = File(context.cacheDir, "talk.pcm").apply { writeBytes(speech(10, 5).array()) }
        // The first request is accepted; the second returns false while the first is still
        // unanswered before the idle.
        assertTrue(model.applyOfflineAudioTranscribe(file, Language.ENGLISH))
        assertFalse(model.applyOfflineAudioTranscribe(file))
        AiServiceInstall.idle()
        // a recording: a chunk too short to send, a second of speech, then its end
        model.sendRecordingStream(speech(0, 2), isRecording = true, finishedRecording = false)
        // The 0.2 s chunk before this one is rejected with INVALID_INPUT_PARAMS and lost = false.
        // This chunk's 0.5 s of silence and 1.0 s of tone give the span [0.5, 1.5].
        model.sendRecordingStream(speech(5, 10), isRecording = true, finishedRecording = false)
        AiServiceInstall.idle()
        // An empty buffer with finishedRecording true closes the recording. The final reply
        // repeats the last partial text with partial false and finished true.
        model.sendRecordingStream(speech(0, 0), isRecording = false, finishedRecording = true)
        AiServiceInstall.idle()
        model.getSupportedLanguages()
        // Both language requests are answered at the same idle, yet only the second reply, sent
        // after this version change, is expected to include de and pt.
        ModelStore.version["whisper"] = "1.7.0.0"
        model.getSupportedLanguages()
        AiServiceInstall.idle()
        // 50 is the progress reported before the file's result. The speech span of 1.0 to 1.5 s
        // matches ten tenths of silence followed by five of tone.
        assertEquals(listOf(
            50, "[en] 0.5 s of speech [[1.0,1.5]]",
            ErrorCode.INVALID_INPUT_PARAMS to false,
            "[es] 1.0 s of speech [[0.5,1.5]] partial=true finished=false",
            "[es] 1.0 s of speech [[0.5,1.5]] partial=false finished=true",
            listOf("en", "es", "fr", "zh"), listOf("en", "es", "fr", "zh", "de", "pt")
        ), results)
    }

    @Test
    fun offlineTranscriptionSentBeforeBindingBlocksNoLaterOneAndAnErrorReleasesTheRunningOne() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.WHISPER")
        // whisper is marked uninstalled before the model exists, so every request that reaches the
        // service fails.
        ModelStore.status["whisper"] = ModelStore.UNINSTALLED
        val model = OfflineAudioTranscribeModel(context)
        val file = File(context.cacheDir, "talk.pcm").apply { writeBytes(speech(0, 5).array()) }
        // Both requests sent before binding are accepted and produce no callback, and neither
        // blocks the request made after binding.
        assertTrue(model.applyOfflineAudioTranscribe(file))
        assertTrue(model.applyOfflineAudioTranscribe(file))
        model.bindToService(transcriptionCallback())
        AiServiceInstall.idle()
        // Accepted, then answered with SERVICE_NOT_AVAILABLE at the idle. That error ends the
        // request, so the next one is accepted again.
        assertTrue(model.applyOfflineAudioTranscribe(file))
        AiServiceInstall.idle()
        assertTrue(model.applyOfflineAudioTranscribe(file))
        assertEquals(listOf<Any?>(ErrorCode.SERVICE_NOT_AVAILABLE), results)
    }

    @Test
    fun serviceDeathFailsTheRunningTranscriptionAndTheUnfinishedRecordingAndDropsTheLateResult() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.WHISPER")
        val transcribing = OfflineAudioTranscribeModel(context)
        // Two models with their own callbacks, so one disconnection can fail a running file
        // request and an unfinished recording together.
        val recording = OfflineAudioTranscribeModel(context)
        transcribing.bindToService(transcriptionCallback())
        recording.bindToService(transcriptionCallback())
        AiServiceInstall.idle()
        // One second of tone without finishing; the partial reply spans [0.0, 1.0].
        recording.sendRecordingStream(speech(0, 10), isRecording = true, finishedRecording = false)
        AiServiceInstall.idle()
        transcribing.applyOfflineAudioTranscribe(File(context.cacheDir, "talk.pcm").apply { writeBytes(speech(0, 5).array()) })
        val service = ComponentName("com.motorola.aiservices", AiServiceStandIn::class.java.name)
        // Calls onServiceDisconnected on every connection bound through the application shadow, as
        // when the service dies, without unbinding.
        shadowOf(context).boundServiceConnections.forEach { it.onServiceDisconnected(service) }
        AiServiceInstall.idle()
        // Both SERVICE_KILLED errors arrive during the disconnection, before the progress 50 that
        // the idle delivers. The recording's error reports its transcription as lost.
        assertEquals(listOf(
            "[es] 1.0 s of speech [[0.0,1.0]] partial=true finished=false",
            ErrorCode.SERVICE_KILLED, ErrorCode.SERVICE_KILLED to true,
            // the request's progress still arrives, its result no longer does
            50
        ), results)
    }
}
