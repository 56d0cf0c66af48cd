package app.ui.loading

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The Compose calls of the lift to silence tutorial's Java screens that give or take a Compose
 * colour, which Java can't make itself (it sees a colour as its packed long).
 */
object LiftTutorialCompose {
    /** The theme's background colour, packed. */
    @Composable
    @JvmStatic
    fun defaultBackground(): Long = MaterialTheme.colorScheme.background.value.toLong()

    /** A surface of the given packed colour filling the screen, around the content. */
    @Composable
    @JvmStatic
    fun surface(color: Long, content: @Composable () -> Unit) {
        Surface(modifier = Modifier.fillMaxSize(), color = Color(color.toULong()), content = content)
    }
}
