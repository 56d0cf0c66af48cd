/*
 * Client-side facade for the context engine of the AI services app. bindToService stores the
 * callback and starts the messenger connection. Each request method asks
 * ContextEngineMessagePreparing for a message that carries a reference to one of the internal
 * on…Result handlers. It then sends that message over connection.binder, and the handler relays
 * the reply to the stored callback. Requests made before a binder exists are dropped without
 * error. The intent builders only construct intents for the permission activity in whichever
 * services package ProductChecker selects.
 */
package com.motorola.aiservices.sdk.contextengine.api

import io.reactivex.rxjava3.disposables.Disposable
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import com.motorola.aiservices.contextengine.common.ActivityObject
import com.motorola.aiservices.contextengine.common.ContextRule
import com.motorola.aiservices.contextengine.common.DeviceSetting
import com.motorola.aiservices.contextengine.common.MyaLearning
import com.motorola.aiservices.contextengine.common.PlacesObject
import com.motorola.aiservices.contextengine.common.Status
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.connection.AiServiceConnectionMessengerImpl
import com.motorola.aiservices.sdk.connection.ProductChecker
import com.motorola.aiservices.sdk.contextengine.callback.ContextEngineCallback
import com.motorola.aiservices.sdk.contextengine.messaging.ContextEngineMessagePreparing
import com.motorola.aiservices.sdk.core.log.Logger.DEBUG
import com.motorola.aiservices.sdk.core.log.Logger.tag as TAG
import com.motorola.aiservices.sdk.model.UseCase
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * The given Context is used only to create the messenger connection; one instance holds one
 * callback and one connection at a time.
 */
class ContextEngine(private val context: Context) {

  companion object {
    /**
     * Default services package; packageName returns this unless ProductChecker.isFcntApp() is
     * true.
     */
    const val PACKAGE_NAME = "com.motorola.aiservices"
    const val PACKAGE_NAME_FCNT = "com.fcnt.aiservices"

    /**
     * Class name of the activity that the three intent builders target, paired with the
     * packageName chosen at call time.
     */
    const val REQ_PERMISSION_ACTIVITY =
      "com.motorola.mya.semantic.ui.screen.RequestPermissionActivity"
    // Intent extras for the permissions activity
    const val EXTRA_PERMISSION_LIST = "extra_permission_list"
    /**
     * Set to true only by getBackgroundLocAccessIntent, alongside the request message.
     */
    const val EXTRA_BACKGROUND_LOC_PERMISSION =
      "extra_is_background_location_permission"
    const val EXTRA_REQUEST_PERMISSION_MESSAGE =
      "extra_request_permission_message"
    /**
     * Used together with EXTRA_IS_SETTING_PERMISSION by getAppUsagePermissionsIntent to name a
     * settings-screen permission rather than a runtime one.
     */
    const val EXTRA_SETTING_PERMISSION = "extra_setting_permission"
    const val EXTRA_IS_SETTING_PERMISSION = "extra_is_setting_permission"
  }

  /**
   * Null until bindToService runs, so any result that arrives before then is discarded by the safe
   * calls in the handlers below; unbinding does not clear it.
   */
  private var contextEngineCallback: ContextEngineCallback? = null
  /**
   * Stateless helper whose prepare methods pair each request payload with the handler that should
   * receive its reply.
   */
  private val messagePreparing = ContextEngineMessagePreparing()
  private val connection = AiServiceConnectionMessengerImpl(context)
  /**
   * Subscription to the connection-state stream, kept so it can be disposed on rebind or unbind.
   */
  private var connectObservable: Disposable? = null

  /**
   * Recomputed on every access, so a change reported by ProductChecker affects the next intent
   * built.
   */
  private val packageName: String
    get() =
      if (ProductChecker.isFcntApp()) {
        PACKAGE_NAME_FCNT
      } else {
        PACKAGE_NAME
      }

  /**
   * Each internal on…Result method is handed to messagePreparing as a function reference, so reply
   * delivery depends on the connection invoking it; each one only logs and forwards.
   */
  internal fun onClearLearningDataResult(status: Status) {
    if (DEBUG) Log.d(TAG, "onClearLearningDataResult")
    contextEngineCallback?.onClearLearningDataResult(status)
  }

