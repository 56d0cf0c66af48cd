/*
 * Turns a suggestions reply into calls to the lambdas given at construction: errors pass straight
 * to onError, and a successful Bundle yields the package list and the suggestion type for
 * onResult.
 */
package com.motorola.aiservices.sdk.apprecommendation.connection

import android.content.Context
import android.os.Bundle
import com.motorola.aiservices.controller.apprecommendation.model.PackageOccurrences
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.handler.ModelHandler

internal class AppRecommendationResponseHandler(
    private val onResult: (ArrayList<PackageOccurrences>, Int) -> Unit,
    private val onError: (ErrorInfo) -> Unit,
    context: Context
) : ModelHandler(context) {

    override fun onErrorReceived(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }

    override fun onMessageSuccess(data: Bundle) {
        // The Bundle needs this class loader to unparcel PackageOccurrences objects.
        data.classLoader = AppRecommendationResponseHandler::class.java.classLoader
        val output = data.getParcelableArrayList<PackageOccurrences>(RESULT_DATA)

        val typeOfSuggestions = data.getInt(RESULT_TYPE_OF_SUGGESTIONS)

        // A missing list becomes an empty one, so onResult never sees null; a missing type reads
        // as 0.
        onResult(output ?: arrayListOf(), typeOfSuggestions)
    }

    companion object {
        private const val RESULT_DATA = "package_occurrences"
        private const val RESULT_TYPE_OF_SUGGESTIONS = "type_of_suggestions"
    }
}
