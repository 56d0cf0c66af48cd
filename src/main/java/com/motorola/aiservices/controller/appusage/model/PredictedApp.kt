package com.motorola.aiservices.controller.appusage.model

import android.os.Parcelable
import android.os.UserHandle
import kotlinx.parcelize.Parcelize

/**
 * represents a predicted app.
 */
@Parcelize
data class PredictedApp(
    val packageName: String,
    val className: String,
    val userHandle: UserHandle,
    val score: Double
) : Parcelable
