package com.motorola.aiservices.controller.fashionstyletransfer.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result of applying style transfer.
 * @property matList List containing the styled images as `Bitmap`, or `null`.
 * @property mat The styled image as `Bitmap` representation, or `null`.
 * @property colorList List containing the colors used for applying style transfer, or `null`.
 */
@Parcelize
data class FashionStyleTransferResult(
    val matList: List<Bitmap>?,
    val mat: Bitmap?,
    val colorList: List<Int>?
) : Parcelable
