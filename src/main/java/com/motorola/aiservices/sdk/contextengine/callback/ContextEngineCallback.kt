/*
 * Declares the results an SDK client receives from the context engine, one method per kind of
 * request. Each method gets a decoded payload: a Status, a raw Bundle, a list of parcelable
 * objects, strings or ints, a Boolean, or the connection state. The parameter types match the
 * onResult lambdas taken by the response handlers in the connection package.
 */
package com.motorola.aiservices.sdk.contextengine.callback

import android.os.Bundle
import com.motorola.aiservices.contextengine.common.ActivityObject
import com.motorola.aiservices.contextengine.common.PlacesObject
import com.motorola.aiservices.contextengine.common.Status
import com.motorola.aiservices.sdk.connection.AIConnectionState

interface ContextEngineCallback {
    fun onPermissionResult(permissionResult: ArrayList<Int>)

    fun onEnableLearningResult(status: Status)

    fun onDisableLearningResult(status: Status)

    fun onGrantUriPermissionResult(status: Status)

    fun onGetCurrentPersonaResult(currentPersonaResult: Bundle)

    fun onGetLearntLocationsResult(placesList: ArrayList<PlacesObject>)

    fun onGetContextStateResult(contextStateResult: Bundle)

    fun onGetActivitiesInfoResult(activitiesList: ArrayList<ActivityObject>)

    fun onGetSupportedPredicates(predicates: ArrayList<String>)

    fun onGetSupportedContexts(contexts: ArrayList<String>)

    fun onSubscribeContextResult(status: Status)

    fun onUnsubscribeContextResult(status: Status)

    fun onClearLearningDataResult(status: Status)

    /** Response callback for querying device settings state. */
    fun onDeviceSettingsQueryResult(deviceSettingsResult: Bundle)

    fun onGetPlacesInfoResult(placesList: ArrayList<PlacesObject>)

    /**
     * Unlike the other methods, this reports the outcome of binding to the service rather than the
     * reply to a request.
     */
    fun onBindResult(result: AIConnectionState)

    fun onIsLearningEnabledResult(learningStatus: Boolean)
}
