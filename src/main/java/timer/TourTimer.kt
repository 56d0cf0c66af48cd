package timer

import android.os.SystemClock

/**
 * Time since the tour demo last saw a face; reset on each detection.
 */
class TourTimer {
    var startedAt: Long = SystemClock.elapsedRealtime()
        private set

    fun reset() {
        startedAt = SystemClock.elapsedRealtime()
    }
}
