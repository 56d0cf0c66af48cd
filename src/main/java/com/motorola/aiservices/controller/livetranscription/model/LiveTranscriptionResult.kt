package com.motorola.aiservices.controller.livetranscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The text so far while recording (partial), or the whole text once the recording ends (final).
 */
@Parcelize
data class LiveTranscriptionResult(
    val partialTranscription: String?,
    val finalTranscription: String?
) : Parcelable
