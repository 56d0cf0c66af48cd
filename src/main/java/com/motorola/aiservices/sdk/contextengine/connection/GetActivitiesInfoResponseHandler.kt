/*
 * Reads the list of ActivityObject parcelables from an activity-info reply, logs each item in
 * debug mode and passes the list to the callback. A missing list becomes an empty one.
 */
package com.motorola.aiservices.sdk.contextengine.connection

import android.os.Message
import android.util.Log
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.contextengine.common.ActivityObject
import com.motorola.aiservices.sdk.core.log.Logger

internal class GetActivitiesInfoResponseHandler(
    private val onResult: (ArrayList<ActivityObject>) -> Unit
) : ContextEngineMessageHandler() {
    override
    @HardCouplingLogic
    fun handleResponse(message: Message): Boolean {
        if (message.what != MSG_GET_ACTIVITY_INFO_RESULT) {
            return false
        }
        val b = message.data
        // The bundle needs the class loader that knows ActivityObject before unparceling;
        // otherwise reading the list can fail to find the class.
        b.classLoader = ActivityObject::class.java.classLoader
        // If the key is absent, the elvis falls back to an empty list, so the callback never
        // receives null.
        val activities: java.util.ArrayList<ActivityObject> =
            b.getParcelableArrayList(KEY_ACTIVITY_INFO_RESULT)
                ?: arrayListOf()

        // This loop only logs; null entries are skipped here but stay in the list passed on.
        activities.forEach {
            if (it != null) {
                val tag = Logger.tag
                if (Logger.DEBUG) {
                    Log.d(tag, "activity:" + it)
                }
            }
        }
        onResult(activities)
        return true
    }
}
