package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.geometry.ColorUtils

/** The composition locals of the tutorial screens' theme. */
object ThemeLocals {
    /** The theme colours; nothing provides others, so every colour is unspecified. */
    @JvmField
    val themeColorsLocal: ProvidableCompositionLocal<ThemeColors> =
        staticCompositionLocalOf { ThemeColors(*LongArray(26) { ColorUtils.unspecified() }) }
}
