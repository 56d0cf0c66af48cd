package com.motorola.aiservices.sdk.errorhandling

/**
 * Codes are compared by number by getByValue, so each must stay distinct.
 */
enum class ErrorCode(val code: Int) {
    INVALID_INPUT_PARAMS(10),
    MODEL_INTERNAL_ERROR(20),
    OUT_OF_MEMORY(30),
    EXECUTION_FAILED(40),
    URI_NOT_FUNCTIONAL(50),
    SERVICE_NOT_AVAILABLE(60),
    TOO_MANY_REQUESTS(70),
    UNKNOWN_ERROR(80),
    BAD_PARCELABLE_EXCEPTION(90),
    AI_TRAINING_EXCEPTION(100),
    AI_RESET_EXCEPTION(110),
    SERVICE_KILLED(120),
    AI_SERVICE_BUSY(130),
    ;

    companion object {
        /**
         * Cached because values() returns a new array on every call.
         */
        private val VALUES = values()

        /**
         * This returns the error code of the ErrorCode enum for the given input value,
         * or UNKNOWN_ERROR when no code matches
         */
        fun getByValue(value: Int): ErrorCode {
            // A linear scan over thirteen entries, where the first match wins.
            VALUES.forEach {
                if (it.code == value) return it
            }
            return UNKNOWN_ERROR
        }
    }
}
