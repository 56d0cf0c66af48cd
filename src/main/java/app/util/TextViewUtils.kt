package app.util

import android.widget.TextView

/**
 * Helpers of the tap-tap found dialogs' labels.
 */
object TextViewUtils {

    /** Lays the view out again, so a label or button is measured for the text just set. */
    @JvmStatic
    fun refresh(textView: TextView) {
        textView.requestLayout()
    }
}
