package com.motorola.aiservices.controller.adaptivebrightness.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The service's answer to a brightness configuration.
 */
@Parcelize
class AdaptiveBrightnessConfigResult : Parcelable
