package com.motorola.aiservices.sdk.optimizedcharging.data

/**
 * Contains status and status code of a P/E model operation
 *
 * @param status Status returned from P/E model
 * @param statusCode Status code of the operation
 */
data class PEStatus(val status: Int, val statusCode: Int) {

    companion object {
        const val PE_SUCCESS = 0

        const val PE_FAILED = 1

        /**
         * Same value as PE_SUCCESS; an equality check against 0 matches both, so the two cannot be
         * told apart by value.
         */
        const val PE_STATUS_NONE = 0

        const val PE_STATUS_PREDICTION_ALREADY_ENABLED = 101

        const val PE_STATUS_ENABLE_PREDICTION_FAILED = 102

        const val PE_STATUS_PREDICTION_NOT_ENABLED = 103

        const val PE_STATUS_INPUT_ARGS_NOT_VALID = 104

        const val PE_STATUS_PREDICT_OP_FAILED = 105

        const val PE_STATUS_INTERNAL_FAILURE = 106

        const val PE_STATUS_TRAINING_NOT_COMPLETED = 107

        const val PE_STATUS_REQUIRED_MANDATORY_PERMISSION = 112
    }
}
