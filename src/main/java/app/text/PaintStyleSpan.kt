/*
 * Text span that sets a TextPaint to fill or stroke drawing whenever text is drawn with it.
 * updateDrawState picks the mode from the style object passed at construction. For the stroke
 * variant it also copies the width, miter, join and cap onto the paint.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import i0.F_2
import drawing.c_2
import drawing.f_2
import drawing.g_2

/**
 * A Span that applies a fill or stroke draw style to the text paint.
 */
class PaintStyleSpan(val style: c_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            // A style that is neither f_2.b nor a g_2 leaves the paint unchanged.
            when (val style = style) {
                f_2.b -> {
                    paint.style = Paint.Style.FILL
                }
                is g_2 -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = style.b
                    paint.strokeMiter = style.c
                    // The join is MITER unless F_2.r passes for style.e with 1 or 2; the cap below
                    // likewise falls back to BUTT.
                    paint.strokeJoin = when {
                        F_2.r(style.e, 0) -> Paint.Join.MITER
                        F_2.r(style.e, 1) -> Paint.Join.ROUND
                        F_2.r(style.e, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    paint.strokeCap = when {
                        F_2.q(style.d, 0) -> Paint.Cap.BUTT
                        F_2.q(style.d, 1) -> Paint.Cap.ROUND
                        F_2.q(style.d, 2) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    paint.pathEffect = null
                }
            }
        }
    }
}
