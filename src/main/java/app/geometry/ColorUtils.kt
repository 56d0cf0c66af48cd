package app.geometry

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Compose colours for Java callers, which see a Color only as its packed long and can't call the
 * inline Color class's functions themselves.
 */
object ColorUtils {
    /** The ARGB int of a packed colour, as the window's bar colour setters take it. */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    /** The packed value of the unspecified colour. */
    @JvmStatic
    fun unspecified(): Long = Color.Unspecified.value.toLong()
}
