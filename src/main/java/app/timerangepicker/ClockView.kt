/*
 * Draws the time-range ring and turns touches on it into start and end times. These are kept as
 * minutes of the day, which the setters snap to the step and wrap into 0 to 1439. angleOf maps
 * minutes to drawing angles and minutesAt maps a touch back. A drag picks the nearer thumb on
 * ACTION_DOWN, rewrites that thumb's time on each ACTION_MOVE, and ends on ACTION_UP or
 * ACTION_CANCEL.
 */
package app.timerangepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A ring on which two thumbs pick a time range of the day: the full circle is 24 hours, midnight
 * at the top, turning clockwise. Dragging a thumb moves its end in steps of [timeStepMinutes]; the
 * listeners hear every change and the start and end of each drag.
 */
class ClockView(context: Context) : View(context) {
    class Duration(private val minutes: Int) {
        fun totalMinutes(): Int = minutes
    }

    var sliderWidth: Int = 0
    var sliderRangeColor: Int = Color.BLUE
    var sliderColor: Int = Color.LTGRAY
    var thumbIconStart: Drawable? = null
    var thumbIconEnd: Drawable? = null
    var thumbSize: Int = 0
    var thumbIconSize: Int = 0
    var clockVisible: Boolean = true
    var clockFace: ClockFace = ClockFace.HOURS_24_ANALOG
    var clockLabelColor: Int = Color.DKGRAY
    var clockLabelSize: Float = 0f
    var clockTickColor: Int = Color.GRAY
    var timeStepMinutes: Int = 1
    var hourFormat: HourFormat = HourFormat.FORMAT_24
    /**
     * Snapped with the step current at the time of setting, so changing timeStepMinutes later does
     * not re-snap it. With a step of 15, 1435 rounds to 96 steps, which is 1440 and wraps to 0.
     */
    var startTimeMinutes: Int = 0
        set(value) {
            field = snap(value)
            invalidate()
        }
    var endTimeMinutes: Int = 0
        set(value) {
            field = snap(value)
            invalidate()
        }
    /**
     * Called only after each ACTION_MOVE of a drag; setting the times in code does not call it.
     */
    var onTimeChangeListener: ((TimeOfDay, TimeOfDay, Duration) -> Unit)? = null
    var onDragChangeListener: ((Boolean) -> Unit)? = null

    /** From start to end, going forward past midnight when the end comes first. */
    val duration: Duration
        get() = Duration(if (startTimeMinutes > endTimeMinutes) 1440 - (startTimeMinutes - endTimeMinutes) else endTimeMinutes - startTimeMinutes)

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val ring = RectF()
    // 0 when no thumb is held, 1 for the start thumb, 2 for the end thumb.
    private var dragging = 0

    /**
     * A step of zero or less counts as 1. Unlike %, mod keeps the result in 0 to 1439 for negative
     * input, so -15 becomes 1425.
     */
    private fun snap(minutes: Int): Int {
        val step = if (timeStepMinutes > 0) timeStepMinutes else 1
        return (Math.round(minutes.toFloat() / step) * step).mod(1440)
    }

    /**
     * Canvas angles start at three o'clock, so 90 is subtracted to put midnight at the top: 0
     * minutes gives -90, and 360 minutes gives 0.
     */
    private fun angleOf(minutes: Int): Float = minutes / 1440f * 360f - 90f

    /**
     * Inset by the wider of sliderWidth and thumbSize, which keeps the ring's stroke inside the
     * view.
     */
    private fun radius(): Float = (min(width, height) - maxOf(sliderWidth, thumbSize)) / 2f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = radius()
        val cx = width / 2f
        val cy = height / 2f
        ring.set(cx - r, cy - r, cx + r, cy + r)
        ringPaint.strokeWidth = sliderWidth.toFloat()
        ringPaint.color = sliderColor
        canvas.drawOval(ring, ringPaint)
        ringPaint.color = sliderRangeColor
        // The sweep comes from duration, so 1320 to 360 is 480 minutes, or 120 degrees clockwise
        // from the start. Equal times draw no arc.
        canvas.drawArc(ring, angleOf(startTimeMinutes), duration.totalMinutes() / 1440f * 360f, false, ringPaint)
        drawThumb(canvas, thumbIconStart, startTimeMinutes, cx, cy, r)
        drawThumb(canvas, thumbIconEnd, endTimeMinutes, cx, cy, r)
    }

    private fun drawThumb(canvas: Canvas, icon: Drawable?, minutes: Int, cx: Float, cy: Float, r: Float) {
        // With no icon, no thumb is drawn. Otherwise the icon is centred on the ring at its time's
        // angle and sized by thumbIconSize.
        if (icon == null) return
        val angle = Math.toRadians(angleOf(minutes).toDouble())
        val x = (cx + r * cos(angle)).toInt()
        val y = (cy + r * sin(angle)).toInt()
        val half = thumbIconSize / 2
        icon.setBounds(x - half, y - half, x + half, y + half)
        icon.draw(canvas)
    }

    private fun minutesAt(x: Float, y: Float): Int {
        // Adding 90 puts midnight at the top, and adding 360 before the remainder clears
        // negatives. A touch straight left of centre gives 270 degrees, which is 1080 minutes,
        // truncated and then snapped.
        val degrees = Math.toDegrees(atan2((y - height / 2f).toDouble(), (x - width / 2f).toDouble())) + 90.0
        return snap(((degrees + 360.0) % 360.0 / 360.0 * 1440.0).toInt())
    }

    /**
     * Distance around the circle: 1430 and 10 are 20 minutes apart, not 1420.
     */
    private fun distance(a: Int, b: Int): Int = min(abs(a - b), 1440 - abs(a - b))

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val minutes = minutesAt(event.x, event.y)
        when (event.actionMasked) {
            // A down anywhere in the view starts a drag without moving a thumb. A tie goes to the
            // start thumb.
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken.
                dragging = if (distance(minutes, startTimeMinutes) <= distance(minutes, endTimeMinutes)) 1 else 2
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                onDragChangeListener?.invoke(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging == 0) return false
                if (dragging == 1) startTimeMinutes = minutes else endTimeMinutes = minutes
                onTimeChangeListener?.invoke(TimeOfDay(startTimeMinutes), TimeOfDay(endTimeMinutes), duration)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging == 0) return false
                dragging = 0
                onDragChangeListener?.invoke(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
