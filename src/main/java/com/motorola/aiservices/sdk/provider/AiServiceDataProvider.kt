package com.motorola.aiservices.sdk.provider

import android.content.Context
import android.util.Log
import com.motorola.aiservices.compatibility.CompatibilityChecker
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.ModelStatus
import com.motorola.aiservices.sdk.model.ModelVersion
import com.motorola.aiservices.sdk.model.UseCase

/**
 * Helper class used to read data exposed by the AI Service. It encapsulates the interaction with the `AI Content Provider`
 * and also it implements necessary compatibility checks.
 */
class AiServiceDataProvider(private val context: Context) {

    private val contentProvider = AiContentProvider(context)
    private val compatibilityChecker = CompatibilityChecker(context)

    /**
     * Obtains model status using the content provider.
     *
     * @return The [ModelStatus] for the relevant UseCase.
     */
    fun getModelStatus(useCase: UseCase): ModelStatus {
        val modelFinalStatus: ModelStatus
        if (!contentProvider.isClientAllowed() || !compatibilityChecker.isServiceAvailable(useCase)) {
            modelFinalStatus = ModelStatus(useCase, AiStatus.ServiceUnavailable)
        } else {
            modelFinalStatus = contentProvider.readStatusList(useCase).find { it.useCase == useCase }?.let {
                compatibilityChecker.getModelFinalStatus(it)
            } ?: ModelStatus(useCase, AiStatus.Unavailable)
        }
        if (Logger.DEBUG) Log.d(Logger.tag, "getModelStatus=$modelFinalStatus")
        return modelFinalStatus
    }

    /**
     * Obtains model version using the content provider.
     *
     * @return The version string for the corresponding model.
     */
    fun getModelVersion(useCase: UseCase): ModelVersion {
        var version = ModelVersion(useCase, "unknown")
        if (contentProvider.isClientAllowed() && compatibilityChecker.isServiceAvailable(useCase)) {
            contentProvider.readVersionList(useCase).find { it.useCase == useCase }?.let { version = it }
        }
        return version
    }

    companion object {
        const val AI_SERVICES_PACKAGE = "com.motorola.aiservices"
        const val AI_SERVICES_PACKAGE_FCNT = "com.fcnt.aiservices"
    }
}
