/*
 * Draws a whole bitmap scaled into whatever area the draw scope supplies. The source rectangle is
 * fixed at construction to the bitmap's full size, while alpha and color filter come from the
 * setters that Painter calls before each draw and are passed on to drawImage.
 */
package app.graphics.painter

import app.density.Offset
import app.density.Size2
import drawing.DrawScope
import geometry.Size
import graphics.ColorFilter2
import graphics.FilterQuality
import graphics.ImageBitmap
import sizing.PackedSize
import sizing.toSize

class BitmapPainter(
    private val image: ImageBitmap
) : Painter() {

    private val srcOffset: Offset = Offset(0L)
    private val srcSize: Size2 = PackedSize(image.bitmap.width, image.bitmap.height)
    private val filterQuality: FilterQuality = FilterQuality(1)

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter2? = null

    /**
     * Checked once at construction, and the same value is reported as the intrinsic size.
     */
    private val packedSize: Size2 = validateSize(srcOffset, srcSize)

    /**
     * Throws IllegalArgumentException when the offset is negative or the source rectangle reaches
     * outside the bitmap's bounds.
     */
    private fun validateSize(srcOffset: Offset, srcSize: Size2): Size2 {
        require(
            srcOffset.x >= 0 &&
                srcOffset.y >= 0 &&
                srcSize.width >= 0 &&
                srcSize.height >= 0 &&
                srcSize.width <= image.bitmap.width &&
                srcSize.height <= image.bitmap.height
        )
        return srcSize
    }

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter2?) {
        this.colorFilter = colorFilter
    }

    /**
     * The destination size rounds the scope's float size to whole pixels, so a 99.6 by 50.4 area
     * draws as 100 by 50.
     */
    override fun DrawScope.onDraw() {
        drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = PackedSize(Math.round(size.width), Math.round(size.height)),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    override val intrinsicSize: Size
        get() = packedSize.toSize()

    /**
     * Alpha and color filter are left out, so two painters over the same image compare equal even
     * when drawn differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    /**
     * Maps the quality value to a readable name; with the fixed quality 1 this prints "Low".
     */
    override fun toString(): String {
        return "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=$srcOffset, " +
            "srcSize=$srcSize, " +
            "filterQuality=${
            when {
                this.filterQuality == FilterQuality(0) -> "None"
                this.filterQuality == FilterQuality(1) -> "Low"
                this.filterQuality == FilterQuality(2) -> "Medium"
                this.filterQuality == FilterQuality(3) -> "High"
                else -> "Unknown"
            }
        }" +
            ")"
    }
}