  internal fun onDeviceSettingsQueryResult(deviceSettingsResult: Bundle) {
    if (DEBUG) {
      Log.d(TAG, "onDeviceSettingsQueryResult")
    }
    contextEngineCallback?.onDeviceSettingsQueryResult(deviceSettingsResult)
  }

  internal fun onDisableLearningResult(status: Status) {
    if (DEBUG) Log.d(TAG, "disableLearningResult")
    contextEngineCallback?.onDisableLearningResult(status)
  }

  internal fun onEnableLearningResult(status: Status) {
    if (DEBUG) Log.d(TAG, "enableLearningResult")
    // Denied permissions are logged only when the list is non-null and DEBUG is on; the status
    // itself is forwarded unchanged either way.
    status.deniedPermissions?.let {
      if (DEBUG) Log.d(TAG, "status permissions =$it")
    }
    contextEngineCallback?.onEnableLearningResult(status)
  }

  internal fun onGetActivitiesInfoResult(activitiesList: ArrayList<ActivityObject>) {
    if (DEBUG) {
      Log.d(TAG, "onGetActivitiesInfoResult")
    }
    contextEngineCallback?.onGetActivitiesInfoResult(activitiesList)
  }

  internal fun onGetContextStateResult(contextStateResult: Bundle) {
    if (DEBUG) {
      Log.d(TAG, "onGetContextStateResult")
    }
    contextEngineCallback?.onGetContextStateResult(contextStateResult)
  }

  internal fun onGetCurrentPersonaResult(currentPersonaResult: Bundle) {
    if (DEBUG) {
      Log.d(TAG, "onGetCurrentPersonaResult")
    }
    contextEngineCallback?.onGetCurrentPersonaResult(currentPersonaResult)
  }

  internal fun onGetLearntLocationsResult(placesList: ArrayList<PlacesObject>) {
    if (DEBUG) {
      Log.d(TAG, "onGetLearntLocationsResult")
    }
    contextEngineCallback?.onGetLearntLocationsResult(placesList)
  }

  internal fun onGetPlacesInfoResult(placesList: ArrayList<PlacesObject>) {
    if (DEBUG) {
      Log.d(TAG, "onGetPlacesInfoResult")
    }
    contextEngineCallback?.onGetPlacesInfoResult(placesList)
  }

  internal fun onGetSupportedContexts(contexts: ArrayList<String>) {
    if (DEBUG) Log.d(TAG, "onGetSupportedContexts")
    contextEngineCallback?.onGetSupportedContexts(contexts)
  }

  internal fun onGetSupportedPredicates(predicates: ArrayList<String>) {
    if (DEBUG) Log.d(TAG, "onGetSupportedPredicates")
    contextEngineCallback?.onGetSupportedPredicates(predicates)
  }

  internal fun onGrantUriPermissionResult(status: Status) {
    if (DEBUG) Log.d(TAG, "onGrantUriPermissionResult")
    contextEngineCallback?.onGrantUriPermissionResult(status)
  }

  internal fun onIsLearningEnabledResult(learningStatus: Boolean) {
    if (DEBUG) Log.d(TAG, " onIsLearningEnabledResult status = $learningStatus")
    contextEngineCallback?.onIsLearningEnabledResult(learningStatus)
  }

  internal fun onPermissionResult(permissionResult: ArrayList<Int>) {
    if (DEBUG) Log.d(TAG, "onPermissionResult")
    contextEngineCallback?.onPermissionResult(permissionResult)
  }

  /**
   * Subscribe and unsubscribe replies share the log text "onResult" but map to different callback
   * methods.
   */
  internal fun onSubscribeResult(status: Status) {
    if (DEBUG) Log.d(TAG, "onResult")
    contextEngineCallback?.onSubscribeContextResult(status)
  }

  internal fun onUnsubscribeResult(status: Status) {
    if (DEBUG) Log.d(TAG, "onResult")
    contextEngineCallback?.onUnsubscribeContextResult(status)
  }

