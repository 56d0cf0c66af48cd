package com.motorola.aiservices.cloudsdk.model

/**
 * Result of an api call: a value, an error with an optional code, or a network error.
 * @param <T>
 */
sealed class ResultWrapper<out T: Any?> {
    data class Success<out T : Any?>(val value: T) : ResultWrapper<T>()
    /**
     * Both fields are null when the failure was neither an IO nor an HTTP error.
     */
    data class GenericError(val code: Int? = null, val error: Exception? = null) : ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>()
}
