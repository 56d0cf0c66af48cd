/*
 * Gson response that keeps the isAlive JSON field as a string.
 */
package com.motorola.aiservices.cloudsdk.styletransfer.model

import com.google.gson.annotations.SerializedName

data class WakeUpResponse(
    @SerializedName("isAlive") val isAlive: String
)
