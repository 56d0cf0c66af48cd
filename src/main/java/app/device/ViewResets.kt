package app.device

import android.widget.TextView

/** Clears a reused label before the screen gives it the next feature's text. */
fun TextView.resetView() {
    text = ""
}
