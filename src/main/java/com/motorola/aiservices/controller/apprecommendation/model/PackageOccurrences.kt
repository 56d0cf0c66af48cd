package com.motorola.aiservices.controller.apprecommendation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * represents the occurrences of a package name.
 */
@Parcelize
data class PackageOccurrences(
    val packageName: String,
    val occurrences: Float
) : Parcelable
