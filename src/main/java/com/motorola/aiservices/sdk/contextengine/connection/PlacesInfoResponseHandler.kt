/*
 * Unpacks the context engine's reply to a places info request (what 118) and passes the places
 * list to the callback given at construction. It returns true only for that code.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Message
import android.util.Log
import callback.ValueCallback
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.contextengine.common.PlacesObject
import com.motorola.aiservices.sdk.core.log.Logger

class PlacesInfoResponseHandler(private val onResult: ValueCallback<ArrayList<PlacesObject>>) :
    ContextEngineMessageHandler() {
    @HardCouplingLogic
    override fun handleResponse(message: Message): Boolean {
        var handled = false
        // Reply to the places info request
        if (message.what == 118) {
            handled = true

            val data = message.data
            // This must come before the read below. Without the PlacesObject class loader, the
            // Bundle cannot rebuild those parcelables when they come from another process.
            data.classLoader = PlacesObject::class.java.classLoader

            // A missing list becomes an empty one, so the callback still fires.
            var placesList =
                data.getParcelableArrayList<PlacesObject>("places_info_result") ?: arrayListOf()

            for (place in placesList) {
                if (place != null) {
                    val tag = Logger.tag
                    if (Logger.DEBUG) Log.d(tag, "place:$place")
                }
            }

            onResult.invoke(placesList)
        }
        return handled
    }
}
