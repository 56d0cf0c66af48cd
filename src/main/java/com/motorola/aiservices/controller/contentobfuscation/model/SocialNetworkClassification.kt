package com.motorola.aiservices.controller.contentobfuscation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether the screenshot shows a social network that obfuscation supports, and which one.
 */
@Parcelize
class SocialNetworkClassification(
    private val supported: Boolean,
    private val socialNetworkName: String?
) : Parcelable {
    fun isSupported(): Boolean = supported

    fun getSocialNetworkName(): String? = socialNetworkName
}
