/*
 * Builds the request Messages for the context engine service, with one prepare method per
 * operation. Each method obtains a Message with the operation's code and packs the arguments into
 * a Bundle under the shared key constants. It then sets replyTo to a Messenger that wraps a fresh
 * response handler bound to the caller's callback, so the service's reply reaches that handler
 * and, through it, that request's callback. Nothing is sent here: the caller dispatches the
 * returned Message. The codes and keys must agree with what the service reads and writes.
 */
package com.motorola.aiservices.sdk.contextengine.messaging

import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import callback.ValueCallback
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.contextengine.common.ActivityObject
import com.motorola.aiservices.contextengine.common.DeviceSetting
import com.motorola.aiservices.contextengine.common.MyaLearning
import com.motorola.aiservices.contextengine.common.PlacesObject
import com.motorola.aiservices.contextengine.common.Status
import com.motorola.aiservices.sdk.contextengine.connection.ClearLearningDataResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.DisableLearningResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.EnableLearningResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.GetActivitiesInfoResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.GetContextStateResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.GetCurrentPersonaResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.GetLearntLocationsResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.GrantUriPermissionResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.HasPermissionsResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.IsLearningEnabledResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.PlacesInfoResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.QueryDeviceSettingsResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.SubscribeContextResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.SupportedContextsResponseHandler
import com.motorola.aiservices.sdk.contextengine.connection.SupportedPredicatesResponseHandler

/**
 * Holds no state, so one instance can prepare any number of requests.
 */
class ContextEngineMessagePreparing {
    companion object {
        /**
         * Request codes for subscriptions and capability queries. Their replies arrive with codes
         * 104 or 105, 106 and 107, and are decoded by SubscribeContextResponseHandler,
         * SupportedContextsResponseHandler and SupportedPredicatesResponseHandler.
         */
        internal const val MSG_SUBSCRIBE_CONTEXT = 100
        internal const val MSG_UNSUBSCRIBE_CONTEXT = 101
        internal const val MSG_GET_SUPPORTED_CONTEXTS = 102
        internal const val MSG_GET_SUPPORTED_PREDICATES = 103
        /**
         * Bundle keys for request data; each string must match the key the service reads.
         */
        internal const val KEY_CONTEXT_RULE = "context_rule"
        internal const val KEY_CLIENT_ID = "client_id"
        internal const val KEY_CONTEXT_ID = "context_id"
        internal const val KEY_CLEAR_LEARNING_TYPE = "clear_learning_type"
        internal const val KEY_RADIUS = "radius"
        internal const val KEY_LIST_SIZE = "list_size"
        internal const val KEY_POI_REGION_ENABLED = "poi_region"

        /**
         * From here on every request code is odd. Where the reply handler is shown, the reply uses
         * the next number: 113 gets 114, and 117 gets 118.
         */
        internal const val MSG_HAS_PERMISSIONS = 109
        internal const val KEY_QUERY_PERMISSIONS = "permissions_query"

        internal const val MSG_GRANT_URI_PERMISSIONS = 111
        internal const val KEY_GRANT_URIS = "grant_uris"

        internal const val MSG_QUERY_DEVICE_SETTINGS = 113
        internal const val KEY_DEVICE_SETTINGS = "device_settings"
        internal const val MSG_GET_LEARNT_LOCATIONS = 115

        internal const val MSG_GET_PLACES_INFO = 117
        internal const val MSG_ENABLE_LEARNING = 119
        internal const val MSG_DISABLE_LEARNING = 121
        internal const val MSG_GET_CONTEXT_STATE = 123

        internal const val MSG_GET_ACTIVITY_INFO = 125
        internal const val KEY_ACTIVITY_START_TIME = "activity_start_time"
        internal const val KEY_ACTIVITY_END_TIME = "activity_end_time"

        internal const val MSG_CLEAR_LEARNING_DATA = 127
        internal const val MSG_IS_LEARNING_ENABLED = 129

        /**
         * Unlike the other constants, this one has no internal modifier, so it is visible outside
         * the module.
         */
        const val MSG_GET_CURRENT_PERSONA = 131
        internal const val PERSONA_KEY = "persona_key"

        /**
         * Shared by the enable, disable, context state, clear and is-enabled requests, which all
         * send the learning type by its name.
         */
        internal const val KEY_MYA_LEARNING_TYPE = "mya_learning_type"
    }

