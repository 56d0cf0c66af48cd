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
     * This is read once, in init. A service installed or updated later is seen only by a new
     * checker. It is "0" when the package is absent.
     */
    private var serviceVersionName: String = ""

    init {
        updateServiceVersionName()
    }

    fun getModelFinalStatus(modelStatus: ModelStatus): ModelStatus {
        // The checks run in order, so a service below the use case's minimum reports
        // SERVICE_DEPRECATED even when the major versions also differ.
        val minCompatibility = getVersionValue(modelStatus.useCase.minSupportedVersion)
        val serviceVersion = getVersionValue(serviceVersionName)
        val majorServiceVersion = getMajorValue(serviceVersionName)
        // getMajorValue of this SDK version string is 1.
        val majorSdkVersion = getMajorValue("1.1.93-ead15d72")

        return if (serviceVersion < minCompatibility) {
            ModelStatus(
                modelStatus.useCase,
                AiStatus.Incompatible(CompatibilityIssue.SERVICE_DEPRECATED)
            )
        } else if (majorServiceVersion > majorSdkVersion) {
            ModelStatus(
                modelStatus.useCase,
                AiStatus.Incompatible(CompatibilityIssue.SDK_MAJOR_DEPRECATED)
            )
        } else if (majorServiceVersion < majorSdkVersion) {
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
        // The commit suffix is dropped and the remaining digits are joined: "1.1.93-ead15d72"
        // becomes 1193. A string with no digits throws NumberFormatException.
        return version.substringBefore("-").filter { it.isDigit() }.toInt()
    }

    /**
     * AiServices version formated like this: major.minor.patch-commit
     */
    private fun getMajorValue(version: String): Int {
        // The first dot-separated field: "1.1.93-ead15d72" gives 1, and "0" gives 0.
        return version.split(".").toTypedArray()[0].toInt()
    }

    /**
     * The install lookup, version read and intent targeting all use this one package.
     */
    private fun getPackageName(): String = if(ProductChecker.isFcntApp()) AI_SERVICE_PACKAGE_FCNT else AI_SERVICES_PACKAGE

    @SuppressLint("QueryPermissionsNeeded")
    private fun isAiServicesInstalled(): Boolean {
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
        // Binding the package means only that package's service can resolve the action.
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
