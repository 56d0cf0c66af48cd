/*
 * Gson request body wrapping a list of Instances under the instances key.
 */
package com.motorola.aiservices.cloudsdk.styletransfer.model

import com.google.gson.annotations.SerializedName

data class StyleTransferRequestBody(
    @SerializedName("instances") val instances: List<Instances>
)
