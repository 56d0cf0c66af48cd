package com.motorola.aiservices.controller.phishing.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A null isSafe means no verdict and is not the same as false. Check for null before treating a
 * result as safe or unsafe.
 */
@Parcelize
data class PhishingResult(
    /**
     * This parameter represents the result of a phishing risk evaluation for a given URL.
     * The value can be one of the following:
     * - `true`: Indicates that the URL is considered safe and does not pose a phishing risk.
     * - `false`: Indicates that the URL has been identified as a potential phishing risk.
     * - `null`: Indicates that a phishing result could not be determined.
     */
    val isSafe: Boolean?,

    /**
     * Whitelist associated with result.
     */
    val whitelist: List<String>?
) : Parcelable
