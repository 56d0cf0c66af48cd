/*
 * Reads the list of PlacesObject parcelables from a learnt-locations reply, logs each one in debug
 * mode and passes the list to the callback, using an empty list when the key is absent.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Message
import android.util.Log
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.contextengine.common.PlacesObject
import com.motorola.aiservices.sdk.core.log.Logger

internal class GetLearntLocationsResponseHandler(
    private val onResult: (java.util.ArrayList<PlacesObject>) -> Unit
) : ContextEngineMessageHandler() {
    override
    @HardCouplingLogic
    fun handleResponse(message: Message): Boolean {
        if (message.what != MSG_GET_LEARNT_LOCATIONS_RESULT) {
            return false
        }
        val b = message.data
        // Sets the class loader that knows PlacesObject so unparceling the list can resolve that
        // class.
        b.classLoader = PlacesObject::class.java.classLoader
        // The elvis gives an empty list when the key is missing, so onResult always gets a
        // non-null list.
        val places: java.util.ArrayList<PlacesObject> =
            b.getParcelableArrayList(KEY_LEARNT_LOCATIONS_RESULT)
                ?: arrayListOf()
        // Logging only; null entries are not removed from the list passed to onResult.
        places.forEach {
            if (it != null) {
                val tag = Logger.tag
                if (Logger.DEBUG) {
                    Log.d(tag, "place:" + it)
                }
            }
        }
        onResult(places)
        return true
    }
}
