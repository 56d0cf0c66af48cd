package com.motorola.aiservices.controller.apprecommendation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether the service kept the training data.
 */
@Parcelize
data class AppRecommendationTrainingResult(val saved: Boolean) : Parcelable
