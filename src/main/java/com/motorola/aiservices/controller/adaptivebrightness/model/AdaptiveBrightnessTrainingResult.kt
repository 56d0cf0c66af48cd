package com.motorola.aiservices.controller.adaptivebrightness.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The brightness curve after training or reset, as control points.
 */
@Parcelize
data class AdaptiveBrightnessTrainingResult(val controlPoints: ArrayList<AdaptiveBrightnessControlPoint>) : Parcelable