    @HardCouplingLogic
    fun prepareSubscribeMessage(
        contextRule: String,
        clientId: String,
        onResult: ValueCallback<Status>
    ): Message {
        // Message.obtain with a null target takes a pooled Message; the target is supplied when a
        // Messenger sends it.
        val msg = Message.obtain(null, MSG_SUBSCRIBE_CONTEXT)
        val data = Bundle()
        data.putString(KEY_CONTEXT_RULE, contextRule)
        data.putString(KEY_CLIENT_ID, clientId)
        msg.data = data
        // A new reply handler is created for each request, so the callback passed here receives
        // the reply sent to this message's replyTo.
        msg.replyTo = Messenger(SubscribeContextResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareUnsubscribeMessage(
        contextId: String,
        clientId: String,
        onResult: ValueCallback<Status>
    ): Message {
        val msg = Message.obtain(null, MSG_UNSUBSCRIBE_CONTEXT)
        val data = Bundle()
        // Unsubscribing names the subscription by its context id rather than by its rule.
        data.putString(KEY_CONTEXT_ID, contextId)
        data.putString(KEY_CLIENT_ID, clientId)
        msg.data = data
        // Unsubscribe reuses the subscribe handler, which accepts both reply codes 104 and 105 and
        // reports a Status.
        msg.replyTo = Messenger(SubscribeContextResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareGetSupportedContexts(onResult: ValueCallback<ArrayList<String>>): Message {
        // No data Bundle is attached: the request carries only its code and its reply Messenger.
        val msg = Message.obtain(null, MSG_GET_SUPPORTED_CONTEXTS)
        msg.replyTo = Messenger(SupportedContextsResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareGetSupportedPredicates(onResult: ValueCallback<ArrayList<String>>): Message {
        // Same shape as the supported contexts request, but with code 103 and a handler that reads
        // the supported predicates list.
        val msg = Message.obtain(null, MSG_GET_SUPPORTED_PREDICATES)
        msg.replyTo = Messenger(SupportedPredicatesResponseHandler(onResult))
        return msg
    }

    /**
     * This method and several later ones take a Kotlin function type instead of a ValueCallback;
     * the handler's constructor decides which kind is accepted.
     */
    @HardCouplingLogic
    fun prepareCheckPermissions(
        permissionsQuery: ArrayList<String>,
        onResult: (ArrayList<Int>) -> Unit
    ): Message {
        val msg = Message.obtain(null, MSG_HAS_PERMISSIONS)
        val data = Bundle()
        // The permission strings are sent as given, and an empty list still produces a request.
        data.putStringArrayList(KEY_QUERY_PERMISSIONS, permissionsQuery)
        msg.data = data
        msg.replyTo = Messenger(HasPermissionsResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareGrantUriPermission(
        uriList: ArrayList<Uri>,
        onResult: (Status) -> Unit
    ): Message {
        val msg = Message.obtain(null, MSG_GRANT_URI_PERMISSIONS)
        val data = Bundle()
        // Uri is Parcelable, so the list travels as a parcelable array list under KEY_GRANT_URIS.
        data.putParcelableArrayList(KEY_GRANT_URIS, uriList)
        msg.data = data
        msg.replyTo = Messenger(GrantUriPermissionResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareDeviceSettingsQuery(
        deviceSettings: ArrayList<DeviceSetting>,
        onResult: ValueCallback<Bundle>
    ): Message {
        val msg = Message.obtain(null, MSG_QUERY_DEVICE_SETTINGS)
        val data = Bundle()

        // The query carries each setting's name, not the objects themselves. For example, settings
        // A and B become the string list ["A", "B"], in the same order.
        val queryLearningSettings = ArrayList<String>()
        for (setting in deviceSettings) {
            queryLearningSettings.add(setting.name)
        }

        data.putStringArrayList(KEY_DEVICE_SETTINGS, queryLearningSettings)
        msg.data = data
        // The reply Bundle is passed to the callback as it is, so the caller reads the settings'
        // values from it directly.
        msg.replyTo = Messenger(QueryDeviceSettingsResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareGetLearntLocations(onResult: (ArrayList<PlacesObject>) -> Unit): Message {
        // Learnt locations need no arguments; the callback receives a list of PlacesObject.
        val msg = Message.obtain(null, MSG_GET_LEARNT_LOCATIONS)
        msg.replyTo = Messenger(GetLearntLocationsResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun preparePlacesInfoList(
        radius: Double,
        listSize: Int,
        isPoiRegionEnabled: Boolean,
        onResult: ValueCallback<ArrayList<PlacesObject>>
    ): Message {
        val msg = Message.obtain(null, MSG_GET_PLACES_INFO)
        val data = Bundle()
        // Radius, list size and the POI region flag go under separate typed keys. The reply (code
        // 118) is decoded by PlacesInfoResponseHandler, which substitutes an empty list when none
        // is returned.
        data.putDouble(KEY_RADIUS, radius)
        data.putInt(KEY_LIST_SIZE, listSize)
        data.putBoolean(KEY_POI_REGION_ENABLED, isPoiRegionEnabled)
        msg.data = data
        msg.replyTo = Messenger(PlacesInfoResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareEnableLearning(learningType: MyaLearning, onResult: (Status) -> Unit): Message {
        val msg = Message.obtain(null, MSG_ENABLE_LEARNING)
        val data = Bundle()
        // The learning type travels as its name string, so the service must recognise that exact
        // name.
        data.putString(KEY_MYA_LEARNING_TYPE, learningType.name)
        msg.data = data
        msg.replyTo = Messenger(EnableLearningResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareDisableLearning(
        learningType: MyaLearning,
        onResult: (Status) -> Unit
    ): Message {
        // Mirrors prepareEnableLearning, with its own code and handler.
        val msg = Message.obtain(null, MSG_DISABLE_LEARNING)
        val data = Bundle()
        data.putString(KEY_MYA_LEARNING_TYPE, learningType.name)
        msg.data = data
        msg.replyTo = Messenger(DisableLearningResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareGetContextState(
        learningType: MyaLearning,
        onResult: (Bundle) -> Unit
    ): Message {
        // The context state request also keys on the learning type, and its reply Bundle goes to a
        // plain function callback.
        val msg = Message.obtain(null, MSG_GET_CONTEXT_STATE)
        val data = Bundle()
        data.putString(KEY_MYA_LEARNING_TYPE, learningType.name)
        msg.data = data
        msg.replyTo = Messenger(GetContextStateResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareGetActivitiesInfo(
        startTime: Long,
        endTime: Long,
        onResult: (ArrayList<ActivityObject>) -> Unit
    ): Message {
        val msg = Message.obtain(null, MSG_GET_ACTIVITY_INFO)
        val data = Bundle()
        // Start and end are sent as given, with no ordering check here, so the service receives
        // whatever range the caller passes.
        data.putLong(KEY_ACTIVITY_START_TIME, startTime)
        data.putLong(KEY_ACTIVITY_END_TIME, endTime)
        msg.data = data
        msg.replyTo = Messenger(GetActivitiesInfoResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareClearLearningData(
        learningType: MyaLearning,
        clearAllData: Boolean,
        onResult: (Status) -> Unit
    ): Message {
        val msg = Message.obtain(null, MSG_CLEAR_LEARNING_DATA)
        val data = Bundle()
        data.putString(KEY_MYA_LEARNING_TYPE, learningType.name)
        // The clearAllData flag is stored under KEY_CLEAR_LEARNING_TYPE, next to the learning type
        // name.
        data.putBoolean(KEY_CLEAR_LEARNING_TYPE, clearAllData)
        msg.data = data
        msg.replyTo = Messenger(ClearLearningDataResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareIsLearningEnabled(
        learningType: MyaLearning,
        onResult: (Boolean) -> Unit
    ): Message {
        // The callback takes a Boolean, so the answer arrives as a single enabled flag for the
        // given learning type.
        val msg = Message.obtain(null, MSG_IS_LEARNING_ENABLED)
        val data = Bundle()
        data.putString(KEY_MYA_LEARNING_TYPE, learningType.name)
        msg.data = data
        msg.replyTo = Messenger(IsLearningEnabledResponseHandler(onResult))
        return msg
    }

    @HardCouplingLogic
    fun prepareGetCurrentPersona(personaKey: String, onResult: (Bundle) -> Unit): Message {
        // This uses the one public code. The persona key string is sent under PERSONA_KEY, and the
        // reply arrives as a Bundle.
        val msg = Message.obtain(null, MSG_GET_CURRENT_PERSONA)
        val data = Bundle()
        data.putString(PERSONA_KEY, personaKey)
        msg.data = data
        msg.replyTo = Messenger(GetCurrentPersonaResponseHandler(onResult))
        return msg
    }
}
