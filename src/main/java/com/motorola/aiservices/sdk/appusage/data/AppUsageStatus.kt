package com.motorola.aiservices.sdk.appusage.data

/**
 * POJO class representing App Usage operation Status
 *
 * @param status Status of the operation performed
 * @param statusCode StatusCode of the status operation
 *
 */
data class AppUsageStatus(val status: Int,val statusCode: Int) {

    /**
     * PE_STATUS_NONE and PE_SUCCESS are both 0, so a value of 0 cannot tell them apart. PE_FAILED
     * is 1.
     */
    companion object {
        const val PE_STATUS_NONE: Int = 0
        const val PE_FAILED: Int = 1
        const val PE_SUCCESS: Int = 0
        const val PE_STATUS_PREDICT_OP_FAILED: Int = 101
        const val PE_STATUS_TRAINING_NOT_COMPLETED: Int = 102
        const val PE_STATUS_LOW_MEMORY = 103
        const val PE_STATUS_MANDATORY_PERMISSIONS_MISSING: Int = 104
        const val PE_STATUS_OPTIONAL_PERMISSIONS_MISSING: Int = 105
        const val PE_STATUS_NO_SUBSCRIPTION: Int = 106
        const val PE_STATUS_ALREADY_SUBSCRIBED: Int = 107
    }
}
