package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/**
 * The app's text colours for Compose screens. Unspecified leaves a Text on the content colour of
 * the surface it is drawn on.
 */
data class AppColors @JvmOverloads constructor(val textPrimary: Color = Color.Unspecified)

val LocalAppColors = staticCompositionLocalOf { AppColors() }

/** The app's font family for Compose text. */
val appFontFamily: FontFamily = FontFamily.Default
