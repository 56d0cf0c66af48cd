package com.motorola.aiservices.contextengine.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result of a context engine request: status (0 success, 1 failed, 2 none), a detail code, the
 * context id it concerns and the permissions the service is missing for it.
 */
@Parcelize
data class Status(
    val status: Int,
    val statusCode: Int,
    val contextId: String?,
    val deniedPermissions: ArrayList<String>?
) : Parcelable
