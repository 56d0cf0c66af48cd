package com.motorola.aiservices.controller.fakevoicedetection.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fake voice detection result.
 *
 * @property confidencePrettyPrint Confidence formatted for display.
 * @property confidenceRaw Raw confidence.
 * @property result Assessment of the processed audio.
 * @property resultString Text results from the processing.
 * @property timeInMillis Time value in milliseconds reported with the result.
 */
@Parcelize
data class FakeVoiceDetectionResult(
    val confidencePrettyPrint: Float,
    val confidenceRaw: Float,
    val result: Boolean,
    val resultString: String,
    val timeInMillis: Long,
) : Parcelable
