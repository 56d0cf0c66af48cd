package app.theme

import androidx.compose.ui.text.font.FontFamily
import theme.appFontFamily

/** The app's font family, under the name ButtonTextContent reads it by. */
object AppFonts {
    val family: FontFamily get() = appFontFamily
}
