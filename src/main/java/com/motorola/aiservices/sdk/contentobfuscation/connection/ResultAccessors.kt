package com.motorola.aiservices.sdk.contentobfuscation.connection

import android.graphics.Bitmap
import android.graphics.RectF
import com.motorola.aiservices.controller.contentobfuscation.model.ContentObfuscationResult
import com.motorola.aiservices.controller.contentobfuscation.model.SensitiveAreas
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkClassification
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkPreDetection

// The handlers read the result classes through their getters, by those names.

internal fun ContentObfuscationResult.getBitmap(): Bitmap? = bitmap

internal fun ContentObfuscationResult.getNetworkClassification(): SocialNetworkClassification? = networkClassification

internal fun ContentObfuscationResult.getNetworkPreDetection(): SocialNetworkPreDetection? = networkPreDetection

internal fun ContentObfuscationResult.getSenstiveAreas(): SensitiveAreas? = senstiveAreas

/**
 * Once a caller has a SensitiveAreas, it can read each of its lists without a null check; only the
 * step from the result to its areas can yield null.
 */
internal fun SensitiveAreas.getSensitiveIcons(): List<RectF> = sensitiveIcons

internal fun SensitiveAreas.getSensitiveTexts(): List<RectF> = sensitiveTexts

internal fun SensitiveAreas.getSensitiveIconsAndTexts(): List<RectF> = sensitiveIconsAndTexts

internal fun SensitiveAreas.getWordBoundingBoxes(): List<RectF> = wordBoundingBoxes
