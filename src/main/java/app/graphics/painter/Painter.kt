/*
 * Base for objects that draw into a DrawScope at a requested size. draw pushes alpha and color
 * filter to the subclass only when they differ from the last values, shrinks the canvas to the
 * requested size, runs onDraw, then restores the canvas.
 */
package app.graphics.painter

import app.density.LayoutDirection
import app.tasks.Canvas2
import drawing.DrawScope
import geometry.Size
import graphics.ColorFilter2
import graphics.PaintDelegate

abstract class Painter {
    private var shader: PaintDelegate? = null
    private var colorFilter: ColorFilter2? = null
    private var alpha: Float = 1.0f
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    abstract val intrinsicSize: Size

    abstract fun setAlpha(alpha: Float)

    abstract fun setColorFilter(colorFilter: ColorFilter2?)

    abstract fun DrawScope.onDraw()

    fun draw(
        drawScope: DrawScope,
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter2?,
    ) {
        configureAlpha(alpha)
        configureColorFilter(colorFilter)
        configureLayoutDirection(drawScope.layoutDirection)

        // Insetting only the right and bottom edges keeps the top-left origin fixed; for a 200 by
        // 100 scope and size 150 by 80, the insets are 50 and 20.
        val widthDiff = drawScope.size.width - size.width
        val heightDiff = drawScope.size.height - size.height
        (drawScope.drawContext.canvas as Canvas2).inset(
            0.0f,
            0.0f,
            widthDiff,
            heightDiff
        )
        // The finally block undoes the inset even if onDraw throws, so later drawing on the shared
        // canvas sees its full bounds.
        try {
            // Zero alpha or an empty size skips drawing, but the configuration above is still
            // applied.
            if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
                drawScope.onDraw()
            }
        } finally {
            (drawScope.drawContext.canvas as Canvas2).inset(
                -0.0f,
                -0.0f,
                -widthDiff,
                -heightDiff
            )
        }
    }

    private fun configureAlpha(alpha: Float) {
        if (this.alpha != alpha) {
            setAlpha(alpha)
            this.alpha = alpha
        }
    }

    private fun configureColorFilter(colorFilter: ColorFilter2?) {
        if (this.colorFilter != colorFilter) {
            setColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
    }

    private fun configureLayoutDirection(layoutDirection: LayoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
        }
    }
}
