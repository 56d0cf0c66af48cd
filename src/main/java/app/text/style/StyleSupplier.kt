package app.text.style

/**
 * Supplies the alpha of [target] when [kind] is 0, otherwise [target] itself.
 */
class StyleSupplier(val target: TextStyle, val kind: Int) : () -> Any {
  override fun invoke(): Any {
    // Any kind other than 0 returns the style itself.
    return when (kind) {
      0 -> target.alpha
      else -> target
    }
  }
}
