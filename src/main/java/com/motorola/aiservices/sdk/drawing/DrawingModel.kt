/*
 * Connects to the drawing-classification service, sends bitmaps to it for classification, and
 * reports results, errors and connection state to a single stored callback. bindToService must run
 * first, because it stores the callback, starts the binding and subscribes to connection state.
 * applyDrawClassification sends a message only while a binder exists. Results and errors come back
 * through onResult and onError, which are handed to the message preparer. Status and version are
 * read from the data provider each time they are accessed.
 */
package com.motorola.aiservices.sdk.drawing

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import android.system.ErrnoException
import android.util.Log

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.drawing.callback.DrawingClassificationCallback
import com.motorola.aiservices.sdk.drawing.message.DrawingMessagePreparing
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.UseCase
import com.motorola.aiservices.sdk.provider.AiServiceDataProvider

@Suppress("StaticFieldLeak")
internal class DrawingModel(private val context: Context) {
  private val connection = AiServiceConnectionMessengerImpl(context)
  private val messagePreparing = DrawingMessagePreparing()
  private val dataProvider = AiServiceDataProvider(context)

  /**
   * Connection-state subscription, which is replaced on each bind and disposed on unbind.
   */
  private var connectObservable: Disposable? = null
  private var drawingCallback: DrawingClassificationCallback? = null

  private fun onResult(list: List<String>?) {
    // Only the first label is passed on, and a null or empty list gives null.
    drawingCallback?.onDrawingClassificationResult(list?.firstOrNull())
  }

  private fun onError(error: ErrorInfo) {
    drawingCallback?.onDrawingError(error)
  }

  @Throws(RemoteException::class, ErrnoException::class)
  fun applyDrawClassification(image: Bitmap) {
    // When there is no binder yet, nothing is sent and no callback fires.
    connection.binder?.let { binder -> binder.send(messagePreparing.prepareMessage(image, ::onResult, ::onError, context)) }
  }

  fun bindToService(callback: DrawingClassificationCallback, instantLoad: Boolean = false, timeout: Int? = null) {
    drawingCallback = callback
    connection.bindToService(UseCase.DRAWING_CLASSIFICATION.intent, instantLoad, timeout)
    // Observer forwarding connection state changes to the callback and logging failures
    val observer = LambdaObserver<AIConnectionState>(
      { state: AIConnectionState -> callback.onBindResult(state) },
      { error: Throwable -> Log.e(Logger.tag, "Exception on bind state update: ${error.message}") },
        Functions.EMPTY_ACTION, Functions.emptyConsumer()
    )
    // The earlier observer is disposed first, so after repeated binds only the newest one forwards
    // state.
    connectObservable?.dispose()
    connection.state.subscribe(observer)
    connectObservable = observer
  }

  val status: AiStatus
    get() = dataProvider.getModelStatus(UseCase.DRAWING_CLASSIFICATION).status

  val version: String
    get() = dataProvider.getModelVersion(UseCase.DRAWING_CLASSIFICATION).version

  fun unbindFromService() {
    // The callback receives DISCONNECTED directly, before the connection is torn down and the
    // subscription is disposed.
    drawingCallback?.onBindResult(AIConnectionState.DISCONNECTED)
    connection.unbindFromService()
    connectObservable?.dispose()
  }
}
