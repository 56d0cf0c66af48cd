package com.motorola.aiservices.controller.livetranscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One audio buffer, and whether the recording goes on after it.
 */
@Parcelize
class LiveTranscriptionParams(val buffer: ByteArray, val isRecording: Boolean) : Parcelable
