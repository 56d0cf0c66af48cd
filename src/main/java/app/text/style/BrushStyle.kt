/*
 * A text style made of a ShaderBrush plus an alpha; its color is always Unspecified and its value
 * is the brush. Equality compares alpha with compareTo, so NaN equals NaN but 0.0f and -0.0f
 * differ, which matches Float.hashCode.
 */
package app.text.style

import graphics.Brush
import graphics.Color
import graphics.ShaderBrush

class BrushStyle(
  val brush: ShaderBrush,
  override val alpha: Float,
) : app.text.style.TextStyle {
  override val color: Long
    get() = Color.Unspecified

  override val value: Brush get() = brush

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is app.text.style.BrushStyle) return false

    return value == other.value && alpha.compareTo(other.alpha) == 0
  }

  override fun hashCode(): Int {
    var result = value.hashCode()
    result = 31 * result + alpha.hashCode()
    return result
  }

  override fun toString(): String {
    return "BrushStyle(value=$value, alpha=$alpha)"
  }
}
