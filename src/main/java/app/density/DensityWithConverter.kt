/*
 * Converts between sp text units and pixels by delegating to a DensityConverterSource; toPx throws
 * IllegalStateException for any unit other than sp, and equality also compares the converter.
 */
package app.density

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import app.fontscale.DensityConverterSource

internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: DensityConverterSource,
) : DensityConverter {
    override fun TextUnit.toPx(): Float {
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return converter.convertFromSp(value)
    }

    override fun Float.toTextUnit(): TextUnit {
        return converter.convertToSp(this).sp
    }
}
