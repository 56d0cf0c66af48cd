package app.mode

import android.support.v4.media.session.a_2
import android.util.Log
import errors.RatioException

class SplitRatioGuard(
    val ratio: Float,
) : a_2() {
    val tag: String = "I0"

    val message: String = "Ratio must be in range (0.0, 1.0). Use SplitType.expandContainers() instead of 0 or 1."

    val mode = SplitMode.DEFAULT
    val splitType = SplitType.STRICT

    // Drops the two frames belonging to this guard's own construction
    val failure = RatioException(a_2.l(ratio, message)).apply {
        stackTrace = stackTrace.drop(2).toTypedArray()
    }

    public override fun g(): Any? {
        when (splitType) {
            // splitType is fixed to STRICT, so g always throws the failure built at construction.
            SplitType.STRICT -> throw failure
            SplitType.SUPPRESS -> {}
            SplitType.LOG -> Log.d(tag, a_2.l(ratio, message))
        }
        return null
    }
}
