/*
 * Turns a suspending call's outcome into a ResultWrapper instead of an exception.
 */
package com.motorola.aiservices.cloudsdk.safeapi

import com.motorola.aiservices.cloudsdk.model.ResultWrapper

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException

/**
 *  Runs an api call and wraps its result or failure in a [ResultWrapper].
 */
suspend inline fun <T> safeApiCall(
    apiCall: suspend () -> T
): ResultWrapper<T>{
    return try {
        ResultWrapper.Success( apiCall() )
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        when (throwable) {
            is IOException -> ResultWrapper.NetworkError
            is HttpException -> {
                // HTTP errors keep their status code, while any other throwable becomes
                // GenericError with both fields null.
                ResultWrapper.GenericError(throwable.code(), throwable)
            }
            else -> ResultWrapper.GenericError(null, null)
        }
    }
}
