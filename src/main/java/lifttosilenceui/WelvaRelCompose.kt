package lifttosilenceui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The Compose calls of the V4 and V5 lift-to-silence tutorial screens (Java) that give or take a
 * Compose colour, which Java sees only as its packed long: the screens' backgrounds, from the
 * Material theme, and the full-screen surface they fill.
 */
object WelvaRelCompose {
    /** The background of every step but RING: the theme's background. */
    @Composable
    @JvmStatic
    fun baseColor(): Long = MaterialTheme.colorScheme.background.value.toLong()

    /** The background of the RING step, which stands out: the theme's primary container. */
    @Composable
    @JvmStatic
    fun highlightColor(): Long = MaterialTheme.colorScheme.primaryContainer.value.toLong()

    /** A surface of the given packed colour filling the screen, around the content. */
    @Composable
    @JvmStatic
    fun container(color: Long, content: @Composable () -> Unit) {
        Surface(modifier = Modifier.fillMaxSize(), color = Color(color.toULong()), content = content)
    }
}
