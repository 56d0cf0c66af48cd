/*
 * Pairs an ErrorCode with a message and is parcelable, so it can travel in Bundles.
 */
package com.motorola.aiservices.sdk.errorhandling

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorInfo(
    val errorCode: ErrorCode,
    val message: String,
) : Parcelable
