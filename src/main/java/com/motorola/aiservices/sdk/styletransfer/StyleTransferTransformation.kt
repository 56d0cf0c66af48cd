/*
 * Checks an effect strength, then hands the blending of an original and a stylized bitmap to
 * EffectTransformation.
 */
package com.motorola.aiservices.sdk.styletransfer

import android.graphics.Bitmap
import com.motorola.aiservices.sdk.styletransfer.transformation.EffectTransformation

class StyleTransferTransformation {
    private val effectTransformation: EffectTransformation = EffectTransformation()

    fun getStyleWithEffect(original: Bitmap, stylized: Bitmap, effect: Float): Bitmap {
        // Both bounds are inclusive, so 0.0f and 1.0f pass, while 1.5f or -0.1f throw before any
        // bitmap work.
        if (effect < 0.0f || effect > 1.0f) {
            throw UnsupportedOperationException("Effect must be between 0.0f and 1.0f")
        }
        return effectTransformation.getStyleWithEffect(original, stylized, effect)
    }
}
