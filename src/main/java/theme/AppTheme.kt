package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * The app's Material theme around compiled composable content (a lambda taking the composer and
 * its change flags), dark when asked or when the system is dark.
 */
object AppTheme {

    @JvmStatic
    fun wrap(content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        wrap(false, content, composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun wrap(darkTheme: Boolean, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        val themed: @Composable () -> Unit = { Themed(darkTheme, content) }
        (themed as Function2<Composer, Int, Any?>).invoke(composer, 0)
    }

    @Composable
    private fun Themed(darkTheme: Boolean, content: Function2<Composer, Int, Any?>) {
        val dark = darkTheme || isSystemInDarkTheme()
        MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
            content(currentComposer, 0)
        }
    }
}
