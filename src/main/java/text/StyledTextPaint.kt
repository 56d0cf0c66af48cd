package text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.text.style.TextDecoration
import colors.ColorUtils
import drawing.DrawStyle
import drawing.Fill
import drawing.Stroke
import geometry.GeometryUtils
import geometry.PaintConversions
import graphics.Brush
import graphics.PaintDelegate
import graphics.ShaderBrush
import graphics.Shadow
import graphics.SolidBrush
import runtime.Lazy
import runtime.LazyFactory

/**
 * TextPaint that caches the brush, shader, color, draw style, shadow and decoration it last
 * applied, so repeated calls with equal values do no work.
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField
    var paintDelegate: PaintDelegate? = null

    /**
     * The size of the target shader the last time it was created. If the a shader is set and this
     * values changes size, the shader needs to be recreated.
     */
    @JvmField
    var shaderSizeKey: GeometryUtils? = null

    /**
     * The brush that is currently set on the Paint. If this brush changes, the shader needs to be
     * recreated. In any other case is it safe to reuse the previous shader.
     */
    @JvmField
    var brush: Brush? = null

    @JvmField
    var shadow: Shadow? = null
    /**
     * The delegate is created on first use and reused afterwards.
     */
    fun getPaintDelegate(): PaintDelegate =
        paintDelegate ?: PaintDelegate(this).also { paintDelegate = it }

    @JvmField
    var lazyShader: Lazy<Shader?>? = null

    @JvmField
    var colorValue = 0

    @JvmField
    var textDecoration: TextDecoration? = null
    @JvmField
    var drawStyle: DrawStyle? = null

    fun setColorValue(color: Int) {
        // Equal colors return early, so the delegate is not called again for a value already set.
        if (Brush.isSameColor(color, this.colorValue)) return
        getPaintDelegate().setColorValue(color)
        this.colorValue = color
    }

    /**
     * @param brush Brush to apply to the Paint.
     * @param size Size of the target that this paint is applied to. If this value is different than
     *   the last one, the shader will be recreated.
     */
    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        // A null brush clears the shader and all shader caches. A solid brush replaces the shader
        // with a plain color. Other brush types change nothing.
        when {
            brush == null -> {
                this.lazyShader = null
                this.brush = null
                this.shaderSizeKey = null
                shader = null
            }
            brush is SolidBrush -> {
                this.applySolidColor(ColorUtils.withAlpha(brush.color, alpha))
            }
            brush is ShaderBrush -> {
                val isSameBrush = this.brush == brush
                val currentShaderSizeKey  = this.shaderSizeKey
                // The cached shader is reused only when the brush is equal and the size matches
                // the stored key. A change in either builds a new one.
                if (isSameBrush
                    && currentShaderSizeKey != null
                    && GeometryUtils.isSameSize(currentShaderSizeKey.size, size)
                ) {
                    // Do Nothing, can reuse the current shader
                } else if (size != 9205357640488583168L) {
                    this.brush = brush
                    this.shaderSizeKey = GeometryUtils(size)
                    this.lazyShader =
                        LazyFactory.create { brush.createShader(size) }
                }
                val delegate = this.getPaintDelegate()
                // The shader is created on this first read of the lazy value, not when the lazy is
                // built. It is null when no shader was ever built.
                val currentShader = this.lazyShader?.value
                delegate.shader = currentShader
                delegate.paint.shader = currentShader
                // Alpha is applied after the shader is set on both the delegate and its paint.
                TextPaintAlpha.applyAlpha(this, alpha)
            }
        }
    }

    fun applySolidColor(color: Long) {
        // A color of 16L leaves the paint and all shader caches unchanged.
        if (color != 16L) {
            setColor(Brush.toColorInt(color))
            this.lazyShader = null
            this.brush = null
            this.shaderSizeKey = null
            shader = null
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        if (drawStyle == null) return
        // A null style keeps the current one. An equal style returns early, so stroke settings are
        // only pushed when the style changes.
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            if (drawStyle == Fill) {
                style = Paint.Style.FILL
            } else if (drawStyle is Stroke) {
                // 1 selects the stroke painting style
                getPaintDelegate().setStyle(1)
                getPaintDelegate().paint.strokeWidth = drawStyle.strokeWidth
                getPaintDelegate().paint.strokeMiter = drawStyle.strokeMiter
                getPaintDelegate().setStrokeCap(drawStyle.strokeCap)
                getPaintDelegate().setStrokeJoin(drawStyle.strokeJoin)
                // Switching to a stroke style always clears any path effect.
                getPaintDelegate().paint.pathEffect = null
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (shadow == null) return
        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                // Paint.setShadowLayer removes the shadow when the radius is 0. The smallest
                // positive float keeps an unblurred shadow.
                val radius = if (shadow.blurRadius == 0f) Float.MIN_VALUE else shadow.blurRadius
                setShadowLayer(
                    radius,
                    PaintConversions.offsetX(shadow.offset),
                    PaintConversions.offsetY(shadow.offset),
                    Brush.toColorInt(shadow.color)
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        if (textDecoration == null) return
        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            val mask = textDecoration.mask
            // Bit 1 selects underline and bit 2 selects strike-through. For example, mask 3 sets
            // both, and mask 2 sets only strike-through.
            setUnderlineText((mask or 1) == mask)
            setStrikeThruText((mask or 2) == mask)
        }
    }
}
