package timer

import android.os.SystemClock
import android.widget.Chronometer

/**
 * Time since the tour demo last saw a face, counted on its chronometer; reset on each detection.
 */
class TourTimer(private val view: Chronometer) {
    var startedAt: Long = SystemClock.elapsedRealtime()
        private set

    init {
        view.base = startedAt
        view.start()
    }

    fun reset() {
        startedAt = SystemClock.elapsedRealtime()
        view.base = startedAt
    }
}
