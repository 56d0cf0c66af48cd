/*
 * Runs offline audio transcription through a bound AI service connection, either on a whole audio
 * file or on a stream of recorded chunks, and relays the outcome to one registered callback. Audio
 * is shared as a content URI with read permission granted to the service package. The message
 * preparer packs that URI into a message together with references to this class's private
 * handlers, and the message goes out over the messenger binder. The handlers read the service's
 * JSON reply from a returned URI into a WhisperResult and forward it. bindToService must come
 * first to register the callback and open the connection; the running, finishedRecording and
 * finishedPartialTranscription flags are shared between requests, handlers and the
 * connection-state observer.
 */
package com.motorola.aiservices.sdk.offlineaudiotranscribe

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.google.gson.JsonParser
import com.motorola.aiservices.controller.offlineaudiotranscribe.model.Language
import com.motorola.aiservices.controller.offlineaudiotranscribe.model.WhisperParams
import com.motorola.aiservices.controller.offlineaudiotranscribe.model.WhisperResult
import com.motorola.aiservices.sdk.AiServicesResources as R
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.connection.ProductChecker
import com.motorola.aiservices.sdk.core.extensions.compareVersions
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorCode
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.offlineaudiotranscribe.callback.OfflineAudioTranscribeCallback
import com.motorola.aiservices.sdk.offlineaudiotranscribe.message.OfflineAudioTranscribeMessagePreparing
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import app.valvitia.SharedHelpers
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.nio.ByteBuffer

