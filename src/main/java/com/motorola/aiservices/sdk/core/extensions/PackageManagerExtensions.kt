package com.motorola.aiservices.sdk.core.extensions

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Verifies if an Intent will return a valid Service.
 * @return true if the provided Intent will match at least one Service.
 */
@SuppressLint("QueryPermissionsNeeded")
fun PackageManager.isServiceIntentCallable(intent: Intent): Boolean {
    // An empty list means no installed service matches this intent.
    return queryIntentServices(intent, 0).isNotEmpty()
}