  /**
   * Call this before any request method, because the requests send through connection.binder,
   * which the binding provides.
   */
  fun bindToService(callback: ContextEngineCallback) {
    contextEngineCallback = callback
    connection.bindToService(UseCase.CONTEXT_ENGINE.intent)
    val state = connection.state
    // Forwards connection state updates to the callback and logs stream errors
    val observer =
      LambdaObserver<AIConnectionState>(
        { connectionState: AIConnectionState? -> callback.onBindResult(connectionState!!) },
        { e: Throwable -> Log.e(TAG, "Exception on bind state update: ${e.message}") },
          Functions.EMPTY_ACTION, Functions.emptyConsumer()
      )
    // The earlier subscription is disposed before a new one is attached, so calling bindToService
    // twice does not deliver each state change twice or to a stale callback.
    connectObservable?.dispose()
    state.subscribe(observer)
    // Stored after subscribing, so unbindFromService can stop further onBindResult calls.
    connectObservable = observer
  }

  @Throws(RemoteException::class)
  fun checkPermissions(permissions: ArrayList<String>) {
    val message =
      messagePreparing.prepareCheckPermissions(permissions, ::onPermissionResult)
    // The safe call means that with no binder the message is never sent and onPermissionResult
    // never fires; no RemoteException is raised in that case.
    connection.binder?.send(message)
  }

  @Throws(RemoteException::class)
  fun clearLearningData(
    learningType: MyaLearning,
    clearAllData: Boolean,
  ) {
    // Both arguments go into the message unchanged; the reply arrives at
    // onClearLearningDataResult.
    val message =
      messagePreparing.prepareClearLearningData(
        learningType,
        clearAllData,
        ::onClearLearningDataResult
      )
    connection.binder?.send(message)
  }

  @Throws(RemoteException::class)
  fun disableLearning(learningType: MyaLearning) {
    val message = messagePreparing.prepareDisableLearning(learningType, ::onDisableLearningResult)
    connection.binder?.send(message)
  }

  @Throws(RemoteException::class)
  fun enableLearning(learningType: MyaLearning) {
    val message = messagePreparing.prepareEnableLearning(learningType, ::onEnableLearningResult)
    connection.binder?.send(message)
  }

  @Throws(RemoteException::class)
  fun getActivitiesInfo(
    startTime: Long,
    endTime: Long,
  ) {
    // startTime and endTime are not checked against each other here; any ordering or range rules
    // are left to the service.
    val message =
      messagePreparing.prepareGetActivitiesInfo(startTime, endTime, ::onGetActivitiesInfoResult)
    connection.binder?.send(message)
  }

  /**
   * An empty message yields null instead of an intent; the caller is responsible for launching the
   * returned intent.
   */
  fun getAppUsagePermissionsIntent(message: String): Intent? {
    if (message.isEmpty()) {
      return null
    }

    val intent = Intent()
    intent.setComponent(ComponentName(packageName, REQ_PERMISSION_ACTIVITY))
    intent.putExtra(EXTRA_REQUEST_PERMISSION_MESSAGE, message)
    // Usage-stats access is granted in system settings, so the extra names that permission and the
    // next line flags it as a setting permission.
    intent.putExtra(EXTRA_SETTING_PERMISSION, Manifest.permission.PACKAGE_USAGE_STATS)
    intent.putExtra(EXTRA_IS_SETTING_PERMISSION, true)

    return intent
  }

  /**
   * Same empty-message rule as getAppUsagePermissionsIntent, but the intent marks a
   * background-location request instead of naming a setting.
   */
  fun getBackgroundLocAccessIntent(message: String): Intent? {
    if (message.isEmpty()) {
      return null
    }

    val intent = Intent()
    intent.setComponent(ComponentName(packageName, REQ_PERMISSION_ACTIVITY))
    intent.putExtra(EXTRA_REQUEST_PERMISSION_MESSAGE, message)
    intent.putExtra(EXTRA_BACKGROUND_LOC_PERMISSION, true)

    return intent
  }

  @Throws(RemoteException::class)
  fun getContextStates(learningType: MyaLearning) {
    val message = messagePreparing.prepareGetContextState(learningType, ::onGetContextStateResult)
    connection.binder?.send(message)
  }

  /**
   * Get the current persona for a given persona key.
   * An empty key is answered right away with an empty result.
   *
   * @param personaKey the key of the persona to retrieve.
   */
  @Throws(RemoteException::class)
  fun getCurrentPersona(personaKey: String) {
    // Short-circuits without touching the connection: the callback receives an empty Bundle
    // synchronously, even if the service is not bound.
    if (personaKey.isEmpty()) {
      Log.e(TAG, "Invalid persona key (null or empty). Returning empty result.")
      onGetCurrentPersonaResult(Bundle())
      return
    }

    val message = messagePreparing.prepareGetCurrentPersona(personaKey, ::onGetCurrentPersonaResult)
    connection.binder?.send(message)
  }