class OfflineAudioTranscribeModel(
    private val context: Context,
) {
    private val connection = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = OfflineAudioTranscribeMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    /**
     * Set by bindToService; every handler reaches it through a safe call, so events that arrive
     * before binding are dropped.
     */
    private var offlineAudioTranscribeCallback: OfflineAudioTranscribeCallback? = null
    /**
     * Subscription to connection state; it is disposed on rebind and unbind so that only the
     * latest observer stays active.
     */
    private var connectObservable: Disposable? = null
    /**
     * True from the start of a file transcription until a final result, an error or a rebind. It
     * blocks a second concurrent request and causes late final results to be ignored.
     */
    private var running = false
    /**
     * Copy of the flag passed to the last accepted sendRecordingStream call; the disconnect
     * handler reads it.
     */
    private var finishedRecording = false
    /**
     * Set when a partial result reports it is finished, and cleared by each accepted non-final
     * stream chunk; together with finishedRecording it decides whether a disconnect loses streamed
     * work.
     */
    private var finishedPartialTranscription = false

    val isRunning: Boolean get() = running

    /**
     * Queried from the data provider on every read rather than cached.
     */
    val status: AiStatus
        get() = dataProvider.getModelStatus(UseCase.WHISPER).status

    val version: String
        get() = dataProvider.getModelVersion(UseCase.WHISPER).version

    /**
     * Uses the app's package name as the FileProvider authority, so the app must declare such a
     * provider; getUriForFile throws IllegalArgumentException otherwise. If the URI cannot be
     * opened, onError fires, which clears running, and Uri.EMPTY is returned instead.
     */
    private fun createUriWithReadPermission(file: File): Uri {
        val uri = FileProvider.getUriForFile(context, context.packageName, file)
        // The app's own package gets read access first, so the openability check below can go
        // through the content resolver.
        context.grantUriPermission(
            context.packageName,
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION,
        )

        if (isUriFunctional(uri)) {
            val contentUri = FileProvider.getUriForFile(context, context.packageName, file)

            // Which service package receives read access depends on ProductChecker.isFcntApp.
            context.grantUriPermission(
                if (ProductChecker.isFcntApp()) {
                    AUTHORITY_FCNT
                } else {
                    AUTHORITY
                },
                contentUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION,
            )
            return contentUri
        } else {
            onError(
                ErrorInfo(
                    ErrorCode.URI_NOT_FUNCTIONAL,
                    "Uri is not properly working, please check your implementation",
                ),
            )
        }

        return Uri.EMPTY
    }

    /**
     * Only a FileNotFoundException marks the URI as unusable; any other exception from
     * openInputStream propagates to the caller. The stream is closed at once because only opening
     * it matters.
     */
    private fun isUriFunctional(uri: Uri): Boolean {
        var isFunctional = false
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            inputStream?.close()
            isFunctional = true
        } catch (e: FileNotFoundException) {
            isFunctional = false
        }
        return isFunctional
    }

    /**
     * Terminal error for a file transcription: it clears running so that a new request is
     * accepted.
     */
    private fun onError(errorInfo: ErrorInfo) {
        Log.i(Logger.tag, "onOfflineAudioTranscribeError")
        running = false
        offlineAudioTranscribeCallback?.onOfflineAudioTranscribeError(errorInfo)
    }

    /**
     * Non-terminal error for streamed chunks that leaves running untouched. lostTranscription is
     * true on a disconnect and false for a rejected short chunk.
     */
    private fun onParallelError(
        errorInfo: ErrorInfo,
        lostTranscription: Boolean?,
    ) {
        Log.i(Logger.tag, "onParallelError")
        offlineAudioTranscribeCallback?.onPartialTranscriptionError(errorInfo, lostTranscription)
    }

    /**
     * The Triple holds the result URI, whether the streamed transcription is finished, and whether
     * this text is partial. Unlike final results, it is not gated by running.
     */
    private fun onPartialResult(partialResult: Triple<Uri?, Boolean, Boolean>) {
        Log.i(Logger.tag, "onPartialResult")
        val (uri, isFinished, isPartial) = partialResult
        val safeUri = uri ?: Uri.EMPTY
        val whisperResult = toWhisperResult(safeUri, context)
        if (isFinished) {
            finishedPartialTranscription = true
        }
        offlineAudioTranscribeCallback?.onPartialTranscriptionUpdated(
            whisperResult.transcription,
            whisperResult.timestamps,
            isPartial,
            isFinished,
        )
    }

    private fun onProgressUpdated(progress: Int?) {
        Log.i(Logger.tag, "onProgressUpdated")
        offlineAudioTranscribeCallback?.onProgressUpdated(progress)
    }

    /**
     * Handles a result passed as an object. Only the first final result after a start is
     * forwarded, since running is cleared here.
     */
    private fun onResult(whisperResult: WhisperResult?) {
        if (running) {
            Log.i(Logger.tag, "onOfflineAudioTranscribeResult")
            running = false
            offlineAudioTranscribeCallback?.onOfflineAudioTranscribeResult(
                whisperResult?.transcription,
                whisperResult?.timestamps,
            )
        } else {
            if (Logger.DEBUG) {
                Log.d(Logger.tag, "Received result from Uri, ignoring this.")
            }
        }
    }

    private fun onSupportedLanguagesResult(result: List<String>) {
        offlineAudioTranscribeCallback?.onGetSupportedLanguagesResult(result)
    }

    /**
     * Same running gate as onResult, but the result is read as JSON from the returned URI.
     */
    private fun onUriResult(uri: Uri?) {
        Log.i(Logger.tag, "onOfflineAudioTranscribeResult with Uri")
        if (running) {
            running = false
            val safeUri = uri ?: Uri.EMPTY
            val whisperResult = toWhisperResult(safeUri, context)
            offlineAudioTranscribeCallback?.onOfflineAudioTranscribeResult(
                whisperResult.transcription,
                whisperResult.timestamps,
            )
        } else {
            if (Logger.DEBUG) {
                Log.d(Logger.tag, "Received result, ignoring this Uri.")
            }
        }
    }

    /**
     * Returns false only when a file transcription is already running. If there is no binder, the
     * message is not sent and running is reset, yet the call still returns true. Without a
     * language, Spanish is used.
     */
    fun applyOfflineAudioTranscribe(
        audioFile: File,
        lang: Language? = null,
        shouldDetectLanguage: Boolean = false,
    ): Boolean {
        var result = true
        if (!running) {
            running = true
            val uri = createUriWithReadPermission(audioFile)
            val paramsObj = WhisperParams(uri, lang ?: Language.SPANISH, true)
            val message =
                messagePreparing.prepareOfflineAudioTranscribeMessage(
                    paramsObj,
                    shouldDetectLanguage,
                    this::onResult,
                    this::onPartialResult,
                    this::onUriResult,
                    this::onProgressUpdated,
                    this::onError,
                    this::onParallelError,
                    context,
                )
            connection.binder?.send(message) ?: run { running = false }
        } else {
            Log.e(
                Logger.tag,
                "Ignoring this transcription request. There's already a transcription running",
            )
            result = false
        }
        return result
    }

    /**
     * Rebinding resets running and disposes the previous state subscription before storing the new
     * callback, so events from an old binding no longer reach it. Every state update is forwarded
     * to onBindResult after the disconnect checks.
     */
    fun bindToService(
        callback: OfflineAudioTranscribeCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        running = false
        connectObservable?.dispose()
        offlineAudioTranscribeCallback = callback
        connection.bindToService(
            UseCase.WHISPER.intent,
            instantLoad,
            timeout,
        )
        // A lost connection fails the running transcription, or else any unfinished partial one
        val stateObserver =
            LambdaObserver<AIConnectionState>(
                { state: AIConnectionState ->
                    if (state == AIConnectionState.DISCONNECTED &&
                        isRunning
                    ) {
                        onError(
                            ErrorInfo(
                                ErrorCode.SERVICE_KILLED,
                                context.getString(
                                    R.string.transcription_service_stopped,
                                ),
                            ),
                        )
                    } else if (state == AIConnectionState.DISCONNECTED &&
                        (!finishedRecording || !finishedPartialTranscription)
                    ) {
                        // Example: if no stream chunk was ever sent, both flags are still false,
                        // so a disconnect while idle reports a lost partial transcription with
                        // lostTranscription true.
                        onParallelError(
                            ErrorInfo(
                                ErrorCode.SERVICE_KILLED,
                                context.getString(
                                    R.string.transcription_service_stopped,
                                ),
                            ),
                            true,
                        )
                    }
                    callback.onBindResult(state)
                },
                { e: Throwable ->
                    SharedHelpers.logError("Exception on bind state update: ", e.message, Logger.tag)
                },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
        // The observer is kept only as a Disposable so that it can be cancelled later.
        connection.state.subscribe(stateObserver)
        connectObservable = stateObserver
    }

    /**
     * The callback hears DISCONNECTED directly, before the connection is released and the state
     * subscription is disposed.
     */
    fun unbindFromService() {
        offlineAudioTranscribeCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        connection.unbindFromService()
        connectObservable?.dispose()
    }

    fun getSupportedLanguages() {
        if (compareVersions(version, MODEL_VERSION_1_6_0_0) <= 0) {
            val sdkList = Language.entries.map { it.toShort() }
            onSupportedLanguagesResult(sdkList)
        } else {
            val message =
                messagePreparing.prepareGetSupportedLangsMessage(
                    this::onSupportedLanguagesResult,
                    this::onError,
                    context,
                )
            connection.binder?.send(message)
        }
    }

    /**
     * Size is measured by limit(). Non-final chunks below WHISPER_HALF_SEC_CHUNK_SIZE_IN_BYTES are
     * rejected with a partial error whose lost flag is false, and they change no state. Example:
     * an 8000-byte buffer with finishedRecording false is rejected, while the same buffer with
     * finishedRecording true is accepted and sent as a one-byte file.
     */
    fun sendRecordingStream(
        audioBuffer: ByteBuffer,
        lang: Language? = null,
        returnDetectedLang: Boolean = false,
        isRecording: Boolean,
        finishedRecording: Boolean,
    ) {
        if (Logger.DEBUG) {
            Log.d(
                Logger.tag,
                "sendRecordingStream - audioBuffer.length: ${audioBuffer.limit()}, " +
                    "lang: $lang, returnDetectedLang: $returnDetectedLang, isRecording: $isRecording, " +
                    "finishedRecording: $finishedRecording",
            )
        }
        if (!finishedRecording && audioBuffer.limit() < WHISPER_HALF_SEC_CHUNK_SIZE_IN_BYTES) {
            if (Logger.DEBUG) {
                Log.d(
                    Logger.tag,
                    "Audio buffer (size ${audioBuffer.limit()}) has less than 1s, " +
                        "ignoring it",
                )
            }
            offlineAudioTranscribeCallback?.onPartialTranscriptionError(
                ErrorInfo(
                    ErrorCode.INVALID_INPUT_PARAMS,
                    "Audio buffer (size ${audioBuffer.limit()}) has less than 1s, " +
                        "ignoring it",
                ),
                false,
            )
            return
        }

        // A new non-final chunk means a partial transcription is pending again.
        if (!finishedRecording) {
            finishedPartialTranscription = false
        }
        this.finishedRecording = finishedRecording

        // Each accepted chunk overwrites this single cache file before its URI is sent.
        val internalAudioFile = File(context.cacheDir, "partial_record.wav")
        // Empty or too short final chunks are sent as a single placeholder byte
        if (audioBuffer.limit() != 0) {
            if (finishedRecording && audioBuffer.limit() < WHISPER_HALF_SEC_CHUNK_SIZE_IN_BYTES) {
                internalAudioFile.writeBytes(ByteArray(1))
            } else {
                OfflineAudioTranscribeUtils.saveByteBufferAsWav(audioBuffer, internalAudioFile)
            }
        } else {
            internalAudioFile.writeBytes(ByteArray(1))
        }
        val uri = createUriWithReadPermission(internalAudioFile)
        val paramsObj = WhisperParams(uri, lang ?: Language.SPANISH, true)
        val message =
            messagePreparing.prepareSendStreamMessage(
                paramsObj,
                returnDetectedLang,
                isRecording,
                finishedRecording,
                this::onResult,
                this::onPartialResult,
                this::onUriResult,
                this::onProgressUpdated,
                this::onError,
                this::onParallelError,
                context,
            )
        // Unlike applyOfflineAudioTranscribe, a missing binder here leaves all flags as they were
        // just set.
        connection.binder?.send(message)
    }

    /**
     * The when has no else branch, so it must cover every Language entry; a new entry needs a code
     * added here.
     */
    private fun Language.toShort(): String =
        when (this) {
            Language.ENGLISH -> SHORT_ENGLISH
            Language.SPANISH -> SHORT_SPANISH
            Language.FRENCH -> SHORT_FRENCH
            Language.CHINESE -> SHORT_CHINESE
        }

    /**
     * Reads the whole reply as text and maps it with Gson first.
     */
    private fun toWhisperResult(
        uri: Uri,
        context: Context,
    ): WhisperResult {
        val inputStream = context.contentResolver.openInputStream(uri)
        val jsonString = BufferedReader(InputStreamReader(inputStream)).use { bufferedReader -> bufferedReader.readText() }
        var result =
            Gson().fromJson(jsonString, WhisperResult::class.java) as WhisperResult
        val tranString = result.transcription
        val timestampsArray = result.timestamps

        if (tranString == null || timestampsArray == null) {
            if (Logger.DEBUG) {
                Log.d(Logger.tag, "Obfuscated code, using fallback method")
            }
            // Field names may not match, so read the first two values by position
            val jsonObject =
                JsonParser()
                    .parse(jsonString)
                    .asJsonObject
                    .entrySet()
                    .toList()
            // Falls back to the first two entries in the object's order, both read as strings.
            // With fewer than two entries, the result has an empty transcription and null
            // timestamps.
            result =
                if (jsonObject.size >= 2) {
                    WhisperResult(jsonObject[0].value.asString, jsonObject[1].value.asString)
                } else {
                    WhisperResult("", null)
                }
        }
        return result
    }

    private companion object {
        /**
         * Byte threshold that sendRecordingStream applies to chunk sizes.
         */
        private const val WHISPER_HALF_SEC_CHUNK_SIZE_IN_BYTES = 16000
        const val SHORT_ENGLISH = "en"
        const val SHORT_SPANISH = "es"
        const val SHORT_FRENCH = "fr"
        const val SHORT_CHINESE = "zh"
        /**
         * Package names granted read access to the shared URIs, chosen by
         * ProductChecker.isFcntApp.
         */
        const val AUTHORITY_FCNT = "com.fcnt.aiservices"
        const val AUTHORITY = "com.motorola.aiservices"
        /**
         * Boundary version that getSupportedLanguages compares against to decide whether to build
         * the language list locally.
         */
        const val MODEL_VERSION_1_6_0_0 = "1.6.0.0"
    }
}
