package com.motorola.aiservices.controller.offlineaudiotranscribe.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A transcription and its timestamps, as the service writes them in its JSON result.
 */
@Parcelize
data class WhisperResult(val transcription: String?, val timestamps: String?) : Parcelable
