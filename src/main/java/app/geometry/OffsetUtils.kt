package app.geometry

import androidx.compose.ui.geometry.Offset

/** Compose offsets for Java callers, which can't build the inline Offset class themselves. */
object OffsetUtils {
    /** The offset's packed form: x in the high 32 bits, y in the low ones. */
    @JvmStatic
    fun pack(x: Float, y: Float): Long = Offset(x, y).packedValue

    /** The boxed Offset of a packed value. */
    @JvmStatic
    fun box(packed: Long): Any = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
