package com.motorola.aiservices.controller.adaptivebrightness.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A screen brightness in nits for an ambient light in lux.
 */
@Parcelize
data class AdaptiveBrightnessControlPoint(val lux: Float, val nits: Float) : Parcelable
