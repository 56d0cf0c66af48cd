package com.motorola.aiservices.sdk.provider

import android.content.Context
import android.net.Uri
import android.util.Log
import com.motorola.aiservices.annotation.HardCouplingLogic
import com.motorola.aiservices.sdk.connection.ProductChecker
import com.motorola.aiservices.sdk.core.log.Logger
import com.motorola.aiservices.sdk.model.AiStatus
import com.motorola.aiservices.sdk.model.ModelStatus
import com.motorola.aiservices.sdk.model.ModelVersion
import com.motorola.aiservices.sdk.model.UseCase

/**
 * Helper class that encapsulates interaction with `AIServices` Content Provider.
 */
internal class AiContentProvider(private val context: Context) {
    /**
     * Reads the status list from the Content Provider.
     *
     * @param useCase The optional UseCases parameter, specifying which UseCase to filter on in the query. Defaults to null, which means no filtering will take place.
     * @return The list of [ModelStatus] objects.
     */
    fun readStatusList(useCase: UseCase? = null): List<ModelStatus> {
        if (Logger.DEBUG) Log.d(Logger.tag, "readStatusList")

        val result = mutableListOf<ModelStatus>()

        val uri = Uri.parse(modelStatusUri)
        val selection = useCase?.let { "$STATUS_COLUMN_NAME = ${it.modelName}" }

        context.contentResolver.query(uri, null, selection, null, null, null)?.apply {
            while (moveToNext()) {
                val modelStr = getString(getColumnIndexOrThrow(MODEL_COLUMN_NAME))
                val modelUseCase = UseCase.entries.find { it.modelName == modelStr }
                val status = getInt(getColumnIndexOrThrow(STATUS_COLUMN_NAME))

                modelUseCase?.let { result.add(ModelStatus(it, status.getModelAvailability())) }
            }
        }?.close()

        return result
    }

    /**
     * Reads the version list from the Content Provider.
     *
     * @param useCase The optional UseCases parameter, specifying which UseCase to filter on in the query. Defaults to null, which means no filtering will take place.
     * @return The list of [ModelVersion] objects.
     */
    fun readVersionList(useCase: UseCase?): List<ModelVersion> {
        if (Logger.DEBUG) Log.d(Logger.tag, "readVersionList")

        val result = mutableListOf<ModelVersion>()

        val uri = Uri.parse(modelVersionUri)
        val selection = useCase?.let { "$VERSION_COLUMN_NAME = ${it.modelName}" }

        context.contentResolver.query(uri, null, selection, null, null, null)?.apply {
            while (moveToNext()) {
                val modelStr = getString(getColumnIndexOrThrow(MODEL_COLUMN_NAME))
                val modelUseCase = UseCase.values().find { it.modelName == modelStr }
                val version = getString(getColumnIndexOrThrow(VERSION_COLUMN_NAME))

                modelUseCase?.let { result.add(ModelVersion(it, version)) }
            }
        }?.close()

        return result
    }

    /**
     * Method used to verify if the caller is allowed to read data exposed through the Content Provider.
     *
     * @return A boolean indicating if the caller is allowed to read data from the Content Provider (true) or not (false).
     */
    fun isClientAllowed(): Boolean {
        var isAllowed = false
                try {
            val uri = Uri.parse(modelVersionUri) // use the model version Uri to do a simple test query.

            val cursor = context.contentResolver.query(
                uri, null, null, null, null, null
            )
            cursor?.close()
            isAllowed = true
        } catch (err: SecurityException) {
            Log.w(Logger.tag, "Cannot access AI content provider - SecurityException: " + err.message)
        } catch (t: Throwable) {
            Log.w(Logger.tag, "Cannot access AI content provider - throwable: " + t.message)
        }
        return isAllowed
    }

    @HardCouplingLogic
    private fun Int.getModelAvailability(): AiStatus = when (this) {
        UNAVAILABLE_STATUS -> AiStatus.Unavailable
        INSTALLED_STATUS -> AiStatus.Available
        UNINSTALLED_STATUS -> AiStatus.Uninstalled
        DOWNLOADING_STATUS -> AiStatus.Downloading
        else -> AiStatus.Unknown
    }

    private val modelStatusUri: String get() = if (ProductChecker.isFcntApp()) MODEL_STATUS_URI_FCNT else MODEL_STATUS_URI
    private val modelVersionUri: String get() = if (ProductChecker.isFcntApp()) MODEL_VERSION_URI_FCNT else MODEL_VERSION_URI

    companion object {

        private const val MODEL_STATUS_URI = "content://com.motorola.aiservices.provider/model_status"
        private const val MODEL_STATUS_URI_FCNT = "content://com.fcnt.aiservices.provider/model_status"

        private const val MODEL_VERSION_URI = "content://com.motorola.aiservices.provider/model_version"
        private const val MODEL_VERSION_URI_FCNT = "content://com.fcnt.aiservices.provider/model_version"

        private const val MODEL_COLUMN_NAME = "model"
        private const val STATUS_COLUMN_NAME = "status"
        private const val VERSION_COLUMN_NAME = "version"

        private const val INSTALLED_STATUS = 1
        private const val UNINSTALLED_STATUS = 2
        private const val DOWNLOADING_STATUS = 3
        private const val UNAVAILABLE_STATUS = -1
    }
}
