package com.motorola.aiservices.controller.mlfacedetection.model

import android.graphics.Rect
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Class representing a single Face.
 */
@Parcelize
data class MlFace(val boundingBox: Rect?): Parcelable