  @Throws(RemoteException::class)
  fun getDeviceSettings(deviceSettings: ArrayList<DeviceSetting>) {
    val message =
      messagePreparing.prepareDeviceSettingsQuery(deviceSettings, ::onDeviceSettingsQueryResult)
    connection.binder?.send(message)
  }

  @Throws(RemoteException::class)
  fun getLearntLocations() {
    val message = messagePreparing.prepareGetLearntLocations(::onGetLearntLocationsResult)
    connection.binder?.send(message)
  }

  /**
   * Only an empty array is rejected; null entries are passed through as they are in the
   * EXTRA_PERMISSION_LIST extra.
   */
  fun getPermissionsRequestIntent(permissions: Array<String?>): Intent? {
    if (permissions.isEmpty()) {
      return null
    }

    val intent = Intent()
    intent.setComponent(ComponentName(packageName, REQ_PERMISSION_ACTIVITY))
    intent.putExtra(EXTRA_PERMISSION_LIST, permissions)

    return intent
  }

  @Throws(RemoteException::class)
  fun getPlacesInfo(
    radius: Double,
    listSize: Int,
    isPoiRegionEnabled: Boolean,
  ) {
    // radius, listSize and isPoiRegionEnabled are forwarded unvalidated; the resulting list comes
    // back through onGetPlacesInfoResult.
    val message =
      messagePreparing
        .preparePlacesInfoList(
          radius,
          listSize,
          isPoiRegionEnabled,
          ::onGetPlacesInfoResult
        )
    connection.binder?.send(message)
  }

  @Throws(RemoteException::class)
  fun getSupportedContexts() {
    val message = messagePreparing.prepareGetSupportedContexts(::onGetSupportedContexts)
    connection.binder?.send(message)
  }

  @Throws(RemoteException::class)
  fun getSupportedPredicates() {
    val message = messagePreparing.prepareGetSupportedPredicates(::onGetSupportedPredicates)
    connection.binder?.send(message)
  }

  /**
   * The URI list is sent as given; the outcome arrives as a Status through
   * onGrantUriPermissionResult.
   */
  @Throws(RemoteException::class)
  fun grantUriPermission(uris: ArrayList<Uri>) {
    val message =
      messagePreparing.prepareGrantUriPermission(uris, ::onGrantUriPermissionResult)
    connection.binder?.send(message)
  }

  /**
   * Get learning status for a given type of learning.
   *
   * @param learningType the learning type to check the learning status for
   */
  @Throws(RemoteException::class)
  fun isLearningEnabled(learningType: MyaLearning) {
    if (DEBUG) Log.d(TAG, "isLearningEnabled invoked in sdk ")
    val message =
      messagePreparing.prepareIsLearningEnabled(learningType, ::onIsLearningEnabledResult)
    connection.binder?.send(message)
  }

  @Throws(RemoteException::class)
  fun subscribeContext(
    contextRule: ContextRule,
    clientId: String,
  ) {
    // The rule is built at call time, so changes made to contextRule after this call are not
    // included in the sent message.
    val message =
      messagePreparing.prepareSubscribeMessage(contextRule.build(), clientId, ::onSubscribeResult)
    connection.binder?.send(message)
  }

  fun unbindFromService() {
    // DISCONNECTED is reported directly to the callback before unbinding, because disposing the
    // state subscription afterwards stops any stream update from arriving.
    contextEngineCallback?.onBindResult(AIConnectionState.DISCONNECTED)
    connection.unbindFromService()
    connectObservable?.dispose()
  }

  @Throws(RemoteException::class)
  fun unsubscribeContext(
    contextId: String,
    clientId: String,
  ) {
    // Takes the same clientId that was used with subscribeContext; the reply goes to
    // onUnsubscribeResult.
    val message =
      messagePreparing.prepareUnsubscribeMessage(contextId, clientId, ::onUnsubscribeResult)
    connection.binder?.send(message)
  }
}
