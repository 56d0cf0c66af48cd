/*
 * Defines the base for actions. A subclass must implement perform and may override pass-through
 * hooks for transformation, filters, size, state and visibility, which by default return their
 * input or do nothing. Availability goes through isSupported, so a subclass changes isAvailable by
 * overriding isSupported alone. The companion holds mode naming, plain integer comparisons and
 * helpers that pack two floats into one Long, first value in the high half.
 */
package action.open

import android.text.InputFilter
import android.text.method.TransformationMethod
import androidx.compose.ui.unit.LayoutDirection

abstract class Action(val actionType: Int) {

    open fun applyTransformation(transformationMethod: TransformationMethod?): TransformationMethod? = transformationMethod

    open fun applyFilters(filters: Array<out InputFilter?>?): Array<out InputFilter?>? = filters

    open fun computeSize(size: Int, layoutDirection: LayoutDirection): Int = size

    open fun setState(boolean: Boolean) {}

    open fun setVisible(boolean: Boolean) {}

    /**
     * Delegates to isSupported, so the isSupported overrides in the subclasses also decide this
     * result.
     */
    open fun isAvailable(): Boolean = isSupported()

    /**
     * Uses the runtime subclass name, so a SwitchToLastAppAction instance yields
     * "SwitchToLastAppAction".
     */
    open fun getName(): String = javaClass.simpleName

    abstract fun perform()

    open fun isEnabled(): Boolean = false

    // Default implementation of checking if action is supported
    open fun isSupported(): Boolean {
        BaseActionLog.log.log("Checking if action is supported")
        return true
    }

    open fun usesScreenState(): Boolean {
        BaseActionLog.log.log("Checking if action uses screen state")
        return true
    }

    override fun toString(): String {
        // Only actionType 16 reports getName(). Every other type, including the 0 used by the
        // actions here, falls back to the default Object string.
        return when (this.actionType) {
            16 -> getName()
            else -> super.toString()
        }
    }

    // Static helper functions
    companion object {
        // Mode helper functions
        fun describeMode(mode: Int): String {
            // Mode 1 maps to "Optional", while an unmatched value such as 5 yields
            // "Invalid(value=5)".
            return when {
                isSameMode(mode, 0) -> "Blocking"
                isSameMode(mode, 1) -> "Optional"
                isSameMode(mode, 2) -> "Async"
                else -> "Invalid(value=$mode)"
            }
        }

        fun isSameMode(mode: Int, value: Int): Boolean {
            return mode == value
        }

        fun isSameKind(mode: Int, value: Int): Boolean {
            return mode == value
        }

        fun isSameType(mode: Int, value: Int): Boolean {
            return mode == value
        }

        fun isSameState(mode: Int, value: Int): Boolean {
            return mode == value
        }

        fun isSameFlag(mode: Int, value: Int): Boolean {
            return mode == value
        }

        // Packed values handling
        fun packFloats(value1: Float, value2: Float): Long {
            val firstValue = java.lang.Float.floatToRawIntBits(value1).toLong()
            val secondValue = java.lang.Float.floatToRawIntBits(value2).toLong()
            // The mask keeps only the low 32 bits of the second value. toLong sign-extends, so a
            // negative float such as -1.0f would otherwise fill the upper half with ones and
            // overwrite the first value.
            return (firstValue shl 32) or (secondValue and 0xffffffffL)
        }

        fun packOffset(offsetX: Float, offsetY: Float): Long {
            val firstValue = java.lang.Float.floatToRawIntBits(offsetX).toLong()
            val secondValue = java.lang.Float.floatToRawIntBits(offsetY).toLong()
            return (firstValue shl 32) or (secondValue and 0xffffffffL)
        }

        fun toHalfSize(packedSize: Long): Long {
            // A packed size equal to this constant is treated as unspecified and rejected before
            // any halving.
            if (packedSize == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified".toString())
            }
            val packedValue = packedSize shr 32
            val floatWidth = java.lang.Float.intBitsToFloat(packedValue.toInt())
            val floatHeight = java.lang.Float.intBitsToFloat((packedSize and 4294967295L).toInt())
            // Width comes from the high 32 bits and height from the low 32, so a size of 100f by
            // 40f becomes the offset (50f, 20f).
            return packOffset((floatWidth / 2.0f), (floatHeight / 2.0f))
        }

    }
}
