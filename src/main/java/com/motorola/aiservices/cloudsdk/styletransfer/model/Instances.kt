/*
 * Gson item pairing lists of content and style strings under those JSON keys.
 */
package com.motorola.aiservices.cloudsdk.styletransfer.model

import com.google.gson.annotations.SerializedName

data class Instances(
    @SerializedName("content") val content: List<String>,
    @SerializedName("style") val style: List<String>
)
