package com.motorola.aiservices.controller.apprecommendation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One use of an app: the package, and the day of the week and the period of the day it was used in,
 * as findPackagesByDayAndPeriod asks for them.
 */
@Parcelize
data class AppRecommendationTrainingData(
    val packageName: String,
    val day: Int,
    val period: Int
) : Parcelable
