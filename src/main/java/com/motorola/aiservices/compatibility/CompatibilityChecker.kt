/*
 * Decides whether the installed AI Services app can serve a use case by comparing its version name
 * with the use case's minimum and with the major field of a fixed SDK version string. The version
 * name is read once, during init, from the package manager. The FCNT package name is used when
 * ProductChecker reports an FCNT app, and a missing service is recorded as "0".
 * getModelFinalStatus turns that cached name into an Incompatible status. isServiceAvailable
 * separately checks that the use case's intent action resolves to a service in the same package.
 */
package com.motorola.aiservices.compatibility

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.motorola.aiservices.compatibility.model.CompatibilityIssue
import com.motorola.aiservices.sdk.connection.ProductChecker
import com.motorola.aiservices.sdk.core.extensions.isServiceIntentCallable
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.ModelStatus
import com.motorola.aiservices.sdk.model.UseCase

/**
 * Checks compatibility between the application and AI Services
 */
class CompatibilityChecker(private val context: Context) {

    companion object {
        private const val AI_SERVICES_PACKAGE = "com.motorola.aiservices"
        private const val AI_SERVICE_PACKAGE_FCNT = "com.fcnt.aiservices"
    }

    /**
     * Set only at construction and never refreshed, so a service update after this object is built
     * is not seen.
     */
    private var serviceVersionName: String = ""

    init {
        updateServiceVersionName()
    }

    fun getModelFinalStatus(modelStatus: ModelStatus): ModelStatus {
        val minCompatibility = getVersionValue(modelStatus.useCase.minSupportedVersion)
        val serviceVersion = getVersionValue(serviceVersionName)
        val majorServiceVersion = getMajorValue(serviceVersionName)
        // Splitting on dots gives a major value of 1 for this string.
        val majorSdkVersion = getMajorValue("1.1.93-ead15d72")

        // Checks run in order and the first match wins; with no service installed the name is "0",
        // so any minimum above 0 gives SERVICE_DEPRECATED. Example: "2.0.1-abc" against "2.0"
        // compares [2,0,1] with [2,0,0] and is newer.
        return if (compareVersions(serviceVersionName, modelStatus.useCase.minSupportedVersion) < 0) {
            ModelStatus(
                modelStatus.useCase,
                AiStatus.Incompatible(CompatibilityIssue.SERVICE_DEPRECATED)
            )
        } else if (majorServiceVersion > majorSdkVersion) {
            // A service major version above the SDK's means the SDK is too old for the service.
            ModelStatus(
                modelStatus.useCase,
                AiStatus.Incompatible(CompatibilityIssue.SDK_MAJOR_DEPRECATED)
            )
        } else if (majorServiceVersion < majorSdkVersion) {
            // A service major version below the SDK's means the service is too old for the SDK.
            ModelStatus(
                modelStatus.useCase,
                AiStatus.Incompatible(CompatibilityIssue.SERVICE_MAJOR_DEPRECATED)
            )
        } else {
            modelStatus
        }
    }

    fun getAiServicesApkVersion() = getVersionValue(serviceVersionName)

    fun isServiceAvailable(useCase: UseCase): Boolean {
        return isIntentCallable(useCase.intent)
    }

    /**
     * AiServices version formated like this: major.minor.patch-commit
     */
    private fun getVersionValue(version: String): Int {
        // Drops the commit suffix and every non-digit, so "1.2.3-abcd" becomes 123; fields are
        // concatenated, not weighted.
        return version.substringBefore("-").filter { it.isDigit() }.toInt()
    }

    /**
     * Compares two versions formated like major.minor.patch-commit field by field.
     */
    private fun compareVersions(a: String, b: String): Int {
        // Non-numeric or empty fields count as 0 and the shorter list is padded with zeros, so
        // "1.2" equals "1.2.0".
        val x = a.substringBefore("-").split(".").map { it.filter { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        val y = b.substringBefore("-").split(".").map { it.filter { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (d != 0) return d
        }
        return 0
    }

    /**
     * AiServices version formated like this: major.minor.patch-commit
     */
    private fun getMajorValue(version: String): Int {
        // Takes the text before the first dot, so "3.4.5-x" gives 3 and the fallback "0" gives 0.
        return version.split(".").toTypedArray()[0].toInt()
    }

    private fun getPackageName(): String = if(ProductChecker.isFcntApp()) AI_SERVICE_PACKAGE_FCNT else AI_SERVICES_PACKAGE

    @SuppressLint("QueryPermissionsNeeded")
    private fun isAiServicesInstalled(): Boolean {
        // Only the success of the lookup matters; a missing package is the only failure caught
        // here.
        try {
            context.packageManager.getPackageInfo(getPackageName(), 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(Logger.tag, "AI Services package installation not found.")
            return false
        }
        return true
    }

    private fun isIntentCallable(action: String): Boolean {
        val intent = Intent(action)
        // Restricting the intent to the service package stops services in other apps from
        // satisfying the check.
        intent.setPackage(getPackageName())
        return context.packageManager.isServiceIntentCallable(intent)
    }

    private fun updateServiceVersionName() {
        serviceVersionName = if (isAiServicesInstalled()) {
            context.packageManager.getPackageInfo(getPackageName(), 0).versionName.toString()
        } else {
            "0"
        }
    }
}
