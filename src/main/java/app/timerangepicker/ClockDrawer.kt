/*
 * Holds geometry and paints for drawing a picker's clock face. It turns polar coordinates around a
 * center into points and picks tick count and label offset by face. Paints take the picker's
 * colors and label size only when applyPaintStyle runs, so later changes in the picker need
 * another call.
 */
package app.timerangepicker

import android.graphics.Paint
import android.graphics.PointF
import app.battery2.DisplayUtils
import kotlin.math.cos
import kotlin.math.sin

class ClockDrawer(
    private val picker: ClockView
) {
    val tickRadius = DisplayUtils.dpToPx(1)
    val labelRadius = DisplayUtils.dpToPx(2)
    private val center = PointF(0.0f, 0.0f)
    private val tickPaint = Paint(1)
    private val labelPaint = Paint(1)

    fun polarToPoint(radius: Float, degrees: Float): PointF {
        // Angle 0 points along +x. With y growing downward, radius 10 at 90° gives (0, 10),
        // directly below the center.
        val x = (center.x + (radius * cos(Math.toRadians(degrees.toDouble())))).toFloat()
        val y = (center.y + (radius * sin(Math.toRadians(degrees.toDouble())))).toFloat()
        return PointF(x, y)
    }

    val tickCount: Int
        get() = when (picker.clockFace) {
            ClockFace.HOURS_24_ANALOG -> 48
            ClockFace.MINUTES -> 120
        }

    val labelOffset: Int
        get() = when (picker.clockFace) {
            ClockFace.HOURS_24_ANALOG -> DisplayUtils.dpToPx(6)
            ClockFace.MINUTES -> DisplayUtils.dpToPx(4)
        }

    fun applyPaintStyle() {
        tickPaint.style = Paint.Style.STROKE
        tickPaint.strokeCap = Paint.Cap.ROUND
        tickPaint.color = picker.clockTickColor
        labelPaint.textSize = picker.clockLabelSize
        labelPaint.color = picker.clockLabelColor
        labelPaint.textAlign = Paint.Align.CENTER
    }
}
