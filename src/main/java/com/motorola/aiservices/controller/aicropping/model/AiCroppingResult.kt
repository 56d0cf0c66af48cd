package com.motorola.aiservices.controller.aicropping.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One crop box in the input image; the result list holds the whole image (0), the portrait box
 * (1) and the landscape box (2).
 */
@Parcelize
data class AiCroppingResult(val left: Int, val top: Int, val right: Int, val bottom: Int) : Parcelable
