package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.gesture.ServiceFactory

/** The composition locals of the tutorial screens' theme. */
object ThemeLocals {
    /** The theme colours; by default every colour unspecified (ServiceFactory kind 16). */
    @JvmField
    val themeColorsLocal: ProvidableCompositionLocal<ThemeColors> =
        staticCompositionLocalOf { ServiceFactory(16).invoke() as ThemeColors }
}
