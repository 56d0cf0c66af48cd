package com.motorola.aiservices.controller.offlineaudiotranscribe.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One transcription request: the audio the service may read, its language, and whether the
 * result comes back as the address of a JSON file.
 */
@Parcelize
class WhisperParams(val uri: Uri, val language: Language, val resultAsUri: Boolean) : Parcelable
