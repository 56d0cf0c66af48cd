/*
 * Gson response holding a list of strings under the predictions key.
 */
package com.motorola.aiservices.cloudsdk.styletransfer.model

import com.google.gson.annotations.SerializedName

data class StyleTransferResponse(
    @SerializedName("predictions") val predictions: List<String>
)
