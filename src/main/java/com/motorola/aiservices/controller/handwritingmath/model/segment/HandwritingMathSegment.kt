package com.motorola.aiservices.controller.handwritingmath.model.segment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One pen stroke, as the x and y of each of its points in turn.
 */
@Parcelize
data class HandwritingMathSegment(val points: ArrayList<Float>) : Parcelable
