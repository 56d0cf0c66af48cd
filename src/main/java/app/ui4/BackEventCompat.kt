/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent into plain fields
 * once, at construction; later reads never go back to the BackEvent.
 */
package app.ui4

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    @JvmField
    val progress: Float

    @JvmField
    val swipeEdge: Int

    @JvmField
    val touchX: Float

    @JvmField
    val touchY: Float

    /**
     * All four values are read through BackEventReader before any field is assigned.
     */
    init {
        val reader = BackEventReader
        val x = reader.touchX(backEvent)
        val y = reader.touchY(backEvent)
        val backProgress = reader.progress(backEvent)
        val edge = reader.swipeEdge(backEvent)
        this.touchX = x
        this.touchY = y
        this.progress = backProgress
        this.swipeEdge = edge
    }

    /**
     * With touchX 10.0, touchY 20.0, progress 0.5 and swipeEdge 0 this returns
     * BackEventCompat{touchX=10.0, touchY=20.0, progress=0.5, swipeEdge=0}.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("BackEventCompat{touchX=")
        builder.append(this.touchX)
        builder.append(", touchY=")
        builder.append(this.touchY)
        builder.append(", progress=")
        builder.append(this.progress)
        builder.append(", swipeEdge=")
        builder.append(this.swipeEdge)
        builder.append('}')
        return builder.toString()
    }
}
