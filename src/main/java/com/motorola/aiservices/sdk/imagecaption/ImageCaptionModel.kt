/*
 * Captions an image through one service, then uses a second, key extraction service to translate
 * that caption and extract key words from it, passing the translation and key words to the
 * caller's ImageCaptionCallback. Every request is a message whose reply lands in a private handler
 * that sends the next message, and the caption and translation are kept in fields between these
 * steps. A failure after the caption step still delivers the untranslated caption, with no key
 * words.
 */
package com.motorola.aiservices.sdk.imagecaption

import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.imagecaption.callback.ImageCaptionCallback
import com.motorola.aiservices.sdk.imagecaption.message.ImageCaptionMessagePreparing
import com.motorola.aiservices.sdk.keyextraction.message.KeyExtractionMessagePreparing
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * ImageCaptionModel class to apply image captioning.
 */
class ImageCaptionModel constructor(
    private val context: Context,
) {
    /**
     * The two models are bound by different intents, so each message goes through the connection
     * for its model.
     */
    private val imageCaptionConnection: AiServiceConnectionMessengerImpl = AiServiceConnectionMessengerImpl(context)
    private val keyExtractionConnection: AiServiceConnectionMessengerImpl = AiServiceConnectionMessengerImpl(context)
    private val messagePreparing = ImageCaptionMessagePreparing()
    private val keyExtractionMessagePreparing = KeyExtractionMessagePreparing()
    private val dataProvider = AiServiceDataProvider(context)
    private var imageCaptionCallback: ImageCaptionCallback? = null
    /**
     * Never null, because a null caption is stored as empty; it is what key extraction reads and
     * the fallback sent to the callback on error.
     */
    private var imageCaptionOriginalResult = ""
    private var imageCaptionTranslatedResult: String? = ""
    /**
     * Disposed before each new subscription, so rebinding leaves no older observer forwarding to
     * the callback.
     */
    private var connectObservable: Disposable? = null

    /**
     * Get content and apply image caption from AI-models library
     *
     * @param content in Bitmap
     */
    @Throws(RemoteException::class)
    fun applyImageCaption(content: Bitmap) {
        val msg = messagePreparing.prepareImageCaptionMessage(content, ::onImageCaptionResult, ::onImageCaptionError, context)
        // If the connection has no binder, the safe call drops the message and no callback fires.
        imageCaptionConnection.binder?.send(msg)
    }

    /**
     * Set target language on the key extraction model (AI-models library)
     *
     * @param language value
     */
    @Throws(RemoteException::class)
    fun applySetLanguage(language: String?) {
        val msg =
            keyExtractionMessagePreparing.prepareSetLanguageMessage(
                language,
                ::onSetLanguageResult,
                ::onSetLanguageError,
                context,
            )
        keyExtractionConnection.binder?.send(msg)
    }

    /**
     *  Translation result received from the key extraction model
     */
    private fun onTranslateResult(result: List<String>?) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onTranslateResult:" + result?.get(0))
        imageCaptionTranslatedResult = result?.get(0)
        // Key words come from the untranslated caption, not from the translation just received.
        val msg = keyExtractionMessagePreparing.prepareKeyExtractionMessage(imageCaptionOriginalResult, ::onKeyExtractionResult, ::onError, context)
        keyExtractionConnection.binder?.send(msg)
    }

    /**
     * Set language result from the keyextraction model
     */
    private fun onSetLanguageResult(language: List<String>?) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onSetLanguageResult:" + language?.get(0))
    }

    private fun onSetLanguageError(errorInfo: ErrorInfo) {
        Log.e(Logger.tag, "onSetLanguageError:" + errorInfo)
    }

    /**
     * Key extraction result
     */
    private fun onKeyExtractionResult(keyExtractionResult: List<String>) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onKeyExtractionResult:" + keyExtractionResult)
        // Last step of a successful chain; if the translation reply was null, the caption passed
        // here is null.
        imageCaptionCallback?.onImageCaptionResult(imageCaptionTranslatedResult, keyExtractionResult)
    }

    private fun onError(errorInfo: ErrorInfo) {
        Log.e(Logger.tag, "onError:" + errorInfo)
        // Shared by the translate and key extraction steps, so either failure falls back to the
        // untranslated caption with an empty list, not to onImageCaptionError.
        imageCaptionCallback?.onImageCaptionResult(imageCaptionOriginalResult, emptyList())
    }

    /**
     * Image caption generated result
     */
    private fun onImageCaptionResult(result: String?) {
        if (Logger.DEBUG) Log.d(Logger.tag, "onImageCaptionResult:" + result)
        // For example, a null caption is stored as an empty string, yet null is what gets sent for
        // translation.
        imageCaptionOriginalResult = result.orEmpty()
        val msg = keyExtractionMessagePreparing.prepareSetTranslateMessage(result, ::onTranslateResult, ::onError, context)
        keyExtractionConnection.binder?.send(msg)
    }

    private fun onImageCaptionError(errorInfo: ErrorInfo) {
        imageCaptionCallback?.onImageCaptionError(errorInfo)
    }

    /**
     * Custom getters, so each read queries the data provider again.
     */
    val status get() = dataProvider.getModelStatus(UseCase.IMAGE_CAPTION).status
    val version get() = dataProvider.getModelVersion(UseCase.IMAGE_CAPTION).version

    /**
     * Bind to image caption and key extraction models.
     *
     * @param callback ImageCaptionCallback
     */
    fun bindToService(
        callback: ImageCaptionCallback,
        instantLoad: Boolean = false,
        timeout: Int? = null,
    ) {
        imageCaptionCallback = callback
        imageCaptionConnection.bindToService(UseCase.IMAGE_CAPTION.intent, instantLoad, timeout)
        keyExtractionConnection.bindToService(UseCase.KEY_EXTRACTION.intent, instantLoad, timeout)
        // Observer forwarding connection state changes to the callback
        val bindObserver =
            LambdaObserver<AIConnectionState>(
                { connectionState: AIConnectionState -> callback.onBindResult(connectionState) },
                { throwable: Throwable -> Log.e(Logger.tag, "Exception on bind state update: " + throwable.message) },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
        connectObservable?.dispose()
        // Only the caption connection's state is observed, so key extraction connection changes
        // never reach onBindResult.
        imageCaptionConnection.state.subscribe(bindObserver)
        connectObservable = bindObserver
    }

    /**
     * Unbind from model.
     */
    fun unbindFromService() {
        // The callback hears DISCONNECTED before either connection is unbound, and disposing the
        // observer afterwards stops further state updates.
        imageCaptionCallback?.onBindResult(AIConnectionState.DISCONNECTED)
        imageCaptionConnection.unbindFromService()
        keyExtractionConnection.unbindFromService()
        connectObservable?.dispose()
    }
}
