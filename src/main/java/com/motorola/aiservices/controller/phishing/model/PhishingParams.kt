package com.motorola.aiservices.controller.phishing.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both fields may be null, and the nulls survive parceling.
 */
@Parcelize
data class PhishingParams(
    /**
     * The URL of the web page to be analyzed for potential phishing risks.
     */
    val url: String?,

    /**
     * Additional data associated with the URL.
     */
    val data: List<String>?
) : Parcelable
