// Targets of the library kinds that the decompiler merged into BackEventCompat; the library keeps
// these internal, nothing in the app creates them.
package app.ui4

import android.window.BackEvent

/** Reads the fields of a platform back event (API 34). */
object BackEventReader {
    fun touchX(backEvent: BackEvent): Float = backEvent.touchX
    fun touchY(backEvent: BackEvent): Float = backEvent.touchY
    fun progress(backEvent: BackEvent): Float = backEvent.progress
    fun swipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge
}
