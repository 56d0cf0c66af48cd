package threefinger

import android.view.MotionEvent
import kotlin.math.abs

/**
 * Detects a drag of three fingers: once the three fingers' centre has moved DRAG_DISTANCE pixels,
 * onDrag gets the direction, once per touch.
 */
class ThreeFingerDragDetector(private val onDrag: (Direction) -> Unit) {
    enum class Direction { UP, DOWN, LEFT, RIGHT }

    private var startX = 0f
    private var startY = 0f
    private var tracking = false

    val listener: (MotionEvent) -> Unit = { event -> onTouchEvent(event) }

    private fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == FINGERS) {
                startX = centreX(event)
                startY = centreY(event)
                tracking = true
            }
            MotionEvent.ACTION_MOVE -> if (tracking && event.pointerCount == FINGERS) {
                val dx = centreX(event) - startX
                val dy = centreY(event) - startY
                if (abs(dx) >= DRAG_DISTANCE || abs(dy) >= DRAG_DISTANCE) {
                    tracking = false
                    val direction = if (abs(dy) >= abs(dx)) {
                        if (dy > 0) Direction.DOWN else Direction.UP
                    } else {
                        if (dx > 0) Direction.RIGHT else Direction.LEFT
                    }
                    DetectorLog.LOG.debug("Three finger drag $direction")
                    onDrag(direction)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> tracking = false
        }
    }

    private fun centreX(event: MotionEvent) = (0 until FINGERS).map { event.getX(it) }.average().toFloat()

    private fun centreY(event: MotionEvent) = (0 until FINGERS).map { event.getY(it) }.average().toFloat()

    companion object {
        private const val FINGERS = 3
        private const val DRAG_DISTANCE = 100f
    }
}
