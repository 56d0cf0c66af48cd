/*
 * Parcelable record of one detected activity with its context id and timing values, plus a
 * toString that labels each field on one line.
 */
package com.motorola.aiservices.contextengine.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActivityObject(
    val activityContextId: String,
    val startTime: Long,
    val endTime: Long,
    val duration: Long
) : Parcelable {
    override fun toString(): String {
        return " Activity : " + activityContextId + ", " +
                "Start time : " + startTime + ", " +
                "End time :" + endTime + ", " +
                "Duration : " + duration + " "
    }
}
