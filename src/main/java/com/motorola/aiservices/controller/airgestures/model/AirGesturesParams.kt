package com.motorola.aiservices.controller.airgestures.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One frame of air-gesture sensor values.
 */
@Parcelize
data class AirGesturesParams(val values: ArrayList<Int>) : Parcelable
