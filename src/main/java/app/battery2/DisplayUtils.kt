package app.battery2

import android.content.res.Resources
import android.util.TypedValue

object DisplayUtils {
    /** Density-independent pixels to whole pixels of the system's display density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}
