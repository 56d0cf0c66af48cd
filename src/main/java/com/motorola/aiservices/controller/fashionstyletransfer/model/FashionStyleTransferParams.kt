package com.motorola.aiservices.controller.fashionstyletransfer.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Information used to apply style transfer regarding the input image or colors used.
 * @property image The raw image as `Bitmap` to be used for style transfer, or `null`.
 * @property mat The `Mat` representation of the image as `Bitmap`, or `null`.
 * @property colorList List containing the desired colors used for applying style transfer, or `null`.
 */
@Parcelize
data class FashionStyleTransferParams(
    val image: Bitmap?,
    val mat: Bitmap?,
    val colorList: List<Int>?
) : Parcelable
